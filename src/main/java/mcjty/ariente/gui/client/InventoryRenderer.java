package mcjty.ariente.gui.client;

import mcjty.ariente.gui.NumberFormatting;
import mcjty.hologui.gui.HoloGuiRenderTools;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4608;
import net.minecraft.class_811;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

/**
 * Draws the item cells of the mod's holo inventories, each 0.8 wide and high on the panel.
 */
public final class InventoryRenderer {

    private static final double SIZE = 0.8;
    // Keeps neighbouring cells apart, so a grid reads as separate slots.
    private static final double MARGIN = 0.04;
    private static final int BACKGROUND = 0x44477caa;
    private static final int HIGHLIGHT = 0x996acfff;
    private static final int COUNT_COLOR = 0xffffff;
    private static final int HINT_COLOR = 0x9acde0;

    private InventoryRenderer() {
    }

    /**
     * A cell's background, lighter when highlighted, and the item and count of a non-empty stack; a
     * count of one is not shown, as in Minecraft's own slots. The count is given apart from the stack
     * so that a caller can show less than the stack holds.
     */
    public static void cell(class_4587 matrixStack, class_4597 buffer, double x, double y, class_1799 stack, int count, boolean highlighted) {
        HoloGuiRenderTools.renderFill(matrixStack, buffer, x + MARGIN, y + MARGIN, SIZE - 2 * MARGIN, SIZE - 2 * MARGIN, highlighted ? HIGHLIGHT : BACKGROUND);
        if (!stack.method_7960() && count > 0) {
            item(matrixStack, buffer, x, y, stack);
            count(matrixStack, buffer, x, y, count);
        }
    }

    /** The count of a cell at (x, y); a count of one or less is not shown. */
    public static void count(class_4587 matrixStack, class_4597 buffer, double x, double y, int count) {
        if (count <= 1) {
            return;
        }
        matrixStack.method_22903();
        // Lifts the count off the cell so the background does not cover it.
        matrixStack.method_22904(0.0D, 0.0D, 0.01D);
        HoloGuiRenderTools.renderFittedText(matrixStack, buffer, x + 0.1, y + 0.45, NumberFormatting.compact(count), COUNT_COLOR, 0.3f, SIZE - 0.2);
        matrixStack.method_22909();
    }

    /** The stack's item, drawn flat over a cell at (x, y). */
    public static void item(class_4587 matrixStack, class_4597 buffer, double x, double y, class_1799 stack) {
        matrixStack.method_22903();
        matrixStack.method_22904(x + SIZE / 2, y + SIZE / 2, 0.005D);
        // The panel's y runs down, an item model's up.
        matrixStack.method_22905(0.6f, -0.6f, 0.01f);
        class_310.method_1551().method_1480().method_23178(stack, class_811.field_4319, 15728880, class_4608.field_21444, matrixStack, buffer, null, 0);
        matrixStack.method_22909();
    }

    /** The hint line above the player's inventory on a holo page. */
    public static void header(class_4587 matrixStack, class_4597 buffer, String text) {
        HoloGuiRenderTools.renderFittedText(matrixStack, buffer, 0.4, 4.55, text, HINT_COLOR, 0.35f, 9 * SIZE);
    }
}
