/** Stand-in for HoloGui's text choice: shows the text its getter selects; a click runs its event. */
package mcjty.hologui.gui.components;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import mcjty.hologui.api.IEvent;
import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.hologui.api.components.ITextChoice;
import mcjty.hologui.gui.HoloGuiRenderTools;

import net.minecraft.class_1657;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public class HoloTextChoice extends AbstractHoloComponent<ITextChoice> implements ITextChoice {
    private final List<String> texts = new ArrayList<>();
    private float scale = 1.0F;
    private Function<class_1657, Integer> getter = player -> 0;

    public HoloTextChoice(double x, double y, double w, double h) {
        super(x, y, w, h);
    }

    @Override
    public ITextChoice addText(String text) {
        texts.add(text);
        return this;
    }

    @Override
    public ITextChoice scale(float scale) {
        this.scale = scale;
        return this;
    }

    @Override
    public ITextChoice getter(Function<class_1657, Integer> getter) {
        this.getter = getter;
        return this;
    }

    @Override
    public ITextChoice hitEvent(IEvent event) {
        this.hitEvent = event;
        return this;
    }

    /** The text shown to player now; an index outside the texts shows nothing. */
    public String getText(class_1657 player) {
        int index = getter.apply(player);
        return index >= 0 && index < texts.size() ? texts.get(index) : "";
    }

    @Override
    public void render(class_4587 matrixStack, class_4597 buffer, class_1657 player, IHoloGuiEntity holo, double cursorX, double cursorY) {
        // The chosen text is looked up but not shown, because the stub's renderFittedText has an
        // empty body, unlike HoloGui, which draws it.
        HoloGuiRenderTools.renderFittedText(matrixStack, buffer, x, y, getText(player), 0xffffff, scale, w);
    }
}
