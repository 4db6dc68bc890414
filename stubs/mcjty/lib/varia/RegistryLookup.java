/** Stand-in for McJtyLib's RegistryLookup: the registries behind registry-aware codec ops. */
package mcjty.lib.varia;

import net.minecraft.class_6903;
import net.minecraft.class_7225;

public final class RegistryLookup {
    public static class_7225.class_7874 from(class_6903<?> ops) {
        return ops.registries();
    }
}
