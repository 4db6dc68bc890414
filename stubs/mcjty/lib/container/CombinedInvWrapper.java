/** Stand-in for McJtyLib's CombinedInvWrapper: several handlers' slots one after the other, as one handler. */
package mcjty.lib.container;

import java.util.function.BiFunction;

import net.minecraft.class_1799;

public class CombinedInvWrapper implements IItemHandlerModifiable {
    private final IItemHandler[] handlers;

    public CombinedInvWrapper(IItemHandler... handlers) {
        this.handlers = handlers;
    }

    /** Runs action on the handler that holds slot, with the slot's number in that handler. */
    private <T> T at(int slot, BiFunction<IItemHandler, Integer, T> action) {
        int i = 0;
        while (slot >= handlers[i].getSlots()) {
            slot -= handlers[i++].getSlots();
        }
        return action.apply(handlers[i], slot);
    }

    @Override
    public int getSlots() {
        int slots = 0;
        for (IItemHandler handler : handlers) {
            slots += handler.getSlots();
        }
        return slots;
    }

    @Override
    public class_1799 getStackInSlot(int slot) {
        return at(slot, IItemHandler::getStackInSlot);
    }

    /** Only a part that can be set directly can have a slot set. */
    @Override
    public void setStackInSlot(int slot, class_1799 stack) {
        at(slot, (handler, local) -> {
            ((IItemHandlerModifiable) handler).setStackInSlot(local, stack);
            return null;
        });
    }

    @Override
    public class_1799 insertItem(int slot, class_1799 stack, boolean simulate) {
        return at(slot, (handler, local) -> handler.insertItem(local, stack, simulate));
    }

    @Override
    public class_1799 extractItem(int slot, int amount, boolean simulate) {
        return at(slot, (handler, local) -> handler.extractItem(local, amount, simulate));
    }

    @Override
    public int getSlotLimit(int slot) {
        return at(slot, IItemHandler::getSlotLimit);
    }

    @Override
    public boolean isItemValid(int slot, class_1799 stack) {
        return at(slot, (handler, local) -> handler.isItemValid(local, stack));
    }
}
