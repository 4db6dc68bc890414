/** Stand-in for McJtyLib's IndexedStorage: a Fabric storage made of numbered slots. */
package mcjty.lib.container;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public interface IndexedStorage<T> extends Storage<T> {
    int size();

    T getResource(int index);

    long getAmountAsLong(int index);

    long getCapacityAsLong(int index, T resource);

    boolean isValid(int index, T resource);

    long insert(int index, T resource, long maxAmount, TransactionContext transaction);

    long extract(int index, T resource, long maxAmount, TransactionContext transaction);

    /** Fills the slots in order. */
    @Override
    default long insert(T resource, long maxAmount, TransactionContext transaction) {
        long inserted = 0;
        for (int i = 0; i < size() && inserted < maxAmount; i++) {
            inserted += insert(i, resource, maxAmount - inserted, transaction);
        }
        return inserted;
    }

    @Override
    default long extract(T resource, long maxAmount, TransactionContext transaction) {
        long extracted = 0;
        for (int i = 0; i < size() && extracted < maxAmount; i++) {
            extracted += extract(i, resource, maxAmount - extracted, transaction);
        }
        return extracted;
    }

    @Override
    default Iterator<StorageView<T>> iterator() {
        List<StorageView<T>> views = new ArrayList<>();
        for (int i = 0; i < size(); i++) {
            int index = i;
            views.add(new StorageView<>() {
                @Override
                public T getResource() {
                    return IndexedStorage.this.getResource(index);
                }

                @Override
                public long getAmount() {
                    return getAmountAsLong(index);
                }

                @Override
                public long getCapacity() {
                    return getCapacityAsLong(index, getResource());
                }

                @Override
                public long extract(T resource, long maxAmount, TransactionContext transaction) {
                    return IndexedStorage.this.extract(index, resource, maxAmount, transaction);
                }
            });
        }
        return views.iterator();
    }
}
