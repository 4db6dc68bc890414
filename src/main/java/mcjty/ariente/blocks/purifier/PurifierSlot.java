/*
 * Draws the purifier's single item slot as a hologram cell. It always renders slot 0 of the given
 * handler with its count, and the cell is highlighted when it is selected or hovered.
 */
package mcjty.ariente.blocks.purifier;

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

public class PurifierSlot extends HoloSlots {

    private final IItemHandler items;

    public PurifierSlot(IItemHandler items) {
        super(3.6, 1.2, 0.8, 0.8);
        this.items = items;
        itemHandler(items);
        exactView();
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void render(class_4587 matrixStack, class_4597 buffer, class_1657 player, IHoloGuiEntity holoGuiEntity, double mouseX, double mouseY) {
        class_1799 stack = items.getStackInSlot(0);
        // Only slot 0 is drawn, even though the slot component is bound to the whole handler. The
        // highlight is on when index 0 is the selected slot or the mouse is inside the cell.
        InventoryRenderer.cell(matrixStack, buffer, x, y, stack, stack.method_7947(), selected == 0 || isInside(mouseX, mouseY));
    }
}
