/** Stand-in for HoloGui's IGuiComponentRegistry: makes the components that a page is built from. */
package mcjty.hologui.api;

import mcjty.hologui.api.components.IButton;
import mcjty.hologui.api.components.IColorPicker;
import mcjty.hologui.api.components.IIconButton;
import mcjty.hologui.api.components.IIntegerSlider;
import mcjty.hologui.api.components.IPanel;
import mcjty.hologui.api.components.IText;
import mcjty.hologui.api.components.ITextChoice;
import mcjty.hologui.api.components.ITextEntry;

public interface IGuiComponentRegistry {
    IPanel panel(double x, double y, double w, double h);

    IText text(double x, double y, double w, double h);

    IIconButton iconButton(double x, double y, double w, double h);

    IButton button(double x, double y, double w, double h);

    ITextChoice textChoice(double x, double y, double w, double h);

    IIntegerSlider integerSlider(double x, double y, double w, double h);

    IColorPicker colorPicker(double x, double y, double w, double h);

    ITextEntry textEntry(double x, double y, double w, double h);

    IImage image(Icons icon);

    IColor color(StyledColor color);
}
