/** Stand-in for HoloGui's text component: keeps its text (fixed or computed), colour and scale. */
package mcjty.hologui.gui.components;

import java.util.function.Supplier;

import mcjty.hologui.api.IColor;
import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.hologui.api.components.IText;
import mcjty.hologui.gui.HoloGuiRenderTools;

import net.minecraft.class_1657;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public class HoloText extends AbstractHoloComponent<IText> implements IText {
    private Supplier<String> text = () -> "";
    private IColor color = () -> 0xffffff;
    private float scale = 1.0F;

    public HoloText(double x, double y, double w, double h) {
        super(x, y, w, h);
    }

    @Override
    public IText text(String text) {
        return text(() -> text);
    }

    @Override
    public IText text(Supplier<String> text) {
        this.text = text;
        return this;
    }

    @Override
    public IText color(IColor color) {
        this.color = color;
        return this;
    }

    @Override
    public IText color(int color) {
        return color(() -> color);
    }

    @Override
    public IText scale(float scale) {
        this.scale = scale;
        return this;
    }

    /** The text as it would be shown now. */
    public String getText() {
        return text.get();
    }

    @Override
    public void render(class_4587 matrixStack, class_4597 buffer, class_1657 player, IHoloGuiEntity holo, double cursorX, double cursorY) {
        // The stub's renderFittedText has an empty body, so no text appears, unlike HoloGui, which
        // draws it; the supplier is still read each frame.
        HoloGuiRenderTools.renderFittedText(matrixStack, buffer, x, y, getText(), color.getColor(), scale, w);
    }
}
