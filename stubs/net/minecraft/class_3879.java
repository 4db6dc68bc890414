/** Stand-in for Minecraft's Model (class_3879): something drawn into a vertex consumer. */
package net.minecraft;

public abstract class class_3879 {
    /** The layer the model's texture is drawn in; entity models draw theirs cut out, from both sides. */
    public class_1921 method_23500(class_2960 texture) {
        return class_1921.method_23578(texture);
    }

    public abstract void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color);
}
