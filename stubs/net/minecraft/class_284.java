/** Stand-in for Minecraft's GlUniform (class_284): a shader uniform's values, kept in memory. */
package net.minecraft;

import java.nio.FloatBuffer;

public class class_284 {
    private final FloatBuffer data = FloatBuffer.allocate(4);

    public FloatBuffer method_35664() {
        return data;
    }

    public void method_1249(float x, float y, float z) {
        data.put(0, x).put(1, y).put(2, z);
    }
}
