/** Stand-in for Minecraft's NbtFloat (class_2494): a float NBT value. */
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public final class class_2494 extends class_2514 {
    private final float value;

    private class_2494(float value) {
        this.value = value;
    }

    /**
     * Always builds a new object, while Minecraft hands back its shared ZERO for 0.0f.
     */
    public static class_2494 method_23244(float value) {
        return new class_2494(value);
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    public byte method_10711() {
        return 5;
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        output.writeFloat(value);
    }
}
