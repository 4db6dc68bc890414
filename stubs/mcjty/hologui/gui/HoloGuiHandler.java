/** Stand-in for HoloGui's handler implementation: opens a tile's GUI as a hologram in the level. */
package mcjty.hologui.gui;

import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.api.IGuiTile;
import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.hologui.api.IHoloGuiHandler;
import mcjty.hologui.gui.components.HoloPanel;
import mcjty.hologui.gui.components.HoloText;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public class HoloGuiHandler implements IHoloGuiHandler {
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
        // The client sees the hologram arrive with the same id, as the spawn packet brings it.
        if (level instanceof class_3218 server && server.clientTwin != null) {
            entity.twin = new HoloGuiEntity(server.clientTwin, pos);
            entity.twin.method_5838(entity.method_5628());
            entity.twin.method_5814(at.field_1352, at.field_1351, at.field_1350);
            entity.twin.method_36456(entity.method_36454());
            server.clientTwin.method_8649(entity.twin);
        }
        entity.switchTag("main");
        tile.syncToClient();
        return entity;
    }

    @Override
    public IGuiComponent<?> createNoAccessPanel() {
        return new HoloPanel(0, 0, 8.2, 8.2).add(new HoloText(0, 3.5, 8.2, 1).text("Locked: no access"));
    }
}
