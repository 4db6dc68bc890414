/** Stand-in for Minecraft's TextRenderer (class_327): draws text; a glyph here is 6 units wide and draws nothing. */
package net.minecraft;

import org.joml.Matrix4f;

public class class_327 {
    public int method_1727(String text) {
        return text.length() * 6;
    }

    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        return (int) x + method_1727(text);
    }

    public enum class_6415 {
        field_33993, field_33994, field_33995
    }
}
