/** Stand-in for Minecraft's NbtList (class_2499): an ordered NBT list of one element type. */
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> values = new ArrayList<>();
    private byte type;

    @Override
    public class_2520 get(int index) {
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public class_2520 set(int index, class_2520 element) {
        // No element type check here, while Minecraft throws when the new element's type differs
        // from the list's.
        return values.set(index, element);
    }

    @Override
    public void add(int index, class_2520 element) {
        if (type == 0) {
            type = element.method_10711();
        } else if (type != element.method_10711()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + element.method_10711() + " to list of " + type);
        }
        values.add(index, element);
    }

    @Override
    public class_2520 remove(int index) {
        // The held type stays set after the last element is removed, while Minecraft resets it
        // once the list is empty.
        return values.remove(index);
    }

    public class_2487 method_10602(int index) {
        return index >= 0 && index < values.size() && values.get(index) instanceof class_2487 c ? c : new class_2487();
    }

    public String method_10608(int index) {
        return index >= 0 && index < values.size() ? values.get(index).method_10714() : "";
    }

    public int method_10601() {
        return type;
    }

    @Override
    public byte method_10711() {
        return 9;
    }

    @Override
    public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        values.forEach(v -> copy.add(v.method_10707()));
        return copy;
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        output.writeByte(values.isEmpty() ? 0 : type);
        output.writeInt(values.size());
        for (class_2520 value : values) {
            value.method_10713(output);
        }
    }
}
