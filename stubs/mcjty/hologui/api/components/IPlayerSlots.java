/** Stand-in for HoloGui's IPlayerSlots: a view of the player's inventory with a selected slot. */
package mcjty.hologui.api.components;

public interface IPlayerSlots {
    /** The selected player inventory slot, or -1 when none is. */
    int getSelected();
}
