/** Stand-in for HoloGui's IGuiTile: a block entity that builds the pages of its holo GUI. */
package mcjty.hologui.api;

public interface IGuiTile {
    /** The page for tag ("main" when the GUI opens), built from the registry's components. */
    IGuiComponent<?> createGui(String tag, IGuiComponentRegistry registry);

    /** Called when a GUI opens on this tile, so the client has the tile's current data. */
    void syncToClient();
}
