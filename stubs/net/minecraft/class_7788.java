/**
 * Stand-in for Minecraft's BlockLootTableGenerator (class_7788): the block tables a mod adds in
 * generate(), keyed by each block's loot table, built in the JSON form vanilla writes.
 */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public abstract class class_7788 implements class_7789 {
    private final Map<class_5321<class_52>, class_52.class_53> tables = new LinkedHashMap<>();

    /**
     * Ignores all three arguments; the game keeps the explosion-immune items and the feature set.
     */
    protected class_7788(Set<class_1792> explosionImmune, class_7699 features, class_7225.class_7874 registries) {
    }

    public abstract void method_10379();

    @Override
    public void method_10399(BiConsumer<class_5321<class_52>, class_52.class_53> exporter) {
        method_10379();
        // Exports every added table unchecked; the game walks the block registry and throws on a
        // missing table.
        tables.forEach(exporter);
    }

    protected void method_45988(class_2248 block, class_52.class_53 table) {
        tables.put(block.method_26162(), table);
    }

    protected void method_46025(class_2248 block) {
        method_45988(block, method_45976(block));
    }

    /** One of the item, unless an explosion destroys it. */
    public class_52.class_53 method_45976(class_1935 drop) {
        // Always adds survives_explosion; the game leaves it off for items in the explosion-immune
        // set.
        return class_52.method_324().pool(pool(item(drop.method_8389(), ""), "{\"condition\": \"minecraft:survives_explosion\"}"));
    }

    /** The block itself with silk touch; else the item, more with fortune. */
    public class_52.class_53 method_45981(class_2248 block, class_1792 item) {
        JsonObject alternatives = json("{\"type\": \"minecraft:alternatives\"}");
        JsonArray children = new JsonArray();
        children.add(item(block.method_8389(), "\"conditions\": [{\"condition\": \"minecraft:match_tool\", \"predicate\": {\"predicates\": "
                + "{\"minecraft:enchantments\": [{\"enchantments\": \"minecraft:silk_touch\", \"levels\": {\"min\": 1}}]}}}]"));
        children.add(item(item, "\"functions\": [{\"function\": \"minecraft:apply_bonus\", \"enchantment\": \"minecraft:fortune\", "
                + "\"formula\": \"minecraft:ore_drops\"}, {\"function\": \"minecraft:explosion_decay\"}]"));
        alternatives.add("children", children);
        return class_52.method_324().pool(pool(alternatives));
    }

    /** The slab, two of it for a double slab. */
    public class_52.class_53 method_45980(class_2248 block) {
        String id = class_7923.field_41175.method_10221(block).toString();
        return class_52.method_324().pool(pool(item(block.method_8389(), "\"functions\": [{\"function\": \"minecraft:set_count\", \"count\": 2, "
                + "\"conditions\": [{\"condition\": \"minecraft:block_state_property\", \"block\": \"" + id + "\", \"properties\": {\"type\": \"double\"}}]}, "
                + "{\"function\": \"minecraft:explosion_decay\"}]")));
    }

    private static JsonObject item(class_1792 item, String more) {
        return json("{\"type\": \"minecraft:item\", \"name\": \"" + class_7923.field_41178.method_10221(item) + "\"" + (more.isEmpty() ? "" : ", " + more) + "}");
    }

    private static JsonObject pool(JsonObject entry, String... conditions) {
        JsonObject pool = json("{\"rolls\": 1}");
        JsonArray entries = new JsonArray();
        entries.add(entry);
        pool.add("entries", entries);
        if (conditions.length > 0) {
            pool.add("conditions", json("{\"c\": [" + String.join(", ", conditions) + "]}").get("c"));
        }
        return pool;
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
