/** Stand-in for Minecraft's VertexSorter (class_8251): the order in which quads are drawn. */
package net.minecraft;

public interface class_8251 {
    class_8251 field_43360 = byDistance(0, 0, 0);

    static class_8251 method_49906(float x, float y, float z) {
        return byDistance(x, y, z);
    }

    private static class_8251 byDistance(float x, float y, float z) {
        return new class_8251() { };
    }
}
