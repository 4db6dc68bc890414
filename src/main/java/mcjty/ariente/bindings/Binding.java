package mcjty.ariente.bindings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;

/**
 * One key binding of the mod, registered with Fabric. The mod's keys may share a key with other
 * bindings (the ship's W with walking forward): KeyMappingMixin gives a press of such a key to
 * every binding on it.
 */
public class Binding {

    private static final List<Binding> BINDINGS = new ArrayList<>();
    /** The keys the mod's bindings are on, as of the last checkBindings (the player may rebind them). */
    private static Set<class_3675.class_306> boundKeys = Set.of();

    private final class_304 mapping;

    public Binding(String name, int key) {
        mapping = KeyBindingHelper.registerKeyBinding(new class_304("key.ariente." + name, class_3675.class_307.field_1668, key, "key.categories.ariente"));
        BINDINGS.add(this);
        checkBindings();
    }

    /** Finds again the keys the mod's bindings are on; run each client tick. */
    public static void checkBindings() {
        Set<class_3675.class_306> keys = new HashSet<>();
        BINDINGS.forEach(binding -> keys.add(KeyBindingHelper.getBoundKeyOf(binding.mapping)));
        boundKeys = keys;
    }

    public static boolean isBoundTo(class_3675.class_306 key) {
        return boundKeys.contains(key);
    }

    public boolean isDown() {
        return mapping.method_1434();
    }

    /** Takes one press of the key, if there was one. */
    public boolean consumeClick() {
        return mapping.method_1436();
    }

    /** Lets go of the key until it is pressed again. */
    public void release() {
        mapping.method_23481(false);
    }

    /** The name of the key it is on, as "W". */
    public String getKeyName() {
        return mapping.method_16007().getString();
    }

    /** The binding's name as a tooltip shows it. */
    public String getDisplayName() {
        return class_2561.method_43471(mapping.method_1431()).getString();
    }
}
