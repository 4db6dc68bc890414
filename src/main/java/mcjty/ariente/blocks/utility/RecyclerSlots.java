/*
 * Shows a rectangle of slots from an item handler as a hologram GUI grid of 0.8-unit cells,
 * starting at slot first and filling row by row. getSelectedPair maps a pointer position to a slot
 * and its stack, and render uses that slot to highlight the hovered cell alongside the inherited
 * selected slot.
 */
package mcjty.ariente.blocks.utility;

import mcjty.ariente.gui.client.InventoryRenderer;
import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.hologui.gui.components.HoloSlots;
import mcjty.lib.container.IItemHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import org.apache.commons.lang3.tuple.Pair;

public class RecyclerSlots extends HoloSlots {

    private final IItemHandler items;
    private final int first;
    private final int columns;
    private final int rows;

    public RecyclerSlots(double x, double y, IItemHandler items, int first, int columns, int rows) {
        // Size is the grid measured in cells, so 3 columns and 2 rows give 2.4 by 1.6.
        super(x, y, columns * .8, rows * .8);
        this.items = items;
        this.first = first;
        this.columns = columns;
        this.rows = rows;
        itemHandler(items);
        exactView();
    }

    protected Pair<class_1799,Integer> getSelectedPair(class_1657 player, double mouseX, double mouseY) {
        // Floor keeps a pointer slightly left of or above the origin at -1 instead of truncating
        // toward 0 into the first cell.
        int dx = (int) Math.floor((mouseX - x) / 0.8);
        int dy = (int) Math.floor((mouseY - y) / 0.8);
        if (dx >= 0 && dx < columns && dy >= 0 && dy < rows) {
            // Row-major numbering: with first 9 and 4 columns, the cell at dx 1, dy 2 is slot 9 +
            // 8 + 1 = 18.
            int slot = first + dy * columns + dx;
            return Pair.of(items.getStackInSlot(slot), slot);
        }
        // Outside the grid the result is the empty stack with -1, which no drawn cell index
        // matches.
        return Pair.of(class_1799.field_8037, -1);
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void render(class_4587 matrixStack, class_4597 buffer, class_1657 player, IHoloGuiEntity holo, double mouseX, double mouseY) {
        int selectedIndex = getSelectedPair(player, mouseX, mouseY).getRight();
        for (int dy = 0 ; dy < rows ; dy++) {
            for (int dx = 0; dx < columns; dx++) {
                int index = first + dy * columns + dx;
                class_1799 stack = items.getStackInSlot(index);
                // The drawn count comes from the stack itself.
                InventoryRenderer.cell(matrixStack, buffer, x + dx * 0.8, y + dy * 0.8, stack, stack.method_7947(), (selected == index) || (selectedIndex == index));
            }
        }
    }
}
