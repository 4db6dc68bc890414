/**
 * Part of the Minecraft stand-in: loads the data packs on the classpath as a server does at start:
 * the worldgen registries, loot tables and damage types, the tags from data/*&#47;tags and the
 * recipes (these at each server start and reload).
 */
package net.minecraft.server;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_52;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_8786;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public final class DataPackLoader {
    private static final class_3300 DATA = class_3300.of("data");

    public static JsonElement read(class_3298 resource) {
        try (Reader reader = resource.method_43039()) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The recipes, read anew for each server start and reload, through their type's serializer. A
     * recipe of a type that no loaded mod registers (of vanilla's, the stand-in host has smelting
     * alone) is skipped, as a missing type would be.
     */
    public static List<class_8786<?>> recipes() {
        List<class_8786<?>> recipes = new ArrayList<>();
        DATA.method_14488("recipe", id -> id.method_12832().endsWith(".json")).forEach((file, resource) -> {
            JsonObject json = read(resource).getAsJsonObject();
            class_1865<?> serializer = class_7923.field_41189.method_10223(class_2960.method_60654(json.get("type").getAsString()));
            if (serializer != null) {
                class_1860<?> recipe = serializer.method_53736().codec().parse(JsonOps.INSTANCE, json)
                        .getOrThrow(message -> new IllegalStateException("Cannot load " + file + ": " + message));
                recipes.add(new class_8786<>(entryId(file, "recipe"), recipe));
            }
        });
        return recipes;
    }

    /** The worldgen registries and damage types, then the tags of every registry. */
    public static void load() {
        loadRegistry(class_7923.create(class_7924.field_41239), "worldgen/configured_feature", class_2975.field_25833);
        loadRegistry(class_7923.create(class_7924.field_41245), "worldgen/placed_feature", class_6796.field_35730);
        class_2370<class_52> tables = (class_2370<class_52>) class_7923.create(class_7924.field_50079);
        DATA.method_14488("loot_table", id -> id.method_12832().endsWith(".json")).forEach((file, resource) -> tables.add(
                class_5321.method_29179(class_7924.field_50079, entryId(file, "loot_table")), new class_52(read(resource).getAsJsonObject())));
        loadRegistry(class_7923.lookup(class_7924.field_42534), "damage_type", class_8110.field_42474);
        for (class_2378<?> registry : class_7923.field_41167) {
            bindTags(registry);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void loadRegistry(class_2378<T> registry, String folder, Codec<? extends T> codec) {
        DATA.method_14488(folder, id -> id.method_12832().endsWith(".json")).forEach((file, resource) -> {
            class_2960 id = entryId(file, folder);
            T value = codec.parse(JsonOps.INSTANCE, read(resource))
                    .getOrThrow(message -> new IllegalStateException("Cannot load " + file + ": " + message));
            ((class_2370<T>) registry).add(class_5321.method_29179(registry.method_30517(), id), value);
        });
    }

    private static class_2960 entryId(class_2960 file, String folder) {
        String path = file.method_12832();
        return class_2960.method_60655(file.method_12836(), path.substring(folder.length() + 1, path.length() - ".json".length()));
    }

    /**
     * Reads the tag files of one registry, every pack's file of a tag merged in pack order unless
     * one says "replace", resolving "#tag" references to other tags of it.
     */
    private static <T> void bindTags(class_2378<T> registry) {
        String folder = "tags/" + registry.method_30517().method_29177().method_12832();
        Map<class_2960, List<String>> raw = new HashMap<>();
        DATA.method_41265(folder, id -> id.method_12832().endsWith(".json")).forEach((file, resources) -> resources.forEach(resource -> {
            JsonObject json = read(resource).getAsJsonObject();
            List<String> values = raw.computeIfAbsent(entryId(file, folder), k -> new ArrayList<>());
            if (json.has("replace") && json.get("replace").getAsBoolean()) {
                values.clear();
            }
            json.getAsJsonArray("values").forEach(v -> values.add(v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString()));
        }));
        Map<class_6862<T>, List<class_6880<T>>> tags = new HashMap<>();
        for (class_2960 tag : raw.keySet()) {
            Set<T> members = new LinkedHashSet<>();
            resolve(registry, raw, tag, members, new LinkedHashSet<>());
            tags.put(class_6862.method_40092(registry.method_30517(), tag), members.stream().map(registry::method_47983).toList());
        }
        ((class_2370<T>) registry).bindTags(tags);
    }

    private static <T> void resolve(class_2378<T> registry, Map<class_2960, List<String>> raw, class_2960 tag, Set<T> members, Set<class_2960> visiting) {
        if (!visiting.add(tag)) {
            throw new IllegalStateException("Tag cycle through " + tag);
        }
        for (String value : raw.getOrDefault(tag, List.of())) {
            if (value.startsWith("#")) {
                resolve(registry, raw, class_2960.method_60654(value.substring(1)), members, visiting);
            } else {
                registry.method_17966(class_2960.method_60654(value)).ifPresent(members::add);
            }
        }
        visiting.remove(tag);
    }
}
