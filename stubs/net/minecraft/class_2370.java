/** Stand-in for Minecraft's SimpleRegistry (class_2370): a registry held in maps, with tags bound from data. */
package net.minecraft;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
    private final Map<class_6862<T>, List<class_6880<T>>> tags = new HashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    public class_6880.class_6883<T> add(class_5321<T> entryKey, T value) {
        // Only a repeated id is refused here; Minecraft also refuses a value registered twice and
        // any registration after the registry is frozen.
        if (byId.containsKey(entryKey.method_29177())) {
            throw new IllegalStateException("Duplicate registration " + entryKey);
        }
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(entryKey, value);
        byId.put(entryKey.method_29177(), entry);
        byValue.put(value, entry);
        return entry;
    }

    /** Replaces the contents of the tags, as a data reload does. */
    public void bindTags(Map<class_6862<T>, List<class_6880<T>>> newTags) {
        byId.values().forEach(e -> e.tags.clear());
        tags.clear();
        tags.putAll(newTags);
        newTags.forEach((tag, entries) -> entries.forEach(e -> ((class_6880.class_6883<T>) e).tags.add(tag)));
    }

    @Override
    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> entry = byValue.get(value);
        return entry == null ? null : entry.method_40237().method_29177();
    }

    @Override
    public T method_10223(class_2960 id) {
        return method_17966(id).orElse(null);
    }

    @Override
    public Optional<T> method_17966(class_2960 id) {
        return Optional.ofNullable(byId.get(id)).map(class_6880.class_6883::comp_349);
    }

    @Override
    public Optional<class_5321<T>> method_29113(T value) {
        return Optional.ofNullable(byValue.get(value)).map(class_6880.class_6883::method_40237);
    }

    @Override
    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    @Override
    public Codec<T> method_39673() {
        return class_2960.field_25139.comapFlatMap(id -> method_17966(id).map(DataResult::success)
                .orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + key + ": " + id)), this::method_10221);
    }

    @Override
    public Optional<class_6885<T>> method_40266(class_6862<T> tag) {
        return Optional.ofNullable(tags.get(tag)).map(class_6885::new);
    }

    @Override
    public Stream<class_6862<T>> method_40273() {
        return tags.keySet().stream();
    }

    @Override
    public class_6880.class_6883<T> method_40290(class_5321<T> entryKey) {
        class_6880.class_6883<T> entry = byId.get(entryKey.method_29177());
        if (entry == null) {
            throw new IllegalStateException("Missing key in " + key + ": " + entryKey);
        }
        return entry;
    }

    @Override
    public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> entry = byValue.get(value);
        return entry != null ? entry : class_6880.method_40223(value);
    }

    @Override
    public class_7225.class_7226<T> method_46771() {
        return () -> this;
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().stream().map(class_6880.class_6883::comp_349).iterator();
    }
}
