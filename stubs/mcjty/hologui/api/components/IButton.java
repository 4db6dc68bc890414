/** Stand-in for HoloGui's text button: a label, an optional colour swatch, and an event on a click. */
package mcjty.hologui.api.components;

import java.util.function.IntSupplier;

import mcjty.hologui.api.IEvent;
import mcjty.hologui.api.IGuiComponent;

public interface IButton extends IGuiComponent<IButton> {
    IButton text(String text);

    IButton scale(float scale);

    /** A small patch of the colour given now, shown beside the label. */
    IButton swatch(IntSupplier color);

    IButton hitEvent(IEvent event);
}
