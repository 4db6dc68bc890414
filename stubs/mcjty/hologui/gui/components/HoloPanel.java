/** Stand-in for HoloGui's panel: holds components and hands clicks to the topmost one that takes them. */
package mcjty.hologui.gui.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.hologui.api.components.IPanel;

import net.minecraft.class_1657;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public class HoloPanel extends AbstractHoloComponent<IPanel> implements IPanel {
    private final List<IGuiComponent<?>> children = new ArrayList<>();
    private BooleanSupplier visible = () -> true;

    public HoloPanel(double x, double y, double w, double h) {
        super(x, y, w, h);
    }

    @Override
    public IPanel add(IGuiComponent<?>... components) {
        Collections.addAll(children, components);
        return this;
    }

    @Override
    public IPanel visible(BooleanSupplier visible) {
        this.visible = visible;
        return this;
    }

    /** The components in the order they were added, which is the order they are drawn. */
    public List<IGuiComponent<?>> getChildren() {
        return Collections.unmodifiableList(children);
    }

    @Override
    public boolean hit(class_1657 player, IHoloGuiEntity entity, double x, double y) {
        if (!visible.getAsBoolean()) {
            return false;
        }
        // Later components are drawn over earlier ones, so they get the click first.
        for (int i = children.size() - 1; i >= 0; i--) {
            IGuiComponent<?> child = children.get(i);
            if (child.isInside(x, y) && child.hit(player, entity, x, y)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IGuiComponent<?> findHoveringWidget(double x, double y) {
        for (int i = children.size() - 1; i >= 0; i--) {
            IGuiComponent<?> hovered = children.get(i).findHoveringWidget(x, y);
            if (hovered != null) {
                return hovered;
            }
        }
        return null;
    }

    @Override
    public void render(class_4587 matrixStack, class_4597 buffer, class_1657 player, IHoloGuiEntity holo, double cursorX, double cursorY) {
        if (!visible.getAsBoolean()) {
            return;
        }
        // Children draw through the stub's render tools, where only fills reach the buffer and
        // text has an empty body, unlike HoloGui, which draws text.
        for (IGuiComponent<?> child : children) {
            child.render(matrixStack, buffer, player, holo, cursorX, cursorY);
        }
    }
}
