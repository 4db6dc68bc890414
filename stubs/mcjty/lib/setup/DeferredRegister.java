/** Stand-in for McJtyLib's DeferredRegister: collects a mod's entries of one registry and registers them together. */
package mcjty.lib.setup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public class DeferredRegister<R> {
    private final class_5321<? extends class_2378<R>> registryKey;
    private final String modid;
    private final Map<DeferredHolder<R, ? extends R>, Supplier<? extends R>> entries = new LinkedHashMap<>();
    private boolean registered;

    private DeferredRegister(class_5321<? extends class_2378<R>> registryKey, String modid) {
        this.registryKey = registryKey;
        this.modid = modid;
    }

    public static <R> DeferredRegister<R> create(class_5321<? extends class_2378<R>> registryKey, String modid) {
        return new DeferredRegister<>(registryKey, modid);
    }

    /**
     * A name given twice is kept twice in this stub, while NeoForge's DeferredRegister throws at
     * once for a duplicate registration.
     */
    public <I extends R> DeferredHolder<R, I> register(String name, Supplier<? extends I> factory) {
        if (registered) {
            throw new IllegalStateException("Cannot add " + name + " after the register has run");
        }
        DeferredHolder<R, I> holder = new DeferredHolder<>(class_5321.method_29179(registryKey, class_2960.method_60655(modid, name)));
        entries.put(holder, factory);
        return holder;
    }

    /** Creates every entry, in the order they were added, and adds it to the game's registry. */
    @SuppressWarnings("unchecked")
    public void register() {
        // A second call returns quietly in this stub, while NeoForge throws when one
        // DeferredRegister is registered twice.
        if (registered) {
            return;
        }
        registered = true;
        class_2378<R> registry = class_7923.lookup(registryKey);
        if (registry == null) {
            throw new IllegalStateException("Unknown registry " + registryKey);
        }
        entries.forEach((holder, factory) -> ((DeferredHolder<R, R>) holder).bind(registry, factory));
    }

    public Collection<DeferredHolder<R, ? extends R>> getEntries() {
        return Collections.unmodifiableCollection(new ArrayList<>(entries.keySet()));
    }
}
