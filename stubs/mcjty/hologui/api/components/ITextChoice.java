/** Stand-in for HoloGui's text choice: shows the text of the index its getter gives; a click runs its event. */
package mcjty.hologui.api.components;

import java.util.function.Function;

import mcjty.hologui.api.IEvent;
import mcjty.hologui.api.IGuiComponent;

import net.minecraft.class_1657;

public interface ITextChoice extends IGuiComponent<ITextChoice> {
    ITextChoice addText(String text);

    ITextChoice scale(float scale);

    ITextChoice getter(Function<class_1657, Integer> getter);

    ITextChoice hitEvent(IEvent event);
}
