/**
 * Stand-in for McJtyLib's GenericItemHandler: the item slots of a machine, for the machine itself
 * (IItemHandler) and for automation (IndexedStorage, honouring the slots' in and out definitions).
 */
package mcjty.lib.container;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import mcjty.lib.tileentity.GenericTileEntity;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_7225;

public class GenericItemHandler implements IItemHandlerModifiable, IndexedStorage<ItemVariant> {
    private final GenericTileEntity tile;
    private final ContainerFactory factory;
    private final List<class_1799> stacks;
    private final Set<TransactionContext> snapshotted = Collections.newSetFromMap(new WeakHashMap<>());

    public GenericItemHandler(GenericTileEntity tile, ContainerFactory factory) {
        this.tile = tile;
        this.factory = factory;
        this.stacks = new ArrayList<>(Collections.nCopies(factory.getContainerSlots(), class_1799.field_8037));
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    public class_1799 getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    @Override
    public void setStackInSlot(int slot, class_1799 stack) {
        stacks.set(slot, stack);
        onUpdate(slot, stack);
    }

    /**
     * In this stub every stack is valid for every slot, so isValid only asks whether the slot is
     * an input; McJtyLib's handler instead tests the stack against the item check the machine sets
     * for its slots.
     */
    @Override
    public boolean isItemValid(int slot, class_1799 stack) {
        return true;
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    protected void onUpdate(int index, class_1799 stack) {
        tile.method_5431();
    }

    /** The slots as a compound: each non-empty stack with its slot number under "Items". */
    public class_2487 serializeNBT(class_7225.class_7874 provider) {
        class_2499 list = new class_2499();
        for (int i = 0; i < stacks.size(); i++) {
            if (!stacks.get(i).method_7960()) {
                class_2487 entry = (class_2487) stacks.get(i).method_57358(provider);
                entry.method_10569("Slot", i);
                list.add(entry);
            }
        }
        class_2487 tag = new class_2487();
        tag.method_10566("Items", list);
        return tag;
    }

    public void deserializeNBT(class_7225.class_7874 provider, class_2487 tag) {
        Collections.fill(stacks, class_1799.field_8037);
        class_2499 list = tag.method_10554("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            int slot = entry.method_10550("Slot");
            if (slot >= 0 && slot < stacks.size()) {
                stacks.set(slot, class_1799.method_57359(provider, entry));
            }
        }
    }

    @Override
    public int size() {
        return getSlots();
    }

    @Override
    public ItemVariant getResource(int index) {
        return ItemVariant.of(stacks.get(index));
    }

    @Override
    public long getAmountAsLong(int index) {
        return stacks.get(index).method_7947();
    }

    @Override
    public long getCapacityAsLong(int index, ItemVariant resource) {
        return Math.min(getSlotLimit(index), resource.isBlank() ? 64 : resource.toStack(1).method_7914());
    }

    @Override
    public boolean isValid(int index, ItemVariant resource) {
        return factory.getSlot(index).isInput() && isItemValid(index, resource.toStack(1));
    }

    @Override
    public long insert(int index, ItemVariant resource, long maxAmount, TransactionContext transaction) {
        if (!isValid(index, resource)) {
            return 0;
        }
        class_1799 existing = stacks.get(index);
        if (!existing.method_7960() && !resource.matches(existing)) {
            return 0;
        }
        long moved = Math.min(maxAmount, getCapacityAsLong(index, resource) - existing.method_7947());
        if (moved <= 0) {
            return 0;
        }
        snapshot(transaction);
        stacks.set(index, resource.toStack((int) (existing.method_7947() + moved)));
        return moved;
    }

    @Override
    public long extract(int index, ItemVariant resource, long maxAmount, TransactionContext transaction) {
        class_1799 existing = stacks.get(index);
        // A handler that refuses to give items (a locked storage) refuses automation as well.
        if (!factory.getSlot(index).isOutput() || existing.method_7960() || !resource.matches(existing) || extractItem(index, 1, true).method_7960()) {
            return 0;
        }
        long moved = Math.min(maxAmount, existing.method_7947());
        snapshot(transaction);
        stacks.set(index, moved == existing.method_7947() ? class_1799.field_8037 : existing.method_46651((int) (existing.method_7947() - moved)));
        return moved;
    }

    /** Keeps the slots as they were before a transaction's first change, to restore them if it aborts. */
    private void snapshot(TransactionContext transaction) {
        if (!snapshotted.add(transaction)) {
            return;
        }
        List<class_1799> before = new ArrayList<>(stacks);
        transaction.addCloseCallback((tx, result) -> {
            snapshotted.remove(tx);
            if (result.wasAborted()) {
                Collections.copy(stacks, before);
            } else {
                for (int i = 0; i < stacks.size(); i++) {
                    if (stacks.get(i) != before.get(i)) {
                        onUpdate(i, stacks.get(i));
                    }
                }
            }
        });
    }
}
