/** Stand-in for Minecraft's BufferBuilder (class_287): collects vertices into a built buffer. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_287 implements class_4588 {
    final List<float[]> vertices = new ArrayList<>();

    public class_287(class_9799 allocator, class_293.class_5596 drawMode, class_293 format) {
    }

    @Override
    public class_4588 method_22912(float x, float y, float z) {
        vertices.add(new float[]{x, y, z, 255});
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        // Only alpha is kept, on the last vertex; Minecraft's builder also stores red, green,
        // blue, texture, overlay, light and normals.
        if (!vertices.isEmpty()) {
            vertices.get(vertices.size() - 1)[3] = alpha;
        }
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        return this;
    }

    @Override
    public class_4588 method_22922(int overlay) {
        return this;
    }

    @Override
    public class_4588 method_60803(int light) {
        return this;
    }

    @Override
    public class_4588 method_22914(float x, float y, float z) {
        return this;
    }

    /** Null when nothing was added. */
    public class_9801 method_60794() {
        return vertices.isEmpty() ? null : new class_9801();
    }
}
