/**
 * Stand-in for Minecraft's LootTable (class_52): pools of entries with their conditions and
 * functions, kept in the JSON form a data pack gives them and rolled from it. Only the entry,
 * condition and function types that the mod's generated tables use are known.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;

public final class class_52 {
    private final JsonObject json;

    public class_52(JsonObject json) {
        this.json = json;
    }

    public static class_53 method_324() {
        return new class_53();
    }

    JsonObject json() {
        return json.deepCopy();
    }

    /**
     * Rolls the table of this key from the loaded data (a missing table drops nothing), then hands
     * the drops to Fabric's MODIFY_DROPS listeners, as Fabric API does.
     */
    public static List<class_1799> roll(class_5321<class_52> key, class_47 context) {
        class_2378<class_52> tables = class_7923.lookup(class_7924.field_50079);
        class_52 table = tables == null ? null : tables.method_10223(key.method_29177());
        List<class_1799> drops = new ArrayList<>();
        if (table == null) {
            return drops;
        }
        for (JsonElement pool : array(table.json, "pools")) {
            JsonObject p = pool.getAsJsonObject();
            // A pool's conditions decide once whether it rolls at all.
            int rolls = test(p, context) ? p.get("rolls").getAsInt() : 0;
            for (int roll = 0; roll < rolls; roll++) {
                List<JsonObject> candidates = new ArrayList<>();
                array(p, "entries").forEach(e -> expand(e.getAsJsonObject(), context, candidates));
                if (!candidates.isEmpty()) {
                    JsonObject entry = candidates.get(context.method_294().method_43048(candidates.size()));
                    class_1799 stack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(entry.get("name").getAsString())));
                    for (JsonObject owner : List.of(entry, p, table.json)) {
                        for (JsonElement function : array(owner, "functions")) {
                            apply(function.getAsJsonObject(), stack, context);
                        }
                    }
                    if (!stack.method_7960()) {
                        drops.add(stack);
                    }
                }
            }
        }
        LootTableEvents.MODIFY_DROPS.invoker().modifyLootTableDrops(tables.method_47983(table), context, drops);
        return drops;
    }

    private static JsonArray array(JsonObject owner, String name) {
        return owner.has(name) ? owner.getAsJsonArray(name) : new JsonArray();
    }

    /** An alternatives entry stands for its first child that passes; an item entry for itself. */
    private static boolean expand(JsonObject entry, class_47 context, List<JsonObject> into) {
        if (!test(entry, context)) {
            return false;
        }
        if (entry.get("type").getAsString().equals("minecraft:alternatives")) {
            for (JsonElement child : array(entry, "children")) {
                if (expand(child.getAsJsonObject(), context, into)) {
                    return true;
                }
            }
            return false;
        }
        into.add(entry);
        return true;
    }

    private static boolean test(JsonObject owner, class_47 context) {
        for (JsonElement element : array(owner, "conditions")) {
            JsonObject condition = element.getAsJsonObject();
            boolean passes = switch (condition.get("condition").getAsString()) {
                // The stand-in has no explosions, so everything survives them.
                case "minecraft:survives_explosion" -> true;
                case "minecraft:match_tool" -> array(condition.getAsJsonObject("predicate").getAsJsonObject("predicates"), "minecraft:enchantments")
                        .asList().stream().allMatch(e -> enchantment(context.tool(), e.getAsJsonObject().get("enchantments").getAsString())
                                >= e.getAsJsonObject().getAsJsonObject("levels").get("min").getAsInt());
                case "minecraft:block_state_property" -> context.state() != null
                        && class_7923.field_41175.method_10221(context.state().method_26204()).toString().equals(condition.get("block").getAsString())
                        && condition.getAsJsonObject("properties").entrySet().stream().allMatch(p -> context.state().method_11656().entrySet().stream()
                        .anyMatch(v -> v.getKey().method_11899().equals(p.getKey()) && v.getValue().toString().equals(p.getValue().getAsString())));
                default -> throw new IllegalStateException("Loot condition not known to the stand-in: " + condition);
            };
            if (!passes) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void apply(JsonObject function, class_1799 stack, class_47 context) {
        if (!test(function, context)) {
            return;
        }
        switch (function.get("function").getAsString()) {
            case "minecraft:copy_components" -> {
                Set<String> include = new java.util.HashSet<>();
                array(function, "include").forEach(e -> include.add(e.getAsString()));
                if (context.blockEntity() != null) {
                    class_9323 components = context.blockEntity().method_58693();
                    for (class_9331<?> type : components.method_57831()) {
                        if (include.contains(String.valueOf(class_7923.field_49658.method_10221(type)))) {
                            stack.method_57379((class_9331) type, components.method_57829(type));
                        }
                    }
                }
            }
            case "minecraft:set_count" -> stack.method_7939(function.get("count").getAsInt());
            case "minecraft:apply_bonus" -> {
                // The ore drops formula: one to level + 1 times the count.
                int level = enchantment(context.tool(), function.get("enchantment").getAsString());
                stack.method_7939(stack.method_7947() * (1 + Math.max(0, context.method_294().method_43048(level + 2) - 1)));
            }
            // Without explosions nothing decays.
            case "minecraft:explosion_decay" -> {
            }
            default -> throw new IllegalStateException("Loot function not known to the stand-in: " + function);
        }
    }

    /** The level of the enchantment of this id on the tool. */
    private static int enchantment(class_1799 tool, String id) {
        return tool.method_57825(class_9334.field_49633, class_9304.field_49385).levels().entrySet().stream()
                .filter(e -> e.getKey().method_40230().filter(key -> key.method_29177().toString().equals(id)).isPresent())
                .mapToInt(java.util.Map.Entry::getValue).max().orElse(0);
    }

    /** Builds a table: its pools and the functions applied to all it drops. */
    public static class class_53 {
        private final JsonObject json = new JsonObject();

        /** Adds a pool, given in its JSON form by the stand-in's table builders. */
        class_53 pool(JsonObject pool) {
            add(json, "pools", pool);
            return this;
        }

        public class_53 method_335(class_117.class_118 function) {
            add(json, "functions", function.json());
            return this;
        }

        /** The type of context the table is rolled in, as its provider sets it. */
        public class_53 method_334(class_176 type) {
            json.addProperty("type", type.id());
            return this;
        }

        public class_52 method_338() {
            return new class_52(json.deepCopy());
        }

        static void add(JsonObject owner, String name, JsonElement element) {
            if (!owner.has(name)) {
                owner.add(name, new JsonArray());
            }
            owner.getAsJsonArray(name).add(element.deepCopy());
        }
    }
}
