/** Stand-in for HoloGui's IGuiComponentRegistry: makes the components that a page is built from. */
package mcjty.hologui.api;

import mcjty.hologui.api.components.IIconButton;
import mcjty.hologui.api.components.IPanel;
import mcjty.hologui.api.components.IText;

public interface IGuiComponentRegistry {
    IPanel panel(double x, double y, double w, double h);

    IText text(double x, double y, double w, double h);

    IIconButton iconButton(double x, double y, double w, double h);

    IImage image(Icons icon);

    IColor color(StyledColor color);
}
