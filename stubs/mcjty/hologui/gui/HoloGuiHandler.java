/** Stand-in for HoloGui's handler implementation: opens a tile's GUI as a hologram in the level. */
package mcjty.hologui.gui;

import mcjty.hologui.api.IGuiComponentRegistry;
import mcjty.hologui.api.IGuiRegistry;
import mcjty.hologui.api.IGuiTile;
import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.hologui.api.IHoloGuiHandler;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

public class HoloGuiHandler implements IHoloGuiHandler {
    private final IGuiRegistry guiRegistry = new GuiRegistry();
    private final IGuiComponentRegistry componentRegistry = new GuiComponentRegistry();

    @Override
    public IHoloGuiEntity openHoloGui(class_1937 level, class_2338 pos, class_1657 player) {
        // The server spawns the hologram; the client only sees it arrive.
        if (level.field_9236 || !(level.method_8321(pos) instanceof IGuiTile tile)) {
            return null;
        }
        HoloGuiEntity entity = new HoloGuiEntity(level, pos);
        // Halfway between the block and the player, turned towards the player.
        class_243 at = class_243.method_24953(pos).method_35590(player.method_19538(), 0.5);
        entity.method_5814(at.field_1352, at.field_1351, at.field_1350);
        entity.method_36456(player.method_36454() + 180.0F);
        level.method_8649(entity);
        entity.switchTag("main");
        tile.syncToClient();
        return entity;
    }

    @Override
    public IHoloGuiEntity openHoloGui(class_1657 player, String guiId, double distance) {
        if (player.method_37908().field_9236) {
            return null;
        }
        HoloGuiEntity entity = new HoloGuiEntity(player.method_37908(), player, guiId);
        class_243 at = player.method_33571().method_1019(player.method_5720().method_1021(distance));
        entity.method_5814(at.field_1352, at.field_1351, at.field_1350);
        entity.method_36456(player.method_36454() + 180.0F);
        player.method_37908().method_8649(entity);
        return entity;
    }

    @Override
    public IGuiRegistry getGuiRegistry() {
        return guiRegistry;
    }

    @Override
    public IGuiComponentRegistry getComponentRegistry() {
        return componentRegistry;
    }
}
