/** Stand-in for HoloGui's HoloGuiRenderTools: fills pass their quad to the buffer; text needs a font and draws nothing. */
package mcjty.hologui.gui;

import org.joml.Matrix4f;

import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

public class HoloGuiRenderTools {
    private static final int CONTROL = 0x66335566;
    private static final int CONTROL_HOVER = 0x996acfff;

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

    public static void renderFittedText(class_4587 matrixStack, class_4597 buffer, double x, double y, String text, int color, float scale, double w) {
    }

    public static void renderControlText(class_4587 matrixStack, class_4597 buffer, double x, double y, double w, double h, String text, int color, float scale) {
    }
}
