/** Stand-in for Minecraft's NbtCompound (class_2487): named NBT values. */
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.datafixers.util.Pair;

public final class class_2487 implements class_2520 {
    /** Encodes through NbtOps and converts to the target format, as Minecraft's codec does. */
    public static final Codec<class_2487> field_25128 = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(class_2487 input, DynamicOps<T> ops, T prefix) {
            return DataResult.success(class_2509.field_11560.convertTo(ops, input));
        }

        @Override
        public <T> DataResult<Pair<class_2487, T>> decode(DynamicOps<T> ops, T input) {
            class_2520 nbt = ops.convertTo(class_2509.field_11560, input);
            return nbt instanceof class_2487 compound ? DataResult.success(Pair.of(compound, input))
                    : DataResult.error(() -> "Not a compound tag: " + nbt);
        }
    };

    /**
     * Keys keep insertion order here, while Minecraft's compound uses a hash map, so the order
     * that method_10713 writes can differ.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public Set<String> method_10541() {
        return entries.keySet();
    }

    public class_2520 method_10566(String key, class_2520 value) {
        return entries.put(key, value);
    }

    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    public void method_10569(String key, int value) {
        entries.put(key, class_2497.method_23247(value));
    }

    public void method_10544(String key, long value) {
        entries.put(key, class_2503.method_23251(value));
    }

    public void method_10548(String key, float value) {
        entries.put(key, class_2494.method_23244(value));
    }

    public void method_10549(String key, double value) {
        entries.put(key, class_2489.method_23241(value));
    }

    public void method_10556(String key, boolean value) {
        entries.put(key, class_2481.method_23233((byte) (value ? 1 : 0)));
    }

    public void method_10582(String key, String value) {
        entries.put(key, class_2519.method_23256(value));
    }

    public void method_10564(String key, long[] value) {
        entries.put(key, new class_2501(value));
    }

    public void method_25927(String key, UUID value) {
        entries.put(key, new class_2495(new int[]{(int) (value.getMostSignificantBits() >> 32), (int) value.getMostSignificantBits(),
                (int) (value.getLeastSignificantBits() >> 32), (int) value.getLeastSignificantBits()}));
    }

    public boolean method_25928(String key) {
        return entries.get(key) instanceof class_2495 ints && ints.method_10588().length == 4;
    }

    public UUID method_25926(String key) {
        int[] v = ((class_2495) entries.get(key)).method_10588();
        return new UUID((long) v[0] << 32 | v[1] & 0xffffffffL, (long) v[2] << 32 | v[3] & 0xffffffffL);
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    /** Type 99 matches any number. */
    public boolean method_10573(String key, int type) {
        class_2520 value = entries.get(key);
        if (value == null) {
            return false;
        }
        return value.method_10711() == type || type == 99 && value instanceof class_2514;
    }

    private class_2514 number(String key) {
        return entries.get(key) instanceof class_2514 n ? n : class_2481.method_23233((byte) 0);
    }

    public int method_10550(String key) {
        return number(key).method_10701();
    }

    public long method_10537(String key) {
        return number(key).method_10699();
    }

    public float method_10583(String key) {
        return number(key).method_10700();
    }

    public double method_10574(String key) {
        return number(key).method_10697();
    }

    public boolean method_10577(String key) {
        return number(key).method_10698() != 0;
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 s ? s.method_10714() : "";
    }

    public long[] method_10565(String key) {
        return entries.get(key) instanceof class_2501 a ? a.method_10615() : new long[0];
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.method_10601() == type)) {
            return list;
        }
        return new class_2499();
    }

    public void method_10551(String key) {
        entries.remove(key);
    }

    public boolean method_33133() {
        return entries.isEmpty();
    }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
        return copy;
    }

    @Override
    public class_2520 method_10707() {
        return method_10553();
    }

    @Override
    public byte method_10711() {
        return 10;
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        for (Map.Entry<String, class_2520> e : entries.entrySet()) {
            output.writeByte(e.getValue().method_10711());
            output.writeUTF(e.getKey());
            e.getValue().method_10713(output);
        }
        output.writeByte(0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 other && entries.equals(other.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        // Prints the map's own form, not Minecraft's SNBT text.
        return entries.toString();
    }
}
