/*
 * A hologram GUI component over the storage cube's area that hands drawing and tooltips to
 * StorageCubeClient, together with its tile.
 */
package mcjty.ariente.blocks.storagecube;

import mcjty.ariente.blocks.storagecube.client.StorageCubeClient;
import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.hologui.gui.components.AbstractHoloComponent;

import net.minecraft.class_1657;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public class StorageCubePanel extends AbstractHoloComponent<StorageCubePanel> {

    private final StorageCubeTile tile;

    public StorageCubePanel(StorageCubeTile tile) {
        // Fixed bounds passed to AbstractHoloComponent, the same for every cube.
        super(-0.2, -0.5, 8.4, 9.2);
        this.tile = tile;
    }

    @Override
    public void render(class_4587 poseStack, class_4597 bufferSource, class_1657 player, IHoloGuiEntity holo,
                       double sx, double sy) {
        StorageCubeClient.render(tile, poseStack, bufferSource, holo, sx, sy);
    }

    /**
     * Not marked as an override; tooltips go to StorageCubeClient.tooltip with the same tile and
     * coordinates as render.
     */
    public void renderTooltip(class_4587 poseStack, class_4597 bufferSource, class_1657 player, IHoloGuiEntity holo,
                              double sx, double sy) {
        StorageCubeClient.tooltip(tile, holo, poseStack, bufferSource, sx, sy);
    }
}
