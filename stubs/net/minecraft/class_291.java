/** Stand-in for Minecraft's VertexBuffer (class_291): geometry uploaded once and drawn many times; nothing is drawn. */
package net.minecraft;

import org.joml.Matrix4f;

public class class_291 implements AutoCloseable {
    public class_291(class_8555 usage) {
    }

    public void method_1353() {
    }

    public static void method_1354() {
    }

    public void method_1352(class_9801 built) {
    }

    public void method_60829(class_9799.class_9800 indices) {
    }

    public void method_34427(Matrix4f view, Matrix4f projection, class_5944 program) {
    }

    @Override
    public void close() {
    }

    /** How often the buffer changes. */
    public enum class_8555 { field_44793 }
}
