/** Stand-in for Minecraft's ProjectileUtil (class_1675): finds the entity a shot would hit. */
package net.minecraft;

import java.util.function.Predicate;

public final class class_1675 {
    /** The nearest entity in the box, other than the shooter, whose grown box the ray from start to end crosses within maxDistance (squared). */
    public static class_3966 method_18075(class_1297 shooter, class_243 start, class_243 end, class_238 box, Predicate<class_1297> predicate, double maxDistance) {
        class_3966 nearest = null;
        double best = maxDistance;
        for (class_1297 entity : shooter.method_37908().entityList()) {
            if (entity == shooter || !predicate.test(entity) || !entity.method_5829().method_994(box)) {
                continue;
            }
            class_238 target = entity.method_5829().method_1014(0.3);
            double[] hit = target.raycast(start, end.method_1020(start));
            class_243 at = target.method_1006(start) ? start : hit == null ? null : start.method_1019(end.method_1020(start).method_1021(hit[0]));
            if (at != null && start.method_1025(at) < best) {
                best = start.method_1025(at);
                nearest = new class_3966(entity, at);
            }
        }
        return nearest;
    }
}
