/** Stand-in for Minecraft's Camera (class_4184): where the view is and which way it looks. */
package net.minecraft;

public class class_4184 {
    private class_243 pos = class_243.field_1353;
    private float yaw;
    private float pitch;

    /** Follows the focused entity's eyes, as the first-person view does. */
    public void method_19321(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
        method_19322(focusedEntity.method_33571());
        method_19325(focusedEntity.method_36454(), focusedEntity.method_36455());
    }

    protected void method_19322(class_243 pos) {
        this.pos = pos;
    }

    protected void method_19325(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public class_243 method_19326() {
        return pos;
    }
}
