/** Stand-in for McJtyLib's PersistentData: a tag of mod data kept with each entity. */
package mcjty.lib.varia;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_2487;

public final class PersistentData {
    private static final Map<Object, class_2487> DATA = new WeakHashMap<>();

    private PersistentData() {
    }

    public static class_2487 get(class_1297 entity) {
        return DATA.computeIfAbsent(entity, key -> new class_2487());
    }
}
