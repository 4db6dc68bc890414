package mcjty.ariente.gui;

import java.util.function.BiPredicate;

import org.apache.commons.lang3.tuple.Pair;

import mcjty.ariente.gui.client.InventoryRenderer;
import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.hologui.api.components.IPlayerSlots;
import mcjty.hologui.gui.HoloGuiRenderTools;
import mcjty.hologui.gui.components.HoloSlots;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

/**
 * The lower half of a machine page: a hint line over the 36 main inventory slots of the player
 * who clicks, three rows of slots 9 to 35 with the hotbar (0 to 8) below them. Items that the
 * filter refuses are dimmed and cannot be selected; indices given to the events are player
 * inventory indices.
 */
public class PlayerInventoryPanel extends HoloSlots implements IPlayerSlots {

    private static final double TOP = 4.2;
    private static final double HINT_HEIGHT = 0.4;
    private static final double LEFT = 0.4;
    private static final double CELL = 0.8;
    private static final int COLUMNS = 9;
    private static final int ROWS = 4;
    private static final int HINT_COLOR = 0x9acde0;
    private static final int DIMMED = 0xaa000000;

    private final String hint;
    private BiPredicate<class_1799, Integer> filter = (stack, index) -> true;

    public PlayerInventoryPanel(String hint) {
        super(0, TOP, 8, HINT_HEIGHT + ROWS * CELL);
        this.hint = hint;
    }

    // Keeps the chain on this type, so that filter can follow name.
    @Override
    public PlayerInventoryPanel name(String name) {
        super.name(name);
        return this;
    }

    public PlayerInventoryPanel filter(BiPredicate<class_1799, Integer> filter) {
        this.filter = filter;
        return this;
    }

    @Override
    public int getSelected() {
        return selected;
    }

    @Override
    protected Pair<class_1799, Integer> getSelectedPair(class_1657 player, double mouseX, double mouseY) {
        int column = (int) Math.floor((mouseX - LEFT) / CELL);
        int row = (int) Math.floor((mouseY - TOP - HINT_HEIGHT) / CELL);
        if (column < 0 || column >= COLUMNS || row < 0 || row >= ROWS) {
            return Pair.of(class_1799.field_8037, -1);
        }
        int index = slotIndex(column, row);
        class_1799 stack = player.method_31548().method_5438(index);
        // A refused item is disabled as well as dimmed: clicks on it do nothing.
        return filter.test(stack, index) ? Pair.of(stack, index) : Pair.of(class_1799.field_8037, -1);
    }

    // The hotbar goes at the bottom, as in Minecraft's own inventory screen.
    private static int slotIndex(int column, int row) {
        return row == ROWS - 1 ? column : COLUMNS + row * COLUMNS + column;
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void render(class_4587 matrixStack, class_4597 buffer, class_1657 player, IHoloGuiEntity holo, double mouseX, double mouseY) {
        HoloGuiRenderTools.renderFittedText(matrixStack, buffer, LEFT, TOP, hint, HINT_COLOR, 0.35f, COLUMNS * CELL);
        int hovered = getSelectedPair(player, mouseX, mouseY).getRight();
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                int index = slotIndex(column, row);
                class_1799 stack = player.method_31548().method_5438(index);
                double cx = LEFT + column * CELL;
                double cy = TOP + HINT_HEIGHT + row * CELL;
                InventoryRenderer.cell(matrixStack, buffer, cx, cy, stack, stack.method_7947(), selected == index || hovered == index);
                if (!stack.method_7960() && !filter.test(stack, index)) {
                    matrixStack.method_22903();
                    // Lifted above the cell and its count, so the veil covers both.
                    matrixStack.method_22904(0.0D, 0.0D, 0.02D);
                    HoloGuiRenderTools.renderFill(matrixStack, buffer, cx, cy, CELL, CELL, DIMMED);
                    matrixStack.method_22909();
                }
            }
        }
    }
}
