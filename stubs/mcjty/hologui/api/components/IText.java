/** Stand-in for HoloGui's text component: a fixed or computed line of text. */
package mcjty.hologui.api.components;

import java.util.function.Supplier;

import mcjty.hologui.api.IColor;
import mcjty.hologui.api.IGuiComponent;

public interface IText extends IGuiComponent<IText> {
    IText text(String text);

    IText text(Supplier<String> text);

    IText color(IColor color);

    IText color(int color);

    IText scale(float scale);
}
