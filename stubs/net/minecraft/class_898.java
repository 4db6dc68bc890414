/** Stand-in for Minecraft's EntityRenderDispatcher (class_898): the stand-in host has no entity renderers, so entities draw nothing. */
package net.minecraft;

public class class_898 {
    private boolean hitboxes;

    public void method_3941(class_1937 world, class_4184 camera, class_1297 target) {
    }

    public void method_3955(boolean value) {
        hitboxes = value;
    }

    public boolean method_3958() {
        return hitboxes;
    }

    public boolean method_3950(class_1297 entity, class_4604 frustum, double x, double y, double z) {
        return frustum.method_23093(entity.method_5830());
    }

    public int method_23839(class_1297 entity, float tickDelta) {
        return 0xF000F0;
    }

    public void method_3954(class_1297 entity, double x, double y, double z, float yaw, float tickDelta,
                            class_4587 matrices, class_4597 vertexConsumers, int light) {
    }
}
