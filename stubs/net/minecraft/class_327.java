/** Stand-in for Minecraft's TextRenderer (class_327): draws text; a glyph here is a 6 units wide quad. */
package net.minecraft;

import org.joml.Matrix4f;

public class class_327 {
    /** The layer glyphs are drawn in. */
    public static final class_1921 TEXT = new class_1921("text");

    public int method_1727(String text) {
        return text.length() * 6;
    }

    public String method_27523(String text, int width) {
        return text.substring(0, Math.min(text.length(), width / 6));
    }

    /** Each glyph but a space is one 6 by 8 quad in the text layer. */
    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        class_4588 glyphs = vertexConsumers.getBuffer(TEXT);
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) != ' ') {
                float left = x + i * 6;
                glyphs.method_22918(matrix, left, y, 0).method_39415(color | 0xFF000000);
                glyphs.method_22918(matrix, left, y + 8, 0).method_39415(color | 0xFF000000);
                glyphs.method_22918(matrix, left + 6, y + 8, 0).method_39415(color | 0xFF000000);
                glyphs.method_22918(matrix, left + 6, y, 0).method_39415(color | 0xFF000000);
            }
        }
        return (int) x + method_1727(text);
    }

    public enum class_6415 {
        field_33993
    }
}
