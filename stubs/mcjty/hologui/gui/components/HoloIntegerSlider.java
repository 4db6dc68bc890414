/** Stand-in for HoloGui's integer slider: a click along its width picks the value at that point of the range. */
package mcjty.hologui.gui.components;

import java.util.function.BiFunction;

import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.hologui.api.components.IIntegerSlider;
import mcjty.hologui.gui.HoloGuiRenderTools;

import net.minecraft.class_1657;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public class HoloIntegerSlider extends AbstractHoloComponent<IIntegerSlider> implements IIntegerSlider {
    private String label = "";
    private String suffix = "";
    private int min;
    private int max = 100;
    private int step = 1;
    private BiFunction<class_1657, IHoloGuiEntity, Integer> getter = (player, entity) -> 0;
    private IChangedEvent changed;

    public HoloIntegerSlider(double x, double y, double w, double h) {
        super(x, y, w, h);
    }

    @Override
    public IIntegerSlider label(String label) {
        this.label = label;
        return this;
    }

    @Override
    public IIntegerSlider suffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    @Override
    public IIntegerSlider range(int min, int max) {
        this.min = min;
        this.max = max;
        return this;
    }

    @Override
    public IIntegerSlider step(int step) {
        this.step = step;
        return this;
    }

    @Override
    public IIntegerSlider getter(BiFunction<class_1657, IHoloGuiEntity, Integer> getter) {
        this.getter = getter;
        return this;
    }

    @Override
    public IIntegerSlider changed(IChangedEvent event) {
        this.changed = event;
        return this;
    }

    @Override
    public boolean hit(class_1657 player, IHoloGuiEntity entity, double x, double y) {
        // The value snaps to the step, counted from the minimum.
        int value = class_3532.method_15340(min + step * (int) Math.round((x - this.x) / w * (max - min) / step), min, max);
        if (changed != null && value != getter.apply(player, entity)) {
            changed.changed(player, entity, value);
        }
        return true;
    }

    @Override
    public void render(class_4587 matrixStack, class_4597 buffer, class_1657 player, IHoloGuiEntity holo, double cursorX, double cursorY) {
        // In this stub, renderFittedText has an empty body, so the slider shows nothing, unlike
        // HoloGui, which draws its label and value; the getter is still called each frame.
        HoloGuiRenderTools.renderFittedText(matrixStack, buffer, x, y, label + ": " + getter.apply(player, holo) + suffix, 0xffffff, 1.0F, w);
    }
}
