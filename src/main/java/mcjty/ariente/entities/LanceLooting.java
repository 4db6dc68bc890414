/*
 * Raises the looting level seen during a single damage call. hurt records the attacking living
 * entity's weapon stack and level in a thread-local around the hit, then restores the previous
 * value, so nested calls unwind correctly. level reports the higher of the original level and the
 * recorded one.
 */
package mcjty.ariente.entities;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

public final class LanceLooting {
    private static final ThreadLocal<Shot> ACTIVE = new ThreadLocal<>();

    private LanceLooting() {}

    public static boolean hurt(class_1297 target, class_1282 source, float damage, int looting) {
        Shot previous = ACTIVE.get();
        try {
            if (source.method_5529() instanceof class_1309 living && looting > 0) {
                ACTIVE.set(new Shot(living.method_6047(), looting));
            }
            return target.method_5643(source, damage);
        } finally {
            if (previous == null) {
                ACTIVE.remove();
            } else {
                ACTIVE.set(previous);
            }
        }
    }

    public static int level(class_1799 stack, int original) {
        Shot shot = ACTIVE.get();
        // Matches the exact stack instance, not equal contents, and never lowers the original
        // level.
        return shot != null && stack == shot.weapon() ? Math.max(original, shot.level()) : original;
    }

    private record Shot(class_1799 weapon, int level) {}
}
