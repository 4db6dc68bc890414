package mcjty.ariente.gui.client;

import mcjty.ariente.gui.NumberFormatting;
import mcjty.hologui.gui.HoloGuiRenderTools;

import net.minecraft.class_1799;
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

    private InventoryRenderer() {
    }

    /**
     * A cell's background, lighter when highlighted, and the count of a non-empty stack; a count
     * of one is not shown, as in Minecraft's own slots. The count is given apart from the stack
     * so that a caller can show less than the stack holds.
     */
    public static void cell(class_4587 matrixStack, class_4597 buffer, double x, double y, class_1799 stack, int count, boolean highlighted) {
        HoloGuiRenderTools.renderFill(matrixStack, buffer, x + MARGIN, y + MARGIN, SIZE - 2 * MARGIN, SIZE - 2 * MARGIN, highlighted ? HIGHLIGHT : BACKGROUND);
        if (stack.method_7960() || count <= 1) {
            return;
        }
        matrixStack.method_22903();
        // Lifts the count off the cell so the background does not cover it.
        matrixStack.method_22904(0.0D, 0.0D, 0.01D);
        HoloGuiRenderTools.renderFittedText(matrixStack, buffer, x + 0.1, y + 0.45, NumberFormatting.compact(count), COUNT_COLOR, 0.3f, SIZE - 0.2);
        matrixStack.method_22909();
    }
}
