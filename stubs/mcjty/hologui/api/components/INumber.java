/** Stand-in for HoloGui's INumber: a number read from a getter each time it is shown. */
package mcjty.hologui.api.components;

import java.util.function.BiFunction;
import java.util.function.Function;

import mcjty.hologui.api.IColor;
import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.api.IHoloGuiEntity;

import net.minecraft.class_1657;

public interface INumber extends IGuiComponent<INumber> {
    INumber getter(BiFunction<class_1657, IHoloGuiEntity, Integer> getter);

    INumber color(IColor color);

    INumber colorGetter(Function<class_1657, Integer> getter);
}
