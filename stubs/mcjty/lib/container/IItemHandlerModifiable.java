/**
 * Stand-in for McJtyLib's IItemHandlerModifiable: item slots that can also be set directly. Insert
 * and extract work through the slots' own get and set, honouring slot limit and validity.
 */
package mcjty.lib.container;

import net.minecraft.class_1799;

public interface IItemHandlerModifiable extends IItemHandler {
    void setStackInSlot(int slot, class_1799 stack);

    @Override
    default class_1799 insertItem(int slot, class_1799 stack, boolean simulate) {
        if (stack.method_7960() || !isItemValid(slot, stack)) {
            return stack;
        }
        class_1799 existing = getStackInSlot(slot);
        if (!existing.method_7960() && !class_1799.method_31577(existing, stack)) {
            return stack;
        }
        int room = Math.min(getSlotLimit(slot), stack.method_7914()) - existing.method_7947();
        if (room <= 0) {
            return stack;
        }
        int moved = Math.min(room, stack.method_7947());
        if (!simulate) {
            setStackInSlot(slot, stack.method_46651(existing.method_7947() + moved));
        }
        return moved == stack.method_7947() ? class_1799.field_8037 : stack.method_46651(stack.method_7947() - moved);
    }

    @Override
    default class_1799 extractItem(int slot, int amount, boolean simulate) {
        class_1799 existing = getStackInSlot(slot);
        if (amount <= 0 || existing.method_7960()) {
            return class_1799.field_8037;
        }
        int moved = Math.min(amount, existing.method_7947());
        if (!simulate) {
            setStackInSlot(slot, moved == existing.method_7947() ? class_1799.field_8037 : existing.method_46651(existing.method_7947() - moved));
        }
        return existing.method_46651(moved);
    }
}
