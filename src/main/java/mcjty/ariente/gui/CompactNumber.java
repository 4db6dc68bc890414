/*
 * Draws an integer from a per-player getter as a short string from NumberFormatting.compact,
 * fitted to the component width. When the value is large, a tooltip shows the exact figure. The
 * getter and colour source are set through chained methods that each return this, and both render
 * and renderTooltip call the getter again on every frame.
 */
package mcjty.ariente.gui;

import java.util.Locale;
import java.util.function.BiFunction;
import java.util.function.Function;

import mcjty.hologui.api.IColor;
import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.hologui.api.components.INumber;
import mcjty.hologui.gui.HoloGuiRenderTools;
import mcjty.hologui.gui.components.AbstractHoloComponent;

import net.minecraft.class_1657;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

/**
 * A number that only displays a rounded version.
 */
public class CompactNumber extends AbstractHoloComponent<INumber> implements INumber {

    private IColor color = () -> 0xffffff;
    /**
     * The default getter yields 0 until getter(...) replaces it.
     */
    private BiFunction<class_1657, IHoloGuiEntity, Integer> getter = (player, holo) -> 0;
    /**
     * Reads the color field on each call, so a later color(...) still takes effect; once
     * colorGetter is replaced, color(...) no longer changes the text colour.
     */
    private Function<class_1657, Integer> colorGetter = player -> color.getColor();

    public CompactNumber(double x, double y, double w, double h) {
        super(x, y, w, h);
    }

    @Override
    public INumber getter(BiFunction<class_1657, IHoloGuiEntity, Integer> getter) {
        this.getter = getter;
        return this;
    }

    /**
     * Wraps the plain int in a constant IColor.
     */
    public INumber color(int color) {
        return color(() -> color);
    }

    @Override
    public INumber color(IColor color) {
        this.color = color;
        return this;
    }

    @Override
    public INumber colorGetter(Function<class_1657, Integer> getter) {
        this.colorGetter = getter;
        return this;
    }

    @Override
    public void render(class_4587 matrixStack, class_4597 buffers, class_1657 player, IHoloGuiEntity screenEntity, double cursorX, double cursorY) {
        // The text sits 0.1 below y, at scale 0.7, and is fitted to width w.
        HoloGuiRenderTools.renderFittedText(matrixStack, buffers, x, y + .1, NumberFormatting.compact(getter.apply(player, screenEntity)), colorGetter.apply(player), .7f, w);
    }

    public void renderTooltip(class_4587 matrixStack, class_4597 buffers, class_1657 player, IHoloGuiEntity screenEntity, double cursorX, double cursorY) {
        int value = getter.apply(player, screenEntity);
        // Only values of magnitude 1000 or more get a tooltip; e.g. 999 returns here, while 1234
        // shows "1,234". Locale.ROOT keeps that comma grouping the same for every player locale.
        if (value > -1000 && value < 1000) {
            // Small numbers don't require a tooltip
            return;
        }
        // The left edge is x but never past 4; e.g. x = 6 gives 4, so the 4-wide box starts no
        // further right than that.
        double left = Math.min(x, 4);

        // Push and pop keep the small z shift, which lifts the tooltip off the panel plane, from
        // affecting later drawing.
        matrixStack.method_22903();
        matrixStack.method_22904(0.0D, 0.0D, 0.012D);

        HoloGuiRenderTools.renderControl(matrixStack, buffers, left, y + h + 0.1D, 4, 0.65D, false);
        HoloGuiRenderTools.renderControlText(matrixStack, buffers, left+.1, y + h + 0.2D, 4 - .2, 0.45D, String.format(Locale.ROOT, "%,d", value), colorGetter.apply(player), .45f);

        matrixStack.method_22909();
    }

}
