/** Stand-in for HoloGui's text button: keeps its label and scale and runs its event when clicked. */
package mcjty.hologui.gui.components;

import java.util.function.IntSupplier;

import mcjty.hologui.api.IEvent;
import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.hologui.api.components.IButton;
import mcjty.hologui.gui.HoloGuiRenderTools;

import net.minecraft.class_1657;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public class HoloButton extends AbstractHoloComponent<IButton> implements IButton {
    private String text = "";
    private float scale = 1.0F;

    public HoloButton(double x, double y, double w, double h) {
        super(x, y, w, h);
    }

    @Override
    public IButton text(String text) {
        this.text = text;
        return this;
    }

    @Override
    public IButton scale(float scale) {
        this.scale = scale;
        return this;
    }

    /** The swatch is only drawn, which the stand-in does not do. */
    @Override
    public IButton swatch(IntSupplier color) {
        return this;
    }

    @Override
    public IButton hitEvent(IEvent event) {
        this.hitEvent = event;
        return this;
    }

    @Override
    public void render(class_4587 matrixStack, class_4597 buffer, class_1657 player, IHoloGuiEntity holo, double cursorX, double cursorY) {
        HoloGuiRenderTools.renderFittedText(matrixStack, buffer, x, y, text, 0xffffff, scale, w);
    }
}
