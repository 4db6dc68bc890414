/** Stand-in for Minecraft's AffineTransformation (class_4590): a transformation matrix. */
package net.minecraft;

import org.joml.Matrix4f;

public class class_4590 {
    private final Matrix4f matrix;

    public class_4590(Matrix4f matrix) {
        this.matrix = matrix;
    }

    public Matrix4f method_22936() {
        return new Matrix4f(matrix);
    }
}
