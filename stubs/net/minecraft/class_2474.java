/** Stand-in for Minecraft's TagProvider (class_2474): writes the tags a mod configures as data/NS/tags/REGISTRY/PATH.json. */
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public abstract class class_2474<T> implements class_2405 {
    private final class_7784 output;
    private final class_5321<? extends class_2378<T>> registry;
    private final CompletableFuture<class_7225.class_7874> registries;
    private final Map<class_2960, List<String>> tags = new LinkedHashMap<>();

    protected class_2474(class_7784 output, class_5321<? extends class_2378<T>> registry, CompletableFuture<class_7225.class_7874> registries) {
        this.output = output;
        this.registry = registry;
        this.registries = registries;
    }

    protected abstract void method_10514(class_7225.class_7874 registries);

    protected class_5124<T> method_10512(class_6862<T> tag) {
        return new class_5124<>(values(tag));
    }

    /** The entries of one tag, made on first use. */
    List<String> values(class_6862<T> tag) {
        return tags.computeIfAbsent(tag.comp_327(), id -> new ArrayList<>());
    }

    @Override
    public CompletableFuture<?> method_10319(class_7403 writer) {
        return registries.thenCompose(lookup -> {
            tags.clear();
            method_10514(lookup);
            List<CompletableFuture<?>> writes = new ArrayList<>();
            // Entries are written without checking that they exist, while Minecraft fails the run
            // when a tag names an element the registry lacks.
            tags.forEach((id, values) -> {
                JsonObject json = new JsonObject();
                JsonArray array = new JsonArray();
                values.forEach(array::add);
                json.add("values", array);
                writes.add(class_2405.method_10320(writer, json, output.method_45971().resolve("data/" + id.method_12836() + "/tags/"
                        + registry.method_29177().method_12832() + "/" + id.method_12832() + ".json")));
            });
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    /** Adds entries to one tag. */
    public static class class_5124<T> {
        final List<String> values;

        class_5124(List<String> values) {
            this.values = values;
        }
    }
}
