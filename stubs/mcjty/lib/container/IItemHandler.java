/** Stand-in for McJtyLib's IItemHandler: numbered item slots that can be inserted into and extracted from. */
package mcjty.lib.container;

import net.minecraft.class_1799;

public interface IItemHandler {
    int getSlots();

    class_1799 getStackInSlot(int slot);

    /** Returns what did not fit. */
    class_1799 insertItem(int slot, class_1799 stack, boolean simulate);

    class_1799 extractItem(int slot, int amount, boolean simulate);

    int getSlotLimit(int slot);

    boolean isItemValid(int slot, class_1799 stack);
}
