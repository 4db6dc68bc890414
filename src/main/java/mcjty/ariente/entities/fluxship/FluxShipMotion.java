/*
 * Smooths a ship's client position toward positions reported by the server. accept() is called for
 * each server update and resets age. advance() is called once per step with the current position
 * and the intended velocity, and returns the next position. Its velocity carries from one call to
 * the next until reset() clears it.
 */
package mcjty.ariente.entities.fluxship;

import net.minecraft.class_243;

public class FluxShipMotion {
    private class_243 target;
    private class_243 velocity;
    private int age;

    public void accept(class_243 serverPosition) {
        this.target = serverPosition;
        this.age = 0;
    }

    public void reset(class_243 position) {
        accept(position);
        velocity = null;
    }

    public class_243 advance(class_243 current, class_243 intendedVelocity) {
        if (target == null) {
            target = current;
        }
        // More than 64 blocks apart, it snaps straight to the target instead of gliding across the
        // gap.
        if (current.method_1025(target) > 64.0 * 64.0) {
            velocity = intendedVelocity;
            return target;
        }
        if (velocity == null) {
            velocity = intendedVelocity;
        }

        // Blend the intended motion with a damped pull toward the predicted target path.
        class_243 predicted = target.method_1019(intendedVelocity.method_1021(Math.min(age, 5) - 3));
        // Input weight stays at 1 up to age 5, then falls by 0.2 per step to 0 at age 10, so a
        // stale target is chased by correction alone.
        double inputWeight = Math.max(0.0, 1.0 - Math.max(0, age - 5) / 5.0);
        class_243 correction = predicted.method_1020(current).method_1021(0.18);
        class_243 desiredVelocity = velocity.method_35590(intendedVelocity.method_1021(inputWeight).method_1019(correction), 0.35);

        // Limit how much the velocity may change per step.
        class_243 acceleration = desiredVelocity.method_1020(velocity);
        // The velocity change per step is capped at 0.1, or at 6% of the intended speed when that
        // is larger; the cap applies only while there is intended motion.
        double maxAcceleration = Math.max(0.1, intendedVelocity.method_1033() * 0.06);
        if (intendedVelocity.method_1027() > 1.0E-6 && acceleration.method_1027() > maxAcceleration * maxAcceleration) {
            desiredVelocity = velocity.method_1019(acceleration.method_1029().method_1021(maxAcceleration));
        }

        velocity = desiredVelocity;
        age++;
        // Once the intended motion, the velocity and the gap are all negligible, it settles
        // exactly on the target with zero velocity.
        if (intendedVelocity.method_1027() < 1.0E-6 && velocity.method_1027() < 1.0E-6
                && current.method_1025(target) < 1.0E-6) {
            velocity = class_243.field_1353;
            return target;
        }
        return current.method_1019(velocity);
    }
}
