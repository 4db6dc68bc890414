/*
 * Draws one glowing point that circles a tube centre, spawned through Provider by
 * PurifierTubeTile.tickClient. The constructor fixes the centre and the plane of the circle. Each
 * method_3070 call advances angle by angularSpeed, repositions the point with updateOrbit, and
 * fades and shrinks it over its lifetime. It removes itself once its life runs out or when the
 * block at its spawn centre is no longer a running PurifierTubeTile.
 */
package mcjty.ariente.blocks.purifier.client;

import mcjty.ariente.blocks.purifier.PurifierTubeTile;
import mcjty.ariente.config.PowerConfiguration;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public class PurifierRingParticle extends class_4003 {

    /**
     * Multiplies every size value set below.
     */
    private static final float SIZE_SCALE = 1.3f;

    private final double centerX;
    private final double centerY;
    private final double centerZ;
    private final class_2350.class_2351 axis;
    private final double radius;
    private final double angularSpeed;
    /**
     * Block holding the spawn centre, checked each tick so the particle ends when its tube stops.
     */
    private final class_2338 tubePos;
    private double angle;

    public PurifierRingParticle(class_638 level, double x, double y, double z, double angle, double radius,
                                double angularSpeed, class_2350.class_2351 axis, class_4002 sprites) {
        super(level, x, y, z);
        centerX = x;
        centerY = y;
        centerZ = z;
        tubePos = class_2338.method_49637(x, y, z);
        this.angle = angle;
        this.radius = radius;
        this.angularSpeed = angularSpeed;
        this.axis = axis;
        // Lifetime from configuration; it is also the divisor of lifeFraction in method_3070.
        field_3847 = PowerConfiguration.PURIFIER_RING_TRAIL_TICKS.get();
        field_3862 = false;
        field_17867 = 0.045f * SIZE_SCALE;
        method_3084(1.0f, 0.25f, 0.025f);
        method_18140(sprites);
        updateOrbit();
        // Same copy that opens method_3070, taken after updateOrbit has placed the particle on its
        // circle.
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;
    }

    @Override
    public void method_3070() {
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;
        field_3866++;
        // The pattern binds tube; ending when the tube stops keeps particles from outliving the
        // animation they belong to.
        if (field_3866 >= field_3847 || !(field_3851.method_8321(tubePos) instanceof PurifierTubeTile tube) || !tube.isRunning()) {
            method_3085();
            return;
        }
        angle += angularSpeed;
        updateOrbit();
        // lifeFraction falls from 1 toward 0; at age 5 of 20 it is 0.75, giving field_3841 0.5625,
        // field_3842 about 0.194 and size 0.052, so the point fades quadratically.
        float lifeFraction = 1.0f - (float) field_3866 / field_3847;
        field_3841 = lifeFraction * lifeFraction;
        field_3842 = 0.025f + 0.225f * lifeFraction;
        field_17867 = (0.025f + 0.02f * lifeFraction) * SIZE_SCALE;
    }

    /** Place the particle on its circular orbit around the tube centre. */
    private void updateOrbit() {
        // On axis field_11051 the cosine part goes to X, on field_11048 to Z; Y always takes the
        // sine part, so the circle stands upright.
        double rx = Math.cos(angle) * radius;
        double ry = Math.sin(angle) * radius;
        method_3063(centerX + (axis == class_2350.class_2351.field_11051 ? rx : 0),
               centerY + ry,
               centerZ + (axis == class_2350.class_2351.field_11048 ? rx : 0));
    }

    @Override
    public int method_3068(float partialTick) {
        // Constant packed light value, so the point is drawn at the same brightness whatever the
        // light around it.
        return 0xF000F0;
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    /**
     * One provider per axis; it turns the three extra spawn values into angle, radius and angular
     * speed.
     */
    public static class Provider implements class_707<class_2400> {

        private final class_4002 sprites;
        private final class_2350.class_2351 axis;

        public Provider(class_4002 sprites, class_2350.class_2351 axis) {
            this.sprites = sprites;
            this.axis = axis;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 level, double x, double y, double z,
                                       double angle, double radius, double angularSpeed) {
            return new PurifierRingParticle(level, x, y, z, angle, radius, angularSpeed, axis, sprites);
        }
    }
}
