package mcjty.ariente.display;

import net.minecraft.class_243;

/// Viewer basis for a yaw and tilt given in degrees. At zero rotation block
/// +X is to the right, +Y up and +Z toward the viewer.
public record CameraView(class_243 right, class_243 up, class_243 direction) {

    /**
     * The direction points from the centre toward the eye. Zero yaw and tilt give +Z. Positive
     * tilt raises the eye, and the up vector stays perpendicular to it.
     */
    public static CameraView of(double yawDegrees, int tiltDegrees) {
        double yaw = Math.toRadians(yawDegrees);
        double tilt = Math.toRadians(tiltDegrees);
        return new CameraView(
                new class_243(Math.cos(yaw), 0, -Math.sin(yaw)),
                new class_243(-Math.sin(yaw) * Math.sin(tilt), Math.cos(tilt),
                        -Math.cos(yaw) * Math.sin(tilt)),
                new class_243(Math.sin(yaw) * Math.cos(tilt), Math.sin(tilt),
                        Math.cos(yaw) * Math.cos(tilt)));
    }

    public float screenX(float x, float y, float z) {
        return (float) (x * right.field_1352 + y * right.field_1351 + z * right.field_1350);
    }

    public float screenY(float x, float y, float z) {
        // Negated because screen Y grows downward.
        return (float) -(x * up.field_1352 + y * up.field_1351 + z * up.field_1350);
    }

    /**
     * Larger depth means closer to the viewer.
     */
    public float depth(float x, float y, float z) {
        return (float) (x * direction.field_1352 + y * direction.field_1351 + z * direction.field_1350);
    }
}
