/** Stand-in for Minecraft's NbtLong (class_2503): a long NBT value. */
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public final class class_2503 extends class_2514 {
    private final long value;

    private class_2503(long value) {
        this.value = value;
    }

    public static class_2503 method_23251(long value) {
        // Builds a new value on each call, while Minecraft reuses cached values for small longs.
        return new class_2503(value);
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    public byte method_10711() {
        return 4;
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        output.writeLong(value);
    }
}
