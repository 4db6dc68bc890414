/*
 * Builds a camera eye and view direction for a block face. The face's forward direction is turned
 * by a pan angle toward its right side and by a tilt angle toward its up side. Yaw and pitch are
 * then derived from that direction, and `rotation` turns them into a matrix.
 */
package mcjty.ariente.display;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;

import org.joml.Matrix4f;

/** Camera position and orientation derived from a block face with pan and tilt offsets. */
public record LiveCameraView(class_243 eye, class_243 forward, float yaw, float pitch) {
    public Matrix4f rotation() {
        // Pitch is applied about X, then yaw plus 180 degrees about Y.
        return new Matrix4f().rotateX((float) Math.toRadians(pitch)).rotateY((float) Math.toRadians(yaw + 180.0F));
    }

    public static LiveCameraView of(class_2338 pos, class_2350 facing, double panDegrees, double tiltDegrees) {
        class_243 forward = class_243.method_24954(facing.method_10163());
        // Up and down faces have no world-up to use, so +Z or -Z serves as up: an up face gets -Z
        // and a down face gets +Z.
        class_243 up = facing.method_10166() == class_2350.class_2351.field_11052
                ? new class_243(0.0, 0.0, facing == class_2350.field_11036 ? -1.0 : 1.0)
                : new class_243(0.0, 1.0, 0.0);
        class_243 right = forward.method_1036(up);
        double pan = Math.toRadians(panDegrees), tilt = Math.toRadians(tiltDegrees);
        // Pan turns forward toward right, tilt then leans that toward up, and the result is
        // normalized; pan and tilt of 0 leave the face direction unchanged.
        class_243 direction = forward.method_1021(Math.cos(pan)).method_1019(right.method_1021(Math.sin(pan)))
                .method_1021(Math.cos(tilt)).method_1019(up.method_1021(Math.sin(tilt))).method_1029();
        // A south-facing direction (0, 0, 1) gives yaw 0, and east (1, 0, 0) gives -90.
        float yaw = (float) Math.toDegrees(Math.atan2(-direction.field_1352, direction.field_1350));
        // The y component is clamped so rounding just past ±1 cannot turn asin into NaN.
        float pitch = (float) -Math.toDegrees(Math.asin(Math.max(-1.0, Math.min(1.0, direction.field_1351))));
        // The eye sits at the block's center, pushed 0.125 along the face normal.
        return new LiveCameraView(class_243.method_24953(pos).method_1019(forward.method_1021(0.125)), direction, yaw, pitch);
    }
}
