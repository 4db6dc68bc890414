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

        private final Map<class_1921, class_287> pending = new LinkedHashMap<>();

        protected class_4598(class_9799 fallback, Map<class_1921, class_9799> layerBuffers) {
        }

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return pending.computeIfAbsent(layer, l -> new class_287(null, null, null));
        }

        /** The vertices given for a layer and not drawn yet: x, y, z and alpha (0 to 255) each. */
        public List<float[]> pending(class_1921 layer) {
            class_287 vertices = pending.get(layer);
            return vertices == null ? List.of() : vertices.vertices;
        }

        public void method_22993() {
            for (class_1921 layer : List.copyOf(pending.keySet())) {
                method_22994(layer);
            }
        }

        public void method_22994(class_1921 layer) {
            class_287 vertices = pending.remove(layer);
            if (vertices != null && !vertices.vertices.isEmpty()) {
                layer.method_23516();
                DRAWN.add(new Drawn(layer, vertices.vertices));
                layer.method_23518();
            }
        }
    }

    /** One draw: a layer and its vertices. */
    record Drawn(class_1921 layer, List<float[]> vertices) {
    }
}
