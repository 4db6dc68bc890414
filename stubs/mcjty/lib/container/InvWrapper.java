/** Stand-in for McJtyLib's InvWrapper: a plain inventory seen as an item handler. */
package mcjty.lib.container;

import net.minecraft.class_1263;
import net.minecraft.class_1799;

public class InvWrapper implements IItemHandler {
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
    public class_1799 insertItem(int slot, class_1799 stack, boolean simulate) {
        class_1799 existing = inventory.method_5438(slot);
        if (stack.method_7960() || !existing.method_7960() && !class_1799.method_31577(existing, stack)) {
            return stack;
        }
        int moved = Math.min(stack.method_7947(), getSlotLimit(slot) - existing.method_7947());
        if (moved <= 0) {
            return stack;
        }
        if (!simulate) {
            inventory.method_5447(slot, stack.method_46651(existing.method_7947() + moved));
            inventory.method_5431();
        }
        return stack.method_46651(stack.method_7947() - moved);
    }

    @Override
    public class_1799 extractItem(int slot, int amount, boolean simulate) {
        class_1799 existing = inventory.method_5438(slot);
        int moved = Math.min(amount, existing.method_7947());
        if (moved <= 0) {
            return class_1799.field_8037;
        }
        if (!simulate) {
            inventory.method_5447(slot, existing.method_46651(existing.method_7947() - moved));
            inventory.method_5431();
        }
        return existing.method_46651(moved);
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    @Override
    public boolean isItemValid(int slot, class_1799 stack) {
        return true;
    }
}
