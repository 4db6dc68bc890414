/** Stand-in for McJtyLib's PersistentData: extra data that mods keep per block entity or entity, in memory. */
package mcjty.lib.varia;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_2487;
import net.minecraft.class_2586;

public final class PersistentData {
    private static final Map<Object, class_2487> DATA = new WeakHashMap<>();

    /** The block entity's data, made empty on first use; changes to it are kept. */
    public static class_2487 get(class_2586 blockEntity) {
        return DATA.computeIfAbsent(blockEntity, key -> new class_2487());
    }

    /** The entity's data, the same way. */
    public static class_2487 get(class_1297 entity) {
        return DATA.computeIfAbsent(entity, key -> new class_2487());
    }
}
