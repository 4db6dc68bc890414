/** Stand-in for Minecraft's ModelPart (class_630): a built part with its cuboids, transform and named children, drawn as quads. */
package net.minecraft;

import java.util.List;
import java.util.Map;

import org.joml.Quaternionf;

public final class class_630 {
    private final List<class_5606.Cuboid> cuboids;
    private final class_5603 transform;
    private final Map<String, class_630> children;

    class_630(List<class_5606.Cuboid> cuboids, class_5603 transform, Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.transform = transform;
        this.children = children;
    }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) {
            throw new java.util.NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /**
     * Draws each cuboid (grown by its dilation) as six quads, in sixteenths of a block, then the
     * children, all in the frame of the part's pivot and rotation.
     */
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        matrices.method_22903();
        matrices.method_46416(transform.pivotX() / 16.0F, transform.pivotY() / 16.0F, transform.pivotZ() / 16.0F);
        matrices.method_22907(new Quaternionf().rotationZYX(transform.roll(), transform.yaw(), transform.pitch()));
        class_4587.class_4665 entry = matrices.method_23760();
        for (class_5606.Cuboid cuboid : cuboids) {
            float grow = cuboid.dilation().radius();
            float[] from = {cuboid.x() - grow, cuboid.y() - grow, cuboid.z() - grow};
            float[] size = {cuboid.sizeX() + 2 * grow, cuboid.sizeY() + 2 * grow, cuboid.sizeZ() + 2 * grow};
            // A face lies on the low or high side of one axis; its corners go round the other two.
            for (int face = 0; face < 6; face++) {
                int axis = face / 2;
                float[] normal = new float[3];
                normal[axis] = face % 2 * 2 - 1;
                for (int corner = 0; corner < 4; corner++) {
                    float[] p = from.clone();
                    p[axis] += face % 2 * size[axis];
                    p[(axis + 1) % 3] += corner == 1 || corner == 2 ? size[(axis + 1) % 3] : 0;
                    p[(axis + 2) % 3] += corner >= 2 ? size[(axis + 2) % 3] : 0;
                    vertices.method_22918(entry.method_23761(), p[0] / 16, p[1] / 16, p[2] / 16).method_39415(color).method_22913(0, 0)
                            .method_22922(overlay).method_60803(light).method_60831(entry, normal[0], normal[1], normal[2]);
                }
            }
        }
        children.values().forEach(child -> child.method_22699(matrices, vertices, light, overlay, color));
        matrices.method_22909();
    }
}
