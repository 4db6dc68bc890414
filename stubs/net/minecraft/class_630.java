/** Stand-in for Minecraft's ModelPart (class_630): a built part with its cuboids, transform and named children. */
package net.minecraft;

import java.util.List;
import java.util.Map;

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

    /** Rendering is not rebuilt: a part draws nothing. */
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
    }
}
