/** Stand-in for Minecraft's ItemStack (class_1799): an item, a count and data components over the item's defaults. */
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import com.mojang.datafixers.util.Pair;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public final class class_1799 implements class_9322 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);

    public static final Codec<class_1799> field_24671 = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(class_1799 stack, DynamicOps<T> ops, T prefix) {
            Map<T, T> map = new LinkedHashMap<>();
            map.put(ops.createString("id"), ops.createString(class_7923.field_41178.method_10221(stack.method_7909()).toString()));
            map.put(ops.createString("count"), ops.createInt(stack.method_7947()));
            Map<T, T> components = new LinkedHashMap<>();
            for (Map.Entry<class_9331<?>, Object> entry : stack.patch.entrySet()) {
                String id = class_7923.field_49658.method_10221(entry.getKey()).toString();
                if (entry.getValue() == null) {
                    components.put(ops.createString("!" + id), ops.createMap(Map.of()));
                } else if (entry.getKey().method_57875() != null) {
                    DataResult<T> value = encodeComponent(entry.getKey(), entry.getValue(), ops);
                    if (value.isError()) {
                        return value;
                    }
                    components.put(ops.createString(id), value.getOrThrow());
                }
            }
            if (!components.isEmpty()) {
                map.put(ops.createString("components"), ops.createMap(components));
            }
            return DataResult.success(ops.createMap(map));
        }

        @Override
        public <T> DataResult<Pair<class_1799, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getMap(input).flatMap(map -> {
                T id = map.get("id");
                if (id == null) {
                    return DataResult.error(() -> "No item id in " + input);
                }
                // Unlike Minecraft's codec, which refuses the air item, this one takes any
                // registered item id.
                DataResult<class_1792> item = class_7923.field_41178.method_39673().parse(ops, id);
                if (item.isError()) {
                    return DataResult.error(item.error().get().messageSupplier());
                }
                // Any count is kept here, 0 or 200 alike, where Minecraft's codec turns a count
                // outside 1 to 99 into 1.
                int count = map.get("count") == null ? 1 : ops.getNumberValue(map.get("count")).map(Number::intValue).result().orElse(1);
                class_1799 stack = new class_1799(item.getOrThrow(), count);
                T components = map.get("components");
                if (components != null) {
                    DataResult<String> failed = ops.getMapValues(components).map(entries -> {
                        for (Pair<T, T> entry : (Iterable<Pair<T, T>>) entries::iterator) {
                            String key = ops.getStringValue(entry.getFirst()).getOrThrow();
                            class_9331<?> type = class_7923.field_49658.method_10223(class_2960.method_60654(key.startsWith("!") ? key.substring(1) : key));
                            if (type == null) {
                                return "Unknown component " + key;
                            }
                            if (key.startsWith("!")) {
                                stack.patch.put(type, null);
                            } else {
                                DataResult<?> value = type.method_57875().parse(ops, entry.getSecond());
                                if (value.isError()) {
                                    return value.error().get().message();
                                }
                                stack.patch.put(type, value.getOrThrow());
                            }
                        }
                        return null;
                    });
                    if (failed.isError() || failed.getOrThrow() != null) {
                        String message = failed.isError() ? failed.error().get().message() : failed.getOrThrow();
                        return DataResult.error(() -> message);
                    }
                }
                return DataResult.success(Pair.of(stack, input));
            });
        }
    };

    /** Always a count of one; the count is neither written nor read. */
    public static final Codec<class_1799> field_49747 = field_24671.xmap(s -> s.method_46651(1), s -> s.method_46651(1));

    /** The stack's NBT form; an empty stack goes as an empty compound. */
    public static final class_9139<class_9129, class_1799> field_48349 = class_9139.method_56437(
            (buf, stack) -> buf.method_10794(stack.method_57375(buf.method_56349())),
            buf -> method_57359(buf.method_56349(), (class_2487) buf.method_30616(class_2505.method_53899(2097152L))));

    /** The stand-in's packet form carries empty stacks already. */
    public static final class_9139<class_9129, class_1799> field_49268 = field_48349;

    /** A count, then each stack. */
    public static final class_9139<class_9129, java.util.List<class_1799>> field_48350 = class_9139.method_56437(
            (buf, stacks) -> {
                buf.method_10804(stacks.size());
                stacks.forEach(stack -> field_48349.encode(buf, stack));
            },
            buf -> {
                int size = buf.method_10816();
                java.util.List<class_1799> stacks = new java.util.ArrayList<>();
                for (int i = 0; i < size; i++) {
                    stacks.add(field_48349.decode(buf));
                }
                return stacks;
            });

    @SuppressWarnings("unchecked")
    private static <T, V> DataResult<T> encodeComponent(class_9331<V> type, Object value, DynamicOps<T> ops) {
        return type.method_57875().encodeStart(ops, (V) value);
    }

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

    /** The stack as NBT; an empty stack cannot be encoded. */
    public class_2520 method_57358(class_7225.class_7874 registries) {
        if (method_7960()) {
            throw new IllegalStateException("Cannot encode empty ItemStack");
        }
        // The registries argument is ignored here, and plain NBT ops are used where Minecraft
        // encodes with the registries' ops.
        return field_24671.encodeStart(class_2509.field_11560, this).getOrThrow();
    }

    public class_2520 method_57375(class_7225.class_7874 registries) {
        return method_7960() ? new class_2487() : method_57358(registries);
    }

    public static class_1799 method_57359(class_7225.class_7874 registries, class_2487 nbt) {
        return nbt.method_33133() ? field_8037 : field_24671.parse(class_2509.field_11560, nbt).result().orElse(field_8037);
    }

    public class_1269 method_7981(class_1838 context) {
        return method_7909().method_7884(context);
    }

    public int method_7919() {
        return method_57825(class_9334.field_49629, 0);
    }

    /** The tags of the stack's item. */
    public java.util.stream.Stream<class_6862<class_1792>> method_40133() {
        class_6880<class_1792> entry = class_7923.field_41178.method_47983(method_7909());
        return class_7923.field_41178.method_40273().filter(entry::method_40220);
    }

    public void method_7917(class_1937 world, class_1297 entity, int slot, boolean selected) {
        if (!method_7960()) {
            method_7909().method_7888(this, world, entity, slot, selected);
        }
    }

    /** Wears the stack; at its maximum damage it breaks. Creative players wear nothing. */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        // Unlike Minecraft, this stub checks neither the unbreakable component nor the Unbreaking
        // enchantment, sends no break event, and also wears stacks on the client.
        Integer max = method_57824(class_9334.field_50072);
        if (max == null || entity instanceof class_1657 player && player.method_7337()) {
            return;
        }
        int damage = method_57825(class_9334.field_49629, 0) + amount;
        method_57379(class_9334.field_49629, damage);
        if (damage >= max) {
            method_7934(1);
        }
    }

    /** Hands the stack's attribute modifiers for the slot to the consumer. */
    public void method_57354(class_1304 slot, java.util.function.BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        // Minecraft then adds the modifiers of the stack's enchantments for the slot; this stub
        // hands over only the component's.
        method_57825(class_9334.field_49636, class_9285.field_49326).method_57482(slot, consumer);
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

    /** The name given to the stack, else the item's own. */
    public class_2561 method_7964() {
        class_2561 name = method_57824(class_9334.field_49631);
        return name != null ? name : method_7909().method_7864(this);
    }

    public boolean method_57826(class_9331<?> type) {
        return method_57824(type) != null;
    }

    /** The tooltip: the name, the item's own lines, then those Fabric's listeners add. */
    public java.util.List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        // Unlike Minecraft's tooltip, no enchantment, attribute, durability or advanced lines are
        // added, and the name is not colored by rarity.
        java.util.List<class_2561> lines = new java.util.ArrayList<>(java.util.List.of(method_7964()));
        method_7909().method_7851(this, context, lines, type);
        ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, type, lines);
        return lines;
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
