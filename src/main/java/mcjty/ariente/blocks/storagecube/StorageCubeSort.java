/*
 * Rewrites an inventory in sorted order: it gathers the non-empty stacks, sorts them by name or by
 * count, and writes them back from the first slot onward with the remaining slots emptied. Gaps
 * between stacks disappear, and stacks of the same item are not merged.
 */
package mcjty.ariente.blocks.storagecube;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import mcjty.lib.container.IItemHandlerModifiable;

import net.minecraft.class_1799;
import net.minecraft.class_7923;

/**
 * Deterministic ordering for the storage cube inventory.
 */
public class StorageCubeSort {

    public static void apply(IItemHandlerModifiable inventory, boolean byCount) {
        List<class_1799> stacks = new ArrayList<>();
        for (int slot = 0; slot < inventory.getSlots(); slot++) {
            class_1799 stack = inventory.getStackInSlot(slot);
            // Empty slots are left out, which closes gaps once the list is written back.
            if (!stack.method_7960()) {
                stacks.add(stack.method_7972());
            }
        }
        // Names from method_7964 are compared ignoring case.
        Comparator<class_1799> names = Comparator
                .comparing((class_1799 stack) -> stack.method_7964().getString(), String.CASE_INSENSITIVE_ORDER)
                // the item id breaks ties between different items that share a name
                .thenComparing(stack -> class_7923.field_41178.method_10221(stack.method_7909()).toString());
        // By count: largest first, then name and id; by name: name and id first, then largest
        // count first. Stacks equal on every key keep their scan order, since List.sort is stable.
        Comparator<class_1799> order = byCount
                ? Comparator.<class_1799>comparingInt(class_1799::method_7947).reversed().thenComparing(names)
                : names.thenComparing(Comparator.<class_1799>comparingInt(class_1799::method_7947).reversed());
        stacks.sort(order);
        for (int slot = 0; slot < inventory.getSlots(); slot++) {
            // e.g. 3 stacks in 10 slots fill slots 0 to 2, and slots 3 to 9 get field_8037.
            inventory.setStackInSlot(slot, slot < stacks.size() ? stacks.get(slot) : class_1799.field_8037);
        }
    }
}
