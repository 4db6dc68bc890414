/** Stand-in for Minecraft's RegistryEntryList (class_6885): a list of registry entries, as a tag holds. */
package net.minecraft;

import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

import com.mojang.serialization.Codec;

public final class class_6885<T> implements Iterable<class_6880<T>> {
    private final Supplier<List<class_6880<T>>> entries;

    public class_6885(List<class_6880<T>> entries) {
        List<class_6880<T>> copy = List.copyOf(entries);
        this.entries = () -> copy;
    }

    private class_6885(Supplier<List<class_6880<T>>> entries) {
        this.entries = entries;
    }

    public Stream<class_6880<T>> method_40239() {
        return entries.get().stream();
    }

    @Override
    public Iterator<class_6880<T>> iterator() {
        return entries.get().iterator();
    }

    /**
     * A list written as ids of a registry. The ids are looked up when the list is first read, so
     * data files may name entries that load after them, as Minecraft's registry loading allows.
     */
    public static <T> Codec<class_6885<T>> codec(class_5321<? extends class_2378<T>> registry) {
        return class_2960.field_25139.listOf().xmap(
                ids -> new class_6885<T>(() -> ids.stream()
                        .map(id -> (class_6880<T>) class_7923.lookup(registry).method_40290(class_5321.method_29179(registry, id))).toList()),
                list -> list.method_40239().map(e -> e.method_40230().orElseThrow().method_29177()).toList());
    }
}
