/** Stand-in for McJtyLib's DeferredHolder: a registry entry that exists once its register has run. */
package mcjty.lib.setup;

import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final class_5321<R> key;
    private T value;

    DeferredHolder(class_5321<R> key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    void bind(class_2378<R> registry, Supplier<? extends T> factory) {
        value = (T) class_2378.method_10230(registry, key.method_29177(), factory.get());
    }

    @Override
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Registry object not present: " + key.method_29177());
        }
        return value;
    }

    public class_2960 getId() {
        return key.method_29177();
    }
}
