/** Stand-in for HoloGui's icon button: an icon, another icon under the cursor, and an event on a click. */
package mcjty.hologui.api.components;

import mcjty.hologui.api.IEvent;
import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.api.IImage;

public interface IIconButton extends IGuiComponent<IIconButton> {
    IIconButton icon(IImage icon);

    IIconButton hover(IImage hover);

    IIconButton hitEvent(IEvent event);
}
