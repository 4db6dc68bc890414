/** Stand-in for Minecraft's DynamicRegistryManager (class_5455): every registry of the running game. */
package net.minecraft;

import java.util.Optional;

public interface class_5455 extends class_7225.class_7874 {
    /** The game's registries, static and data-driven alike, all held by the root registry here. */
    class_5455 HOST = new class_5455() {
    };

    @SuppressWarnings("unchecked")
    default <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        return (class_2378<E>) class_7923.lookup((class_5321) key);
    }

    @Override
    @SuppressWarnings("unchecked")
    default <T> Optional<class_7225.class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> key) {
        class_2378<T> registry = (class_2378<T>) class_7923.lookup((class_5321) key);
        return registry == null ? Optional.empty() : Optional.of(registry.method_46771());
    }
}
