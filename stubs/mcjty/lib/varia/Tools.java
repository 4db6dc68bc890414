/** Stand-in for McJtyLib's Tools: small registry helpers. */
package mcjty.lib.varia;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class Tools {
    public static class_2960 getId(class_2248 block) {
        return class_7923.field_41175.method_10221(block);
    }

    public static class_2960 getId(class_1792 item) {
        return class_7923.field_41178.method_10221(item);
    }
}
