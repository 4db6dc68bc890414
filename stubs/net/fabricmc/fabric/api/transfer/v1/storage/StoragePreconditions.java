/** Stand-in for Fabric API's StoragePreconditions: argument checks for storage calls. */
package net.fabricmc.fabric.api.transfer.v1.storage;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;

public final class StoragePreconditions {
    /**
     * Only item variants here; Fabric's takes any transfer variant.
     */
    public static void notBlankNotNegative(ItemVariant variant, long amount) {
        if (variant.isBlank()) {
            throw new IllegalArgumentException("Transferred variant may not be blank.");
        }
        if (amount < 0) {
            throw new IllegalArgumentException("Amount may not be negative, but it is: " + amount);
        }
    }
}
