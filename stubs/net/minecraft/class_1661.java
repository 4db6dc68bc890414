/** Stand-in for Minecraft's PlayerInventory (class_1661): 36 main slots (0 to 8 the hotbar), 4 armor slots and the offhand. */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only the main list is used by the stack-insert method below; the armor and offhand lists are
 * reached through the slot methods.
 */
public class class_1661 implements class_1263 {
    public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));
    public final List<class_1799> field_7548 = new ArrayList<>(Collections.nCopies(4, class_1799.field_8037));
    public final List<class_1799> field_7544 = new ArrayList<>(Collections.nCopies(1, class_1799.field_8037));
    public final class_1657 field_7546;
    public int field_7545;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    private List<class_1799> listFor(int slot) {
        return slot < 36 ? field_7547 : slot < 40 ? field_7548 : field_7544;
    }

    private int indexFor(int slot) {
        return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
    }

    @Override
    public int method_5439() {
        return 41;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return listFor(slot).get(indexFor(slot));
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        listFor(slot).set(indexFor(slot), stack);
    }

    /**
     * An empty body in this stub, unlike Minecraft, whose inventory counts each change here.
     */
    @Override
    public void method_5431() {
    }

    public class_1799 method_7391() {
        return field_7547.get(field_7545);
    }

    /** Merges into matching stacks, then fills empty main slots; what is left stays in the stack. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        // Unlike Minecraft, which first tries the selected slot and then the offhand, this stub
        // merges only into the 36 main slots, in order.
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            class_1799 slot = field_7547.get(i);
            if (!slot.method_7960() && class_1799.method_31577(slot, stack) && slot.method_7947() < slot.method_7914()) {
                int moved = Math.min(stack.method_7947(), slot.method_7914() - slot.method_7947());
                slot.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            if (field_7547.get(i).method_7960()) {
                field_7547.set(i, stack.method_7972());
                stack.method_7939(0);
            }
        }
        return stack.method_7960();
    }

    /** Whatever does not fit is dropped at the player's feet. */
    public void method_7398(class_1799 stack) {
        if (!method_7394(stack) && !stack.method_7960()) {
            field_7546.method_7328(stack, false);
        }
    }
}
