/** Stand-in for Minecraft's RegistryWrapper (class_7225): read access to registries. */
package net.minecraft;

import java.util.Optional;

public interface class_7225<T> extends class_7871<T> {

    /** A wrapper over one registry. */
    interface class_7226<T> extends class_7225<T> {
        class_2378<T> registry();
    }

    /** The registries a save or a codec may look entries up in. */
    interface class_7874 {
        <T> Optional<class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> key);
    }
}
