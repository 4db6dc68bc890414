/*
 * Builds one textured quad for a beam between two points, turned to face the camera, and writes
 * its four corners through vertex. Each corner gets the current pose matrix, a plain white color
 * and one corner of the sprite's texture area.
 */
package mcjty.ariente.client;

import net.minecraft.class_1058;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;

public class BeamRenderTools {

    public static void drawBeam(class_4587 matrixStack, class_4588 buffer, class_1058 sprite, class_243 start, class_243 end, class_243 cameraPos, float width)
    {
        // The sideways offset is perpendicular to both the camera-to-start line and the beam, then
        // scaled to width. The quad is therefore 2 × width across and always faces the viewer.
        class_243 delta = start.method_1020(cameraPos).method_1036(end.method_1020(start)).method_1029().method_1021(width);
        class_243 p1 = start.method_1019(delta);
        class_243 p2 = end.method_1019(delta);
        class_243 p3 = end.method_1020(delta);
        class_243 p4 = start.method_1020(delta);

        // One face normal, taken from two quad edges, is shared by all four corners.
        class_243 normal = p2.method_1020(p1).method_1036(p3.method_1020(p1)).method_1029();

        // Corners run start+, end+, end−, start−, so U runs along the beam from start to end and V
        // runs across it.
        vertex(matrixStack, buffer, p1, normal, sprite.method_4594(), sprite.method_4593());
        vertex(matrixStack, buffer, p2, normal, sprite.method_4577(), sprite.method_4593());
        vertex(matrixStack, buffer, p3, normal, sprite.method_4577(), sprite.method_4575());
        vertex(matrixStack, buffer, p4, normal, sprite.method_4594(), sprite.method_4575());
    }

    private static void vertex(class_4587 matrixStack, class_4588 buffer, class_243 point, class_243 normal, float u, float v)
    {
        buffer.method_22918(matrixStack.method_23760().method_23761(), (float)point.field_1352, (float)point.field_1351, (float)point.field_1350)
                .method_1336(255, 255, 255, 255)
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_60803(0xf000f0)
                .method_60831(matrixStack.method_23760(), (float)normal.field_1352, (float)normal.field_1351, (float)normal.field_1350);
    }

}
