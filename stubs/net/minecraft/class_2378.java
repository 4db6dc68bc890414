/** Stand-in for Minecraft's Registry (class_2378): ids, keys, entries and tags of one kind of object. */
package net.minecraft;

import java.util.Optional;
import java.util.stream.Stream;

import com.mojang.serialization.Codec;

public interface class_2378<T> extends Iterable<T> {
    class_2960 method_10221(T value);

    T method_10223(class_2960 id);

    Optional<T> method_17966(class_2960 id);

    Optional<class_5321<T>> method_29113(T value);

    class_5321<? extends class_2378<T>> method_30517();

    Codec<T> method_39673();

    Optional<class_6885<T>> method_40266(class_6862<T> tag);

    Stream<class_6862<T>> method_40273();

    class_6880.class_6883<T> method_40290(class_5321<T> key);

    class_6880<T> method_47983(T value);

    class_7225.class_7226<T> method_46771();

    /**
     * Casts to class_2370 where Minecraft casts to MutableRegistry, so any other registry class
     * throws ClassCastException here.
     */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        ((class_2370<V>) registry).add(class_5321.method_29179(registry.method_30517(), id), value);
        return value;
    }
}
