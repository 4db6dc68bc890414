/** Stand-in for HoloGui's handler implementation: opens a tile's GUI or a registered GUI as a hologram in the level. */
package mcjty.hologui.gui;

import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.api.IGuiComponentRegistry;
import mcjty.hologui.api.IGuiRegistry;
import mcjty.hologui.api.IGuiTile;
import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.hologui.api.IHoloGuiHandler;
import mcjty.hologui.gui.components.HoloPanel;
import mcjty.hologui.gui.components.HoloText;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3218;

public class HoloGuiHandler implements IHoloGuiHandler {
    /** One registry for the game, as HoloGui keeps it. */
    static final GuiRegistry GUIS = new GuiRegistry();
    private final GuiRegistry guis = GUIS;
    private final IGuiComponentRegistry components = new GuiComponentRegistry();

    @Override
    public IHoloGuiEntity openHoloGui(class_1937 level, class_2338 pos, class_1657 player) {
        // Halfway between the block and the player.
        return openTile(level, pos, player, "main", class_243.method_24953(pos).method_35590(player.method_19538(), 0.5));
    }

    @Override
    public IHoloGuiEntity openHoloGuiEntity(class_1937 level, class_2338 pos, class_1657 player, String tag, double distance) {
        return openTile(level, pos, player, tag, inFront(player, distance));
    }

    @Override
    public IHoloGuiEntity openHoloGui(class_1657 player, String guiId, double distance) {
        if (player.method_37908().field_9236) {
            return null;
        }
        HoloGuiEntity entity = spawn(player.method_37908(), null, player, inFront(player, distance));
        entity.switchGui(guiId);
        return entity;
    }

    @Override
    public IGuiRegistry getGuiRegistry() {
        return guis;
    }

    @Override
    public IGuiComponentRegistry getComponentRegistry() {
        return components;
    }

    private IHoloGuiEntity openTile(class_1937 level, class_2338 pos, class_1657 player, String tag, class_243 at) {
        // The server spawns the hologram; the client only sees it arrive.
        if (level.field_9236 || !(level.method_8321(pos) instanceof IGuiTile tile)) {
            return null;
        }
        HoloGuiEntity entity = spawn(level, pos, player, at);
        entity.switchTag(tag);
        tile.syncToClient();
        return entity;
    }

    private static class_243 inFront(class_1657 player, double distance) {
        return player.method_33571().method_1019(player.method_5720().method_1021(distance));
    }

    /** The hologram at, turned towards the player. */
    private HoloGuiEntity spawn(class_1937 level, class_2338 pos, class_1657 player, class_243 at) {
        HoloGuiEntity entity = new HoloGuiEntity(level, pos, player, guis);
        entity.method_5814(at.field_1352, at.field_1351, at.field_1350);
        entity.method_36456(player.method_36454() + 180.0F);
        level.method_8649(entity);
        // The client sees the hologram arrive with the same id, as the spawn packet brings it; a
        // registered GUI is built there for the local player.
        if (level instanceof class_3218 server && server.clientTwin != null) {
            entity.twin = new HoloGuiEntity(server.clientTwin, pos, class_310.method_1551().field_1724, guis);
            entity.twin.method_5838(entity.method_5628());
            entity.twin.method_5814(at.field_1352, at.field_1351, at.field_1350);
            entity.twin.method_36456(entity.method_36454());
            server.clientTwin.method_8649(entity.twin);
        }
        return entity;
    }

    @Override
    public IGuiComponent<?> createNoAccessPanel() {
        return new HoloPanel(0, 0, 8.2, 8.2).add(new HoloText(0, 3.5, 8.2, 1).text("Locked: no access"));
    }
}
