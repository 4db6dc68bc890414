/**
 * Stand-in for McJtyLib's CapabilityTools: McJtyLib's handler views of what Fabric's lookups find;
 * null (nothing found) gives null.
 */
package mcjty.lib.varia;

import java.util.ArrayList;
import java.util.List;

import mcjty.lib.container.IItemHandler;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1799;

import team.reborn.energy.api.EnergyStorage;

public final class CapabilityTools {
    /** Fabric counts fluids in droplets, 81000 to the bucket; McJtyLib in millibuckets. */
    private static final long DROPLETS_PER_MB = 81;

    /** McJtyLib's own storages are item handlers already; any other storage is seen slot by view. */
    public static IItemHandler itemHandler(Storage<ItemVariant> storage) {
        if (storage == null || storage instanceof IItemHandler) {
            return (IItemHandler) storage;
        }
        List<StorageView<ItemVariant>> views = new ArrayList<>();
        storage.forEach(views::add);
        return new IItemHandler() {
            @Override
            public int getSlots() {
                return views.size();
            }

            @Override
            public class_1799 getStackInSlot(int slot) {
                StorageView<ItemVariant> view = views.get(slot);
                return view.getResource().toStack((int) Math.min(Integer.MAX_VALUE, view.getAmount()));
            }

            // The slot argument is ignored here: the stack goes into the storage as a whole,
            // wherever it will take it, whereas an item handler's insertItem fills only the named
            // slot.
            @Override
            public class_1799 insertItem(int slot, class_1799 stack, boolean simulate) {
                try (Transaction transaction = Transaction.openOuter()) {
                    long inserted = storage.insert(ItemVariant.of(stack), stack.method_7947(), transaction);
                    if (!simulate) {
                        transaction.commit();
                    }
                    return stack.method_46651(stack.method_7947() - (int) inserted);
                }
            }

            @Override
            public class_1799 extractItem(int slot, int amount, boolean simulate) {
                StorageView<ItemVariant> view = views.get(slot);
                ItemVariant resource = view.getResource();
                try (Transaction transaction = Transaction.openOuter()) {
                    long extracted = view.extract(resource, amount, transaction);
                    if (!simulate) {
                        transaction.commit();
                    }
                    return resource.toStack((int) extracted);
                }
            }

            @Override
            public int getSlotLimit(int slot) {
                return (int) Math.min(Integer.MAX_VALUE, views.get(slot).getCapacity());
            }

            // Every stack counts as valid here, a fixed answer, while a real item handler reports
            // whether the given slot accepts that stack.
            @Override
            public boolean isItemValid(int slot, class_1799 stack) {
                return true;
            }
        };
    }

    /** One tank per view of the storage. */
    public static IFluidHandler fluidHandler(Storage<FluidVariant> storage) {
        if (storage == null) {
            return null;
        }
        List<StorageView<FluidVariant>> views = new ArrayList<>();
        storage.forEach(views::add);
        return new IFluidHandler() {
            @Override
            public int getTanks() {
                return views.size();
            }

            @Override
            public FluidStack getFluidInTank(int tank) {
                StorageView<FluidVariant> view = views.get(tank);
                return view.getResource().isBlank() ? FluidStack.EMPTY
                        : new FluidStack(view.getResource().fluid(), millibuckets(view.getAmount()));
            }

            @Override
            public int getTankCapacity(int tank) {
                return millibuckets(views.get(tank).getCapacity());
            }
        };
    }

    public static IEnergyStorage energyHandler(EnergyStorage storage) {
        if (storage == null) {
            return null;
        }
        return new IEnergyStorage() {
            @Override
            public int getEnergyStored() {
                return (int) Math.min(Integer.MAX_VALUE, storage.getAmount());
            }

            @Override
            public int getMaxEnergyStored() {
                return (int) Math.min(Integer.MAX_VALUE, storage.getCapacity());
            }
        };
    }

    private static int millibuckets(long droplets) {
        return (int) Math.min(Integer.MAX_VALUE, droplets / DROPLETS_PER_MB);
    }
}
