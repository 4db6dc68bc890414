/** Stand-in for HoloGui's IHoloGuiHandler: what a mod asks of HoloGui. */
package mcjty.hologui.api;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

public interface IHoloGuiHandler {
    /** Opens the GUI of the IGuiTile at pos for player; null on the client or without such a tile. */
    IHoloGuiEntity openHoloGui(class_1937 level, class_2338 pos, class_1657 player);

    /** Opens the registered GUI guiId for player, distance blocks in front of the eyes; null on the client. */
    IHoloGuiEntity openHoloGui(class_1657 player, String guiId, double distance);

    /** Opens the page tag of the IGuiTile at pos, distance blocks in front of player's eyes. */
    IHoloGuiEntity openHoloGuiEntity(class_1937 level, class_2338 pos, class_1657 player, String tag, double distance);

    IGuiRegistry getGuiRegistry();

    IGuiComponentRegistry getComponentRegistry();

    /** A page telling the player that the block is locked to them. */
    IGuiComponent<?> createNoAccessPanel();
}
