/** Stand-in for Minecraft's VertexConsumerProvider (class_4597): hands out a vertex consumer per render layer. */
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    static class_4598 method_22991(class_9799 buffer) {
        return new class_4598(buffer, Map.of());
    }

    static class_4598 method_22992(Map<class_1921, class_9799> layerBuffers, class_9799 fallback) {
        return new class_4598(fallback, layerBuffers);
    }

    /**
     * Keeps the vertices given for each layer until they are drawn. Drawing sets up the layer's
     * state, adds the vertices to the frame's log, then clears the state.
     */
    class class_4598 implements class_4597 {
        /** Everything drawn since the log was last cleared, in order. */
        public static final List<Drawn> DRAWN = new ArrayList<>();

        private final Map<class_1921, Vertices> pending = new LinkedHashMap<>();
        private int drawn;

        protected class_4598(class_9799 fallback, Map<class_1921, class_9799> layerBuffers) {
        }

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return pending.computeIfAbsent(layer, l -> new Vertices());
        }

        /** The vertices given for a layer and not drawn yet: x, y, z and alpha (0 to 255) each. */
        public List<float[]> pending(class_1921 layer) {
            Vertices vertices = pending.get(layer);
            return vertices == null ? List.of() : vertices.positions;
        }

        public void method_22993() {
            for (class_1921 layer : List.copyOf(pending.keySet())) {
                method_22994(layer);
            }
        }

        public void method_22994(class_1921 layer) {
            Vertices vertices = pending.remove(layer);
            if (vertices != null && !vertices.positions.isEmpty()) {
                layer.method_23516();
                DRAWN.add(new Drawn(layer, vertices.positions));
                drawn += vertices.positions.size();
                layer.method_23518();
            }
        }
    }

    /** One draw: a layer and its vertices. */
    record Drawn(class_1921 layer, List<float[]> vertices) {
    }

    /** A consumer that keeps the position and alpha of each vertex. */
    final class Vertices implements class_4588 {
        final List<float[]> positions = new ArrayList<>();

        @Override
        public class_4588 method_22912(float x, float y, float z) {
            positions.add(new float[]{x, y, z, 255});
            return this;
        }

        @Override
        public class_4588 method_1336(int red, int green, int blue, int alpha) {
            if (!positions.isEmpty()) {
                positions.get(positions.size() - 1)[3] = alpha;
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
    }
}
