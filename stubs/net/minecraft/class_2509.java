/** Stand-in for Minecraft's NbtOps (class_2509): DynamicOps over NBT values. */
package net.minecraft;

import java.util.Map;
import java.util.stream.Stream;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public final class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    private class_2509() {
    }

    @Override
    public class_2520 empty() {
        return class_2491.field_21033;
    }

    @Override
    public class_2520 createNumeric(Number value) {
        if (value instanceof Integer i) {
            return class_2497.method_23247(i);
        } else if (value instanceof Long l) {
            return class_2503.method_23251(l);
        } else if (value instanceof Float f) {
            return class_2494.method_23244(f);
        } else if (value instanceof Byte b) {
            return class_2481.method_23233(b);
        }
        // A Short falls through to a double here, while Minecraft's createShort gives a short
        // value.
        return class_2489.method_23241(value.doubleValue());
    }

    @Override
    public class_2520 createBoolean(boolean value) {
        return class_2481.method_23233((byte) (value ? 1 : 0));
    }

    @Override
    public class_2520 createString(String value) {
        return class_2519.method_23256(value);
    }

    @Override
    public class_2520 createList(Stream<class_2520> values) {
        // Always a plain list here, and mixed element types throw, while Minecraft turns all-byte,
        // all-int or all-long lists into arrays and wraps mixed elements.
        class_2499 list = new class_2499();
        values.forEach(list::add);
        return list;
    }

    @Override
    public class_2520 createMap(Map<class_2520, class_2520> values) {
        class_2487 compound = new class_2487();
        values.forEach((k, v) -> compound.method_10566(k.method_10714(), v));
        return compound;
    }

    @Override
    public DataResult<Number> getNumberValue(class_2520 input) {
        return input instanceof class_2514 n ? DataResult.success(n.method_10702()) : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(class_2520 input) {
        return input instanceof class_2514 n ? DataResult.success(n.method_10698() != 0) : DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public DataResult<String> getStringValue(class_2520 input) {
        return input instanceof class_2519 s ? DataResult.success(s.method_10714()) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Stream<class_2520>> getStream(class_2520 input) {
        if (input instanceof class_2499 list) {
            return DataResult.success(list.stream());
        } else if (input instanceof class_2501 longs) {
            return DataResult.success(java.util.Arrays.stream(longs.method_10615()).mapToObj(class_2503::method_23251));
        } else if (input instanceof class_2495 ints) {
            return DataResult.success(java.util.Arrays.stream(ints.method_10588()).mapToObj(class_2497::method_23247));
        }
        return DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Stream<Pair<class_2520, class_2520>>> getMapValues(class_2520 input) {
        if (input instanceof class_2487 compound) {
            return DataResult.success(compound.method_10541().stream()
                    .map(k -> Pair.of((class_2520) class_2519.method_23256(k), compound.method_10580(k))));
        }
        return DataResult.error(() -> "Not a map: " + input);
    }
}
