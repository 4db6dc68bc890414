/** Stand-in for Minecraft's ItemRenderer (class_918): draws an item as one flat quad, since no item models are baked. */
package net.minecraft;

/**
 * Gives no model, unlike the game, and draws each stack as one flat quad, ignoring mode, hand and
 * model.
 */
public class class_918 {
    public class_1087 method_4019(class_1799 stack, class_1937 world, class_1309 entity, int seed) {
        return null;
    }

    public void method_23179(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay, class_1087 model) {
        method_23178(stack, mode, light, overlay, matrices, vertexConsumers, null, 0);
    }

    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices, class_4597 vertexConsumers, class_1937 world, int seed) {
        if (stack.method_7960()) {
            return;
        }
        class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_23583());
        float[][] corners = {{-0.5F, -0.5F}, {0.5F, -0.5F}, {0.5F, 0.5F}, {-0.5F, 0.5F}};
        for (float[] c : corners) {
            consumer.method_22918(matrices.method_23760().method_23761(), c[0], c[1], 0).method_1336(255, 255, 255, 255)
                    .method_22913(c[0] + 0.5F, c[1] + 0.5F).method_22922(overlay).method_60803(light)
                    .method_60831(matrices.method_23760(), 0, 0, 1);
        }
    }
}
