/*
 * Carries one frame's camera yaw, pitch and roll, with setters for handlers to adjust them. Yaw
 * and pitch start from the camera, and roll starts at 0.
 */
package mcjty.ariente.client;

import net.minecraft.class_4184;

/** The camera's yaw, pitch and roll for one frame, as the game set them up; handlers may change them. */
public class CameraAngles {

    private final class_4184 camera;
    private final double partialTick;
    private float yaw;
    private float pitch;
    private float roll;

    public CameraAngles(class_4184 camera, double partialTick) {
        this.camera = camera;
        this.partialTick = partialTick;
        // Read once here, so later changes to the camera are not seen, and setters do not write
        // back to it.
        this.yaw = camera.method_19330();
        this.pitch = camera.method_19329();
    }

    public class_4184 getCamera() {
        return camera;
    }

    public double getPartialTick() {
        return partialTick;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public float getRoll() {
        return roll;
    }

    public void setRoll(float roll) {
        this.roll = roll;
    }
}
