/** Stand-in for Minecraft's DrawContext (class_332): GUI drawing; it draws nothing. */
package net.minecraft;

public class class_332 {
    /** Returns the x where the text ends. */
    public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        return x + font.method_1727(text.getString());
    }
}
