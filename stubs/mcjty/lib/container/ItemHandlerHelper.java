/** Stand-in for McJtyLib's ItemHandlerHelper: inserting a stack into a whole handler. */
package mcjty.lib.container;

import net.minecraft.class_1799;

public final class ItemHandlerHelper {
    /** Tops up the slots holding the same item first, then fills empty slots; returns what did not fit. */
    public static class_1799 insertItemStacked(IItemHandler handler, class_1799 stack, boolean simulate) {
        for (int pass = 0; pass < 2; pass++) {
            for (int slot = 0; slot < handler.getSlots() && !stack.method_7960(); slot++) {
                if (handler.getStackInSlot(slot).method_7960() == (pass == 1)) {
                    stack = handler.insertItem(slot, stack, simulate);
                }
            }
        }
        return stack;
    }
}
