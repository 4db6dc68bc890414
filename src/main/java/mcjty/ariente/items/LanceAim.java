package mcjty.ariente.items;

import mcjty.ariente.entities.LaserEntity;

import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

/**
 * Aiming geometry for a gun muzzle: where the shot starts and in which direction it travels.
 */
public record LanceAim(class_243 muzzle, class_243 direction) {

    public static LanceAim calculate(class_1309 shooter, class_243 aimDirection) {
        return calculate(shooter, shooter.method_33571(), aimDirection, shooter.method_36454());
    }

    /**
     * Compute muzzle and direction from the shooter's eye position, aim vector and yaw.
     */
    public static LanceAim calculate(class_1309 shooter, class_243 eye, class_243 aimDirection, float yaw) {
        class_1937 level = shooter.method_37908();
        class_243 direction = aimDirection.method_1029();
        // The aim is traced up to 64 blocks. The entity search below is limited to the block-hit
        // distance, so a nearer block hides entities behind it.
        class_243 reach = eye.method_1019(direction.method_1021(64.0));
        class_239 point = level.method_17742(new class_3959(eye, reach, class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, shooter));

        class_3966 entity = class_1675.method_18075(shooter, eye, point.method_17784(),
                shooter.method_5829().method_18804(direction.method_1021(64.0)).method_1014(1.0),
                candidate -> candidate.method_5805() && candidate.method_5863() && !candidate.method_7325()
                        && !(candidate instanceof LaserEntity),
                eye.method_1025(point.method_17784()));
        if (entity != null) {
            point = entity;
        }

        // Place the beam origin at the barrel, shortened for close targets and pulled back
        // in front of any block that lies between the eye and the barrel.
        class_243 right = rightVector(direction, yaw);
        class_243 up = right.method_1036(direction).method_1029();
        // +1 for field_6183, otherwise -1, so the barrel sits on that arm's side.
        double side = shooter.method_6068() == class_1306.field_6183 ? 1.0D : -1.0D;
        // The offset scales with target distance and is full at 4 blocks or more. A target 2
        // blocks away gives 0.5: 0.99 forward, 0.125 sideways and 0.19 down.
        double supportedLength = Math.min(1.0D, eye.method_1022(point.method_17784()) / 4.0D);
        class_243 desiredMuzzle = eye.method_1019(direction.method_1021(1.98D * supportedLength))
                .method_1019(right.method_1021(0.25D * side * supportedLength))
                .method_1020(up.method_1021(0.38D * supportedLength));
        class_239 cover = level.method_17742(new class_3959(eye, desiredMuzzle,
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, shooter));
        if (cover.method_17783() != class_239.class_240.field_1333) {
            // The muzzle is moved 0.05 back along the eye-to-muzzle line from the first blocking
            // hit, so the shot starts on the eye's side of it.
            desiredMuzzle = cover.method_17784()
                    .method_1020(desiredMuzzle.method_1020(eye).method_1029().method_1021(0.05D));
        }
        class_243 muzzle = desiredMuzzle;

        class_243 impact = point.method_17784();
        if (point instanceof class_3965 blockHit && point.method_17783() == class_239.class_240.field_1332) {
            // Block hits are pulled 0.001 off the hit face, so the direction aims at the face and
            // not into the block.
            impact = impact.method_1019(class_243.method_24954(blockHit.method_17780().method_10163()).method_1021(0.001D));
        }
        class_243 effectiveDirection = impact.method_1020(muzzle).method_1029();

        // If the muzzle sits on the aim point, fall back to the original aim direction.
        if (effectiveDirection.method_1027() < 1.0E-7D) {
            effectiveDirection = direction;
        }
        return new LanceAim(muzzle, effectiveDirection);
    }

    /** Horizontal right vector for the direction, derived from the yaw when looking straight up or down. */
    public static class_243 rightVector(class_243 direction, float yaw) {
        // (-z, 0, x) is horizontal and perpendicular to the direction. It vanishes when aiming
        // straight up or down, hence the fallback from yaw in degrees converted to radians.
        class_243 right = new class_243(-direction.field_1350, 0.0D, direction.field_1352);
        return right.method_1027() < 1.0E-7D
                ? new class_243(-class_3532.method_15362(yaw * 0.017453292F), 0.0D, -class_3532.method_15374(yaw * 0.017453292F))
                : right.method_1029();
    }
}
