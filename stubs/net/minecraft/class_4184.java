/** Stand-in for Minecraft's Camera (class_4184): where the view is and how it is turned, set up from the entity it follows. */
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_4184 {
    private final Vector3f field_18714 = new Vector3f(0.0F, 0.0F, -1.0F);
    private final Vector3f field_18715 = new Vector3f(0.0F, 1.0F, 0.0F);
    private final Vector3f field_18716 = new Vector3f(-1.0F, 0.0F, 0.0F);
    private final Quaternionf rotation = new Quaternionf();
    private class_1297 focusedEntity;
    private class_243 pos = class_243.field_1353;
    private float yaw;
    private float pitch;
    private boolean thirdPerson;

    /** Follows the focused entity's eyes, looking its way; the game calls this each frame before drawing the level. */
    public void method_19321(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
        this.focusedEntity = focusedEntity;
        this.thirdPerson = thirdPerson;
        method_19322(focusedEntity.method_33571());
        method_19325(focusedEntity.method_36454(), focusedEntity.method_36455());
    }

    protected void method_19322(class_243 pos) {
        this.pos = pos;
    }

    /** Turns the view; the planes turn with it. */
    protected void method_19325(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
        rotation.rotationYXZ((float) Math.PI - yaw * ((float) Math.PI / 180F), -pitch * ((float) Math.PI / 180F), 0.0F);
        field_18714.set(0.0F, 0.0F, -1.0F).rotate(rotation);
        field_18715.set(0.0F, 1.0F, 0.0F).rotate(rotation);
        field_18716.set(-1.0F, 0.0F, 0.0F).rotate(rotation);
    }

    public class_243 method_19326() {
        return pos;
    }

    public boolean method_19333() {
        return thirdPerson;
    }

    public class_1297 method_19331() {
        return focusedEntity;
    }

    public float method_19330() {
        return yaw;
    }

    public float method_19329() {
        return pitch;
    }

    public Quaternionf method_23767() {
        return rotation;
    }

    public Vector3f method_19336() {
        return field_18715;
    }
}
