/** Stand-in for HoloGui's colour picker: a hue strip over a field of that hue's shades; picking a shade selects it. */
package mcjty.hologui.api.components;

import java.util.function.IntSupplier;

import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.api.IHoloGuiEntity;

import net.minecraft.class_1657;

public interface IColorPicker extends IGuiComponent<IColorPicker> {
    /** The colour shown as chosen now. */
    IColorPicker color(IntSupplier color);

    IColorPicker selected(ISelectedEvent event);

    @FunctionalInterface
    interface ISelectedEvent {
        void selected(class_1657 player, IHoloGuiEntity entity, int color);
    }
}
