/** Stand-in for HoloGui's component registry: makes real components that keep what they are given. */
package mcjty.hologui.gui;

import mcjty.hologui.api.IColor;
import mcjty.hologui.api.IGuiComponentRegistry;
import mcjty.hologui.api.IImage;
import mcjty.hologui.api.Icons;
import mcjty.hologui.api.StyledColor;
import mcjty.hologui.api.components.IButton;
import mcjty.hologui.api.components.IColorPicker;
import mcjty.hologui.api.components.IIconButton;
import mcjty.hologui.api.components.IIntegerSlider;
import mcjty.hologui.api.components.IPanel;
import mcjty.hologui.api.components.IText;
import mcjty.hologui.api.components.ITextChoice;
import mcjty.hologui.api.components.ITextEntry;
import mcjty.hologui.gui.components.HoloButton;
import mcjty.hologui.gui.components.HoloColorPicker;
import mcjty.hologui.gui.components.HoloIconButton;
import mcjty.hologui.gui.components.HoloIntegerSlider;
import mcjty.hologui.gui.components.HoloPanel;
import mcjty.hologui.gui.components.HoloText;
import mcjty.hologui.gui.components.HoloTextChoice;
import mcjty.hologui.gui.components.HoloTextEntry;

public class GuiComponentRegistry implements IGuiComponentRegistry {
    @Override
    public IPanel panel(double x, double y, double w, double h) {
        return new HoloPanel(x, y, w, h);
    }

    @Override
    public IText text(double x, double y, double w, double h) {
        return new HoloText(x, y, w, h);
    }

    @Override
    public IIconButton iconButton(double x, double y, double w, double h) {
        return new HoloIconButton(x, y, w, h);
    }

    @Override
    public IButton button(double x, double y, double w, double h) {
        return new HoloButton(x, y, w, h);
    }

    @Override
    public ITextChoice textChoice(double x, double y, double w, double h) {
        return new HoloTextChoice(x, y, w, h);
    }

    @Override
    public IIntegerSlider integerSlider(double x, double y, double w, double h) {
        return new HoloIntegerSlider(x, y, w, h);
    }

    @Override
    public IColorPicker colorPicker(double x, double y, double w, double h) {
        return new HoloColorPicker(x, y, w, h);
    }

    @Override
    public ITextEntry textEntry(double x, double y, double w, double h) {
        return new HoloTextEntry(x, y, w, h);
    }

    @Override
    public IImage image(Icons icon) {
        return icon;
    }

    @Override
    public IColor color(StyledColor color) {
        return color;
    }
}
