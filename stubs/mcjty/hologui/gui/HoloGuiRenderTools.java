/** Stand-in for HoloGui's HoloGuiRenderTools: fills pass their quad to the buffer; text needs a font and draws nothing. */
package mcjty.hologui.gui;

import java.util.List;
import java.util.function.BiConsumer;

import org.joml.Matrix4f;

import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

public class HoloGuiRenderTools {
    private static final int CONTROL = 0x66335566;
    private static final int CONTROL_HOVER = 0x996acfff;

    /** The layer a hologram draws a layer's geometry in; the stand-in draws nothing, so it is the layer itself. */
    public static class_1921 guiRenderType(class_1921 type) {
        return type;
    }

    /** A rectangle of one ARGB colour on the panel plane. */
    public static void renderFill(class_4587 matrixStack, class_4597 buffer, double x, double y, double w, double h, int color) {
        Matrix4f matrix = matrixStack.method_23760().method_23761();
        class_4588 builder = buffer.getBuffer(class_1921.method_23583());
        builder.method_22918(matrix, (float) x, (float) y, 0).method_39415(color);
        builder.method_22918(matrix, (float) x, (float) (y + h), 0).method_39415(color);
        builder.method_22918(matrix, (float) (x + w), (float) (y + h), 0).method_39415(color);
        builder.method_22918(matrix, (float) (x + w), (float) y, 0).method_39415(color);
    }

    /** The box of a control, lighter while hovered. */
    public static void renderControl(class_4587 matrixStack, class_4597 buffer, double x, double y, double w, double h, boolean hovered) {
        renderFill(matrixStack, buffer, x, y, w, h, hovered ? CONTROL_HOVER : CONTROL);
    }

    /** A line of the given thickness from (x1, y1) to (x2, y2), as a quad. */
    public static void renderLine(class_4587 matrixStack, class_4597 buffer, double x1, double y1, double x2, double y2, double thickness, int color) {
        Matrix4f matrix = matrixStack.method_23760().method_23761();
        double length = Math.max(1.0E-6, Math.hypot(x2 - x1, y2 - y1));
        float nx = (float) (-(y2 - y1) / length * thickness / 2);
        float ny = (float) ((x2 - x1) / length * thickness / 2);
        class_4588 builder = buffer.getBuffer(class_1921.method_23583());
        builder.method_22918(matrix, (float) x1 - nx, (float) y1 - ny, 0).method_39415(color);
        builder.method_22918(matrix, (float) x1 + nx, (float) y1 + ny, 0).method_39415(color);
        builder.method_22918(matrix, (float) x2 + nx, (float) y2 + ny, 0).method_39415(color);
        builder.method_22918(matrix, (float) x2 - nx, (float) y2 - ny, 0).method_39415(color);
    }

    public static void renderText(class_4587 matrixStack, class_4597 buffer, double x, double y, String text, int color, float scale) {
    }

    /** An item's tooltip at (x, y), its lines passed through the modifier first; text draws nothing here. */
    public static void renderToolTip(class_4587 matrixStack, class_4597 buffer, class_1799 stack, int x, int y, BiConsumer<class_1799, List<class_2561>> modifier) {
    }

    public static void renderFittedText(class_4587 matrixStack, class_4597 buffer, double x, double y, String text, int color, float scale, double w) {
    }

    public static void renderControlText(class_4587 matrixStack, class_4597 buffer, double x, double y, double w, double h, String text, int color, float scale) {
    }
}
