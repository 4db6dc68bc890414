/*
 * Wraps a pose stack and a buffer source so module renderers can draw filled rectangles, borders,
 * scaled text, glyphs from a four-by-four atlas and items, each placed by the pose stack's current
 * matrix. text and item push a pose before they change it and pop it afterwards, so the caller's
 * transform is unchanged.
 */
package mcjty.ariente.display.client;

import mcjty.ariente.client.ArienteRenderType;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_811;

import org.joml.Matrix4f;

/** The drawing surface handed to module renderers: a pose stack plus render buffers, with a handful of convenience primitives. */
public record DisplayCanvas(class_4587 poses, class_4597 buffer) {

    /**
     * Nothing is drawn for a fully transparent color or a zero or negative size. The color splits
     * as 0x80FF0000 gives red 255, green 0, blue 0 and alpha 128; the unsigned shift keeps a high
     * alpha from turning negative.
     */
    public void fill(float x, float y, float width, float height, int argb) {
        if (argb >>> 24 == 0 || width <= 0 || height <= 0) {
            return;
        }
        class_4588 vertices = buffer.getBuffer(DisplayRenderType.SURFACE);
        Matrix4f matrix = poses.method_23760().method_23761();
        int red = (argb >> 16) & 0xFF;
        int green = (argb >> 8) & 0xFF;
        int blue = argb & 0xFF;
        int alpha = argb >>> 24;
        vertices.method_22918(matrix, x, y + height, 0).method_1336(red, green, blue, alpha);
        vertices.method_22918(matrix, x + width, y + height, 0).method_1336(red, green, blue, alpha);
        vertices.method_22918(matrix, x + width, y, 0).method_1336(red, green, blue, alpha);
        vertices.method_22918(matrix, x, y, 0).method_1336(red, green, blue, alpha);
    }

    /** A hairline border in the given color, drawn just inside the given rectangle. */
    public void border(float x, float y, float width, float height, int color) {
        // Four strips 0.6 thick, one along each edge of the rectangle.
        fill(x, y, width, 0.6f, color);
        fill(x, y + height - 0.6f, width, 0.6f, color);
        fill(x, y, 0.6f, height, color);
        fill(x + width - 0.6f, y, 0.6f, height, color);
    }

    /** Draw text at the given scale, trimmed to fit the given pixel width. */
    public void text(String text, float x, float y, int rgb, float scale, int maxWidth) {
        poses.method_22903();
        poses.method_22904(x, y, 0.06);
        poses.method_22905(scale, scale, scale);
        class_327 font = class_310.method_1551().field_1772;
        // The limit is measured in unscaled font units: a maxWidth of 50 at scale 0.5 allows 100.
        // Math.max keeps it at least 1.
        String fitted = font.method_27523(text, Math.max(1, (int) (maxWidth / scale)));
        font.method_27521(fitted, 0, 0, rgb, false, poses.method_23760().method_23761(),
                buffer, class_327.class_6415.field_33993, 0, 15728880);
        poses.method_22909();
    }

    public void alienGlyph(int glyph, float x, float y, float size, int rgb) {
        class_4588 vertices = buffer.getBuffer(DisplayRenderType.ALIEN_FONT);
        Matrix4f matrix = poses.method_23760().method_23761();
        // The low two bits pick the column and the next two the row, each cell a quarter of the
        // atlas; glyph 6 gives u 0.5 and v 0.25. Higher bits are ignored.
        float u = (glyph & 3) / 4f;
        float v = ((glyph >> 2) & 3) / 4f;
        int red = (rgb >> 16) & 0xFF;
        int green = (rgb >> 8) & 0xFF;
        int blue = rgb & 0xFF;
        vertices.method_22918(matrix, x, y + size, 0.06f).method_22913(u, v + 0.25f).method_1336(red, green, blue, 255);
        vertices.method_22918(matrix, x + size, y + size, 0.06f).method_22913(u + 0.25f, v + 0.25f).method_1336(red, green, blue, 255);
        vertices.method_22918(matrix, x + size, y, 0.06f).method_22913(u + 0.25f, v).method_1336(red, green, blue, 255);
        vertices.method_22918(matrix, x, y, 0.06f).method_22913(u, v).method_1336(red, green, blue, 255);
    }

    public void item(class_1799 stack, float x, float y) {
        poses.method_22903();
        // Moves to the centre of a 16 by 16 slot; the negative y scale flips the item upright for
        // the canvas's y axis.
        poses.method_22904(x + 8, y + 8, 0.18);
        poses.method_22905(16, -16, 0.01f);
        // Each render type the item asks for is swapped for ArienteRenderType.displayItem of that
        // type.
        class_310.method_1551().method_1480().method_23178(stack, class_811.field_4317, 15728880,
                class_4608.field_21444, poses, type -> buffer.getBuffer(ArienteRenderType.displayItem(type)),
                class_310.method_1551().field_1687, 0);
        poses.method_22909();
    }
}
