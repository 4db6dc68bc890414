/** Stand-in for HoloGui's text entry: an editable text whose typed value goes to its event. */
package mcjty.hologui.api.components;

import java.util.function.Supplier;

import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.api.IHoloGuiEntity;

import net.minecraft.class_1657;

public interface ITextEntry extends IGuiComponent<ITextEntry> {
    ITextEntry maxLength(int maxLength);

    ITextEntry text(Supplier<String> text);

    ITextEntry changed(IChangedEvent event);

    @FunctionalInterface
    interface IChangedEvent {
        void changed(class_1657 player, IHoloGuiEntity entity, String text);
    }
}
