/** Stand-in for HoloGui's integer slider: a labelled value in a range, set by where the slider is clicked. */
package mcjty.hologui.api.components;

import java.util.function.BiFunction;

import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.api.IHoloGuiEntity;

import net.minecraft.class_1657;

public interface IIntegerSlider extends IGuiComponent<IIntegerSlider> {
    IIntegerSlider label(String label);

    IIntegerSlider suffix(String suffix);

    IIntegerSlider range(int min, int max);

    IIntegerSlider step(int step);

    IIntegerSlider getter(BiFunction<class_1657, IHoloGuiEntity, Integer> getter);

    IIntegerSlider changed(IChangedEvent event);

    @FunctionalInterface
    interface IChangedEvent {
        void changed(class_1657 player, IHoloGuiEntity entity, int value);
    }
}
