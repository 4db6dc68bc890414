/** Stand-in for Minecraft's BipedEntityModel (class_572): a humanoid model of head, hat, body, arms and legs. */
package net.minecraft;

import java.util.List;

public class class_572<T extends class_1309> extends class_3879 {
    private final List<class_630> parts;

    public class_572(class_630 root) {
        parts = java.util.stream.Stream.of("head", "hat", "body", "left_arm", "right_arm", "left_leg", "right_leg")
                .map(root::method_32086).toList();
    }

    /** The humanoid's parts as the game lays them out: head and hat, body, then arms and legs at their pivots. */
    public static class_5609 method_32011(class_5605 dilation, float pivotOffsetY) {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32098(-4, -8, -4, 8, 8, 8, dilation), class_5603.method_32090(0, pivotOffsetY, 0));
        root.method_32117("hat", class_5606.method_32108().method_32101(32, 0).method_32098(-4, -8, -4, 8, 8, 8, new class_5605(dilation.radius() + 0.5F)),
                class_5603.method_32090(0, pivotOffsetY, 0));
        root.method_32117("body", class_5606.method_32108().method_32101(16, 16).method_32098(-4, 0, -2, 8, 12, 4, dilation), class_5603.method_32090(0, pivotOffsetY, 0));
        root.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16).method_32098(-3, -2, -2, 4, 12, 4, dilation), class_5603.method_32090(-5, 2 + pivotOffsetY, 0));
        root.method_32117("left_arm", class_5606.method_32108().method_32101(40, 16).method_32096().method_32098(-1, -2, -2, 4, 12, 4, dilation), class_5603.method_32090(5, 2 + pivotOffsetY, 0));
        root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 16).method_32098(-2, 0, -2, 4, 12, 4, dilation), class_5603.method_32090(-1.9F, 12 + pivotOffsetY, 0));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(0, 16).method_32096().method_32098(-2, 0, -2, 4, 12, 4, dilation), class_5603.method_32090(1.9F, 12 + pivotOffsetY, 0));
        return mesh;
    }

    /**
     * Draws all seven parts as laid out, with no scaling for a baby and no hidden parts.
     * Minecraft's model shrinks a child's parts and skips any part whose visible flag is off.
     */
    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        parts.forEach(part -> part.method_22699(matrices, vertices, light, overlay, color));
    }
}
