/** Stand-in for HoloGui's HoloSlots: a grid of an item handler's slots; a click selects a slot, a quick second click on it is a double click. */
package mcjty.hologui.gui.components;

import org.apache.commons.lang3.tuple.Pair;

import mcjty.hologui.api.IDoubleClickEvent;
import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.lib.container.IItemHandler;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public class HoloSlots extends AbstractHoloComponent<HoloSlots> {
    private static final double CELL = 0.8;
    private static final int DOUBLE_CLICK_TICKS = 10;

    /** The selected slot's index in the handler, or -1. */
    protected int selected = -1;
    private IItemHandler itemHandler;
    private boolean exactView;
    private IDoubleClickEvent doubleClickEvent;
    private long lastHit;

    public HoloSlots(double x, double y, double w, double h) {
        super(x, y, w, h);
    }

    public HoloSlots itemHandler(IItemHandler itemHandler) {
        this.itemHandler = itemHandler;
        return this;
    }

    /** Each cell shows the slot of its own index, empty or not, instead of only the filled slots packed together. */
    public HoloSlots exactView() {
        this.exactView = true;
        return this;
    }

    public HoloSlots doubleClickEvent(IDoubleClickEvent event) {
        this.doubleClickEvent = event;
        return this;
    }

    /** The stack and handler index under panel coordinates (x, y); the index is -1 off the slots. */
    protected Pair<class_1799, Integer> getSelectedPair(class_1657 player, double mouseX, double mouseY) {
        int columns = Math.max(1, (int) Math.round(w / CELL));
        int dx = (int) Math.floor((mouseX - x) / CELL);
        int dy = (int) Math.floor((mouseY - y) / CELL);
        if (itemHandler == null || dx < 0 || dx >= columns || dy < 0 || mouseY >= y + h) {
            return Pair.of(class_1799.field_8037, -1);
        }
        int cell = dy * columns + dx;
        int slot = exactView ? cell : -1;
        for (int i = 0, filled = 0; !exactView && i < itemHandler.getSlots(); i++) {
            if (!itemHandler.getStackInSlot(i).method_7960() && filled++ == cell) {
                slot = i;
                break;
            }
        }
        return slot >= 0 && slot < itemHandler.getSlots() ? Pair.of(itemHandler.getStackInSlot(slot), slot) : Pair.of(class_1799.field_8037, -1);
    }

    @Override
    public boolean hit(class_1657 player, IHoloGuiEntity entity, double x, double y) {
        Pair<class_1799, Integer> pair = getSelectedPair(player, x, y);
        int index = pair.getRight();
        if (index < 0) {
            return false;
        }
        long now = player.method_37908().method_8510();
        if (doubleClickEvent != null && index == selected && now - lastHit <= DOUBLE_CLICK_TICKS) {
            // A third click starts over rather than making a second double click.
            lastHit = now - DOUBLE_CLICK_TICKS - 1;
            doubleClickEvent.hit(this, player, entity, x, y, pair.getLeft(), index);
        } else {
            selected = index;
            lastHit = now;
        }
        return true;
    }

    /** Slots are drawn by the mod's subclasses; the stand-in draws nothing. */
    @Override
    public void render(class_4587 matrixStack, class_4597 buffer, class_1657 player, IHoloGuiEntity holo, double cursorX, double cursorY) {
    }
}
