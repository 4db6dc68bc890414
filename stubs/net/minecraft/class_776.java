/** Stand-in for Minecraft's BlockRenderManager (class_776): draws block models; a model here is the full cube. */
package net.minecraft;

public class class_776 {
    private static final float[][] FACES = {
            {0, 0, 0, 1, 0, 0, 1, 0, 1, 0, 0, 1}, {0, 1, 0, 0, 1, 1, 1, 1, 1, 1, 1, 0},
            {0, 0, 0, 0, 1, 0, 1, 1, 0, 1, 0, 0}, {0, 0, 1, 1, 0, 1, 1, 1, 1, 0, 1, 1},
            {0, 0, 0, 0, 0, 1, 0, 1, 1, 0, 1, 0}, {1, 0, 0, 1, 1, 0, 1, 1, 1, 1, 0, 1}};
    private final class_778 modelRenderer = new class_778();

    public class_778 method_3350() {
        return modelRenderer;
    }

    /** Passes the six faces of the state's block to the solid layer; air and invisible blocks give nothing. */
    public void method_3353(class_2680 state, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        if (state.method_26215() || state.method_26217() != class_2464.field_11458) {
            return;
        }
        class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_23577());
        for (float[] face : FACES) {
            for (int v = 0; v < 12; v += 3) {
                consumer.method_22918(matrices.method_23760().method_23761(), face[v], face[v + 1], face[v + 2])
                        .method_39415(-1).method_22913(0, 0).method_22922(overlay).method_60803(light)
                        .method_60831(matrices.method_23760(), 0, 1, 0);
            }
        }
    }
}
