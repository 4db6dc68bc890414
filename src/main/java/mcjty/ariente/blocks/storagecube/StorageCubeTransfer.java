/*
 * Performs one click-driven item move requested by a storage cube GUI, over a combined view of the
 * cube's slots followed by the player's first 36 slots. Stale clicks are rejected by comparing the
 * live source and destination stacks with the copies the client last saw, and a locked cube
 * refuses every move. A shift click pushes the whole source stack to the other side; a normal
 * click merges up to the requested amount into the destination or, for different items, swaps the
 * two slots. On success the player inventory is marked changed and true is returned.
 */
package mcjty.ariente.blocks.storagecube;

import mcjty.lib.container.CombinedInvWrapper;
import mcjty.lib.container.IItemHandler;
import mcjty.lib.container.InvWrapper;
import mcjty.lib.container.ItemHandlerHelper;
import mcjty.lib.container.RangedWrapper;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class StorageCubeTransfer {
    public static boolean apply(StorageCubeTile tile, class_1657 player, int source, int destination, int amount,
                                boolean shiftClick, class_1799 expectedSource, class_1799 expectedDestination) {
        if (tile.isLocked()) {
            return false;
        }
        int cubeSlots = tile.getItems().getSlots();
        var playerItems = new RangedWrapper(new InvWrapper(player.method_31548()), 0, 36);
        var all = new CombinedInvWrapper(new IItemHandler[]{tile.getItems(), playerItems});
        // A requested amount outside 1 to 64 rejects the move.
        if (source < 0 || source >= all.getSlots() || amount <= 0 || amount > 64) {
            return false;
        }

        var from = all.getStackInSlot(source);
        if (from.method_7960() || !class_1799.method_7973(from, expectedSource)) {
            return false;
        }
        if (shiftClick) {
            IItemHandler targetHandler = source < cubeSlots ? playerItems : tile.getItems();
            var remainder = ItemHandlerHelper.insertItemStacked(targetHandler, from.method_7972(), false);
            // Whatever did not fit stays in the source slot.
            all.setStackInSlot(source, remainder);
        } else {
            if (destination < 0 || destination >= all.getSlots() || destination == source) {
                return false;
            }
            var to = all.getStackInSlot(destination);
            if (!class_1799.method_7973(to, expectedDestination)) {
                return false;
            }

            int moved = Math.min(amount, from.method_7947());
            if (to.method_7960() || class_1799.method_31577(from, to)) {
                // Merging is capped by the destination's free room. With 40 in the source, 50 in
                // the destination, a limit of 64 and an amount of 64, moved becomes min(40, 64 -
                // 50) = 14, leaving 64 in the destination and 26 in the source.
                moved = Math.min(moved, Math.min(all.getSlotLimit(destination), from.method_7914()) - to.method_7947());
                if (moved <= 0) {
                    return false;
                }
                all.setStackInSlot(destination, from.method_46651(to.method_7947() + moved));
                all.setStackInSlot(source, from.method_46651(from.method_7947() - moved));
            } else {
                // Different items: only a full-stack move swaps the two slots
                if (moved != from.method_7947() || to.method_7947() > Math.min(all.getSlotLimit(source), to.method_7914())) {
                    return false;
                }
                all.setStackInSlot(source, to.method_7972());
                all.setStackInSlot(destination, from.method_7972());
            }
        }
        // Marks the player inventory as changed and calls method_7623 on field_7498, after both
        // the merge path and the swap path.
        player.method_31548().method_5431();
        player.field_7498.method_7623();
        return true;
    }
}
