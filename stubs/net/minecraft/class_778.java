/** Stand-in for Minecraft's BlockModelRenderer (class_778): passes the quads of a baked model to a vertex consumer. */
package net.minecraft;

public class class_778 {
    public void method_3367(class_4587.class_4665 entry, class_4588 consumer, class_2680 state, class_1087 model,
            float red, float green, float blue, int light, int overlay) {
        // Seeded once for all seven lists; the game reseeds with 42 before each side.
        class_5819 random = class_5819.method_43049(42);
        for (int side = 0; side <= 6; side++) {
            for (class_777 quad : model.method_4707(state, side == 6 ? null : class_2350.values()[side], random)) {
                int[] data = quad.method_3357();
                int stride = data.length / 4;
                class_2350 face = quad.method_3358();
                for (int i = 0; i < 4; i++) {
                    int at = i * stride;
                    // Tints each quad; the game tints only quads with a colour index and draws the
                    // rest white.
                    consumer.method_22918(entry.method_23761(), Float.intBitsToFloat(data[at]), Float.intBitsToFloat(data[at + 1]), Float.intBitsToFloat(data[at + 2]))
                            .method_22915(red, green, blue, 1).method_22913(Float.intBitsToFloat(data[at + 4]), Float.intBitsToFloat(data[at + 5]))
                            .method_22922(overlay).method_60803(light).method_60831(entry, face.method_10148(), face.method_10164(), face.method_10165());
                }
            }
        }
    }
}
