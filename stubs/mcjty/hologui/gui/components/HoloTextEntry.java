/** Stand-in for HoloGui's text entry: shows its text; the text a player types is cut to the maximum length and goes to its event. */
package mcjty.hologui.gui.components;

import java.util.function.Supplier;

import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.hologui.api.components.ITextEntry;
import mcjty.hologui.gui.HoloGuiRenderTools;

import net.minecraft.class_1657;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public class HoloTextEntry extends AbstractHoloComponent<ITextEntry> implements ITextEntry {
    private int maxLength = 32;
    private Supplier<String> text = () -> "";
    private IChangedEvent changed;

    public HoloTextEntry(double x, double y, double w, double h) {
        super(x, y, w, h);
    }

    @Override
    public ITextEntry maxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    @Override
    public ITextEntry text(Supplier<String> text) {
        this.text = text;
        return this;
    }

    @Override
    public ITextEntry changed(IChangedEvent event) {
        this.changed = event;
        return this;
    }

    public String getText() {
        return text.get();
    }

    /** What player typed, as it arrives on the server when typing ends. */
    public void typed(class_1657 player, IHoloGuiEntity entity, String typed) {
        if (changed != null) {
            changed.changed(player, entity, typed.length() > maxLength ? typed.substring(0, maxLength) : typed);
        }
    }

    /** A click starts typing, which happens on the client. */
    @Override
    public boolean hit(class_1657 player, IHoloGuiEntity entity, double x, double y) {
        return true;
    }

    @Override
    public void render(class_4587 matrixStack, class_4597 buffer, class_1657 player, IHoloGuiEntity holo, double cursorX, double cursorY) {
        HoloGuiRenderTools.renderFittedText(matrixStack, buffer, x, y, getText(), 0xffffff, 1.0F, w);
    }
}
