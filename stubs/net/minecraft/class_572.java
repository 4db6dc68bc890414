/** Stand-in for Minecraft's BipedEntityModel (class_572): a humanoid model of head, hat, body, arms and legs. */
package net.minecraft;

import java.util.List;

public class class_572<T extends class_1309> extends class_3879 {
    private final List<class_630> parts;

    public class_572(class_630 root) {
        parts = java.util.stream.Stream.of("head", "hat", "body", "left_arm", "right_arm", "left_leg", "right_leg")
                .map(root::method_32086).toList();
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        parts.forEach(part -> part.method_22699(matrices, vertices, light, overlay, color));
    }
}
