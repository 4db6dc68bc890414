/** Stand-in for Minecraft's ItemStack (class_1799): an item, a count and data components over the item's defaults. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class class_1799 implements class_9322 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);

    private final class_1792 item;
    private int count;
    /** Components set on this stack; a null value removes a default. */
    private final Map<class_9331<?>, Object> patch = new HashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7933(int amount) {
        this.count += amount;
    }

    public void method_7934(int amount) {
        this.count -= amount;
    }

    public int method_7914() {
        return method_57825(class_9334.field_50071, 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        if (patch.containsKey(type)) {
            return (T) patch.get(type);
        }
        return item == null ? null : item.method_57347().method_57829(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        T previous = (T) method_57824(type);
        patch.put(type, value);
        return previous;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57381(class_9331<? extends T> type) {
        T previous = method_57824(type);
        patch.put(type, null);
        return previous;
    }

    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.patch.putAll(patch);
        return copy;
    }

    public class_1799 method_46651(int count) {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return copy;
    }

    public String method_7922() {
        return method_7909().method_7876();
    }

    public class_2561 method_7964() {
        return method_7909().method_7864(this);
    }

    public static boolean method_7984(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909();
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        if (!method_7984(a, b)) {
            return false;
        }
        if (a.method_7960() && b.method_7960()) {
            return true;
        }
        java.util.Set<class_9331<?>> types = new java.util.HashSet<>(a.patch.keySet());
        types.addAll(b.patch.keySet());
        return types.stream().allMatch(t -> Objects.equals(a.method_57824(t), b.method_57824(t)));
    }

    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a.method_7947() == b.method_7947() && method_31577(a, b);
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
