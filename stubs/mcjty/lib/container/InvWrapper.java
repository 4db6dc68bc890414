/** Stand-in for McJtyLib's InvWrapper: a Minecraft inventory seen as item handler slots. */
package mcjty.lib.container;

import net.minecraft.class_1263;
import net.minecraft.class_1799;

public class InvWrapper implements IItemHandlerModifiable {
    private final class_1263 inventory;

    public InvWrapper(class_1263 inventory) {
        this.inventory = inventory;
    }

    @Override
    public int getSlots() {
        return inventory.method_5439();
    }

    @Override
    public class_1799 getStackInSlot(int slot) {
        return inventory.method_5438(slot);
    }

    @Override
    public void setStackInSlot(int slot, class_1799 stack) {
        inventory.method_5447(slot, stack);
        inventory.method_5431();
    }

    /** An inventory's own stack limit, which Minecraft's inventories keep at 64. */
    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    @Override
    public boolean isItemValid(int slot, class_1799 stack) {
        return true;
    }
}
