/** Stand-in for HoloGui's IGuiComponent: a named part of a holo GUI page with a place on the panel. */
package mcjty.hologui.api;

import net.minecraft.class_1657;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public interface IGuiComponent<P> {
    P name(String name);

    String getName();

    /** Whether panel coordinates (x, y) fall on this component. */
    boolean isInside(double x, double y);

    /** The component under panel coordinates (x, y): this one, or for a panel the child there; null for none. */
    default IGuiComponent<?> findHoveringWidget(double x, double y) {
        return isInside(x, y) ? this : null;
    }

    /** A player's click at panel coordinates (x, y), on the server; true when this component took it. */
    boolean hit(class_1657 player, IHoloGuiEntity entity, double x, double y);

    void render(class_4587 matrixStack, class_4597 buffer, class_1657 player, IHoloGuiEntity holo, double cursorX, double cursorY);
}
