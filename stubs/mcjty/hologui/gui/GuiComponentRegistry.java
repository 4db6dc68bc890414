/** Stand-in for HoloGui's component registry: makes real components that keep what they are given. */
package mcjty.hologui.gui;

import mcjty.hologui.api.IColor;
import mcjty.hologui.api.IGuiComponentRegistry;
import mcjty.hologui.api.IImage;
import mcjty.hologui.api.Icons;
import mcjty.hologui.api.StyledColor;
import mcjty.hologui.api.components.IIconButton;
import mcjty.hologui.api.components.IPanel;
import mcjty.hologui.api.components.IText;
import mcjty.hologui.gui.components.HoloIconButton;
import mcjty.hologui.gui.components.HoloPanel;
import mcjty.hologui.gui.components.HoloText;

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
    public IImage image(Icons icon) {
        return icon;
    }

    @Override
    public IColor color(StyledColor color) {
        return color;
    }
}
