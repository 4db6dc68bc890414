/** Stand-in for HoloGui's IHoloGuiEntity: the open hologram as the components' events see it. */
package mcjty.hologui.api;

import java.util.Optional;

import net.minecraft.class_1297;

public interface IHoloGuiEntity {
    /** The component of that name in the current page. */
    Optional<IGuiComponent<?>> findComponent(String name);

    /** Shows the page for tag, built anew by the tile. */
    void switchTag(String tag);

    /** Shows the registered GUI of that id, built anew for the player it is open for. */
    void switchGui(String guiId);

    /** The id of a GUI bound to a player rather than a tile; tile GUIs have none. */
    String getGuiId();

    /** Closes the hologram after that many ticks. */
    void setTimeout(int ticks);

    /** The hologram as the entity it is. */
    class_1297 getEntity();
}
