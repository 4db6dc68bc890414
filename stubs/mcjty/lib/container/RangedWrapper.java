/** Stand-in for McJtyLib's RangedWrapper: the slots from min up to (not including) max of another handler, renumbered from 0. */
package mcjty.lib.container;

import net.minecraft.class_1799;

public class RangedWrapper implements IItemHandlerModifiable {
    private final IItemHandlerModifiable handler;
    private final int min;
    private final int max;

    public RangedWrapper(IItemHandlerModifiable handler, int min, int max) {
        this.handler = handler;
        this.min = min;
        this.max = max;
    }

    @Override
    public int getSlots() {
        return max - min;
    }

    /**
     * Slots beyond max - min pass straight to the wrapped handler in this stub, while NeoForge's
     * RangedWrapper answers them with an empty stack, a limit of zero or false.
     */
    @Override
    public class_1799 getStackInSlot(int slot) {
        return handler.getStackInSlot(slot + min);
    }

    @Override
    public void setStackInSlot(int slot, class_1799 stack) {
        handler.setStackInSlot(slot + min, stack);
    }

    @Override
    public class_1799 insertItem(int slot, class_1799 stack, boolean simulate) {
        return handler.insertItem(slot + min, stack, simulate);
    }

    @Override
    public class_1799 extractItem(int slot, int amount, boolean simulate) {
        return handler.extractItem(slot + min, amount, simulate);
    }

    @Override
    public int getSlotLimit(int slot) {
        return handler.getSlotLimit(slot + min);
    }

    @Override
    public boolean isItemValid(int slot, class_1799 stack) {
        return handler.isItemValid(slot + min, stack);
    }
}
