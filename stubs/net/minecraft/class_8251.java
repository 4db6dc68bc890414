/** Stand-in for Minecraft's VertexSorter (class_8251): the order in which quads are drawn; the stand-in host draws none. */
package net.minecraft;

public interface class_8251 {
    class_8251 field_43360 = new class_8251() { };

    static class_8251 method_49906(float x, float y, float z) {
        return new class_8251() { };
    }
}
