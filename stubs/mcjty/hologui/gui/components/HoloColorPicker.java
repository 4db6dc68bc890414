/**
 * Stand-in for HoloGui's colour picker: the top quarter is a hue strip (a click there only sets the
 * hue); below it the shades of that hue, saturation left to right and brightness top to bottom, where a
 * click selects the colour.
 */
package mcjty.hologui.gui.components;

import java.awt.Color;
import java.util.function.IntSupplier;

import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.hologui.api.components.IColorPicker;

import net.minecraft.class_1657;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public class HoloColorPicker extends AbstractHoloComponent<IColorPicker> implements IColorPicker {
    private IntSupplier color = () -> 0xffffff;
    private ISelectedEvent selected;
    private Float hue;

    public HoloColorPicker(double x, double y, double w, double h) {
        super(x, y, w, h);
    }

    @Override
    public IColorPicker color(IntSupplier color) {
        this.color = color;
        return this;
    }

    @Override
    public IColorPicker selected(ISelectedEvent event) {
        this.selected = event;
        return this;
    }

    /** Until a hue is picked, the hue of the current colour. */
    private float hue() {
        if (hue == null) {
            int rgb = color.getAsInt();
            return Color.RGBtoHSB((rgb >> 16) & 255, (rgb >> 8) & 255, rgb & 255, null)[0];
        }
        return hue;
    }

    @Override
    public boolean hit(class_1657 player, IHoloGuiEntity entity, double x, double y) {
        float across = (float) class_3532.method_15350((x - this.x) / w, 0, 1);
        double strip = h / 4;
        if (y < this.y + strip) {
            hue = across;
        } else if (selected != null) {
            float down = (float) class_3532.method_15350((y - this.y - strip) / (h - strip), 0, 1);
            selected.selected(player, entity, Color.HSBtoRGB(hue(), across, 1 - down) & 0xffffff);
        }
        return true;
    }

    /** The strip and the shades are textures, which the stand-in does not draw. */
    @Override
    public void render(class_4587 matrixStack, class_4597 buffer, class_1657 player, IHoloGuiEntity holo, double cursorX, double cursorY) {
    }
}
