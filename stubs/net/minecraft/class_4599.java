/** Stand-in for Minecraft's BufferBuilderStorage (class_4599): the frame's shared buffers. */
package net.minecraft;

public class class_4599 {
    private final class_4597.class_4598 entity = class_4597.method_22991(new class_9799(786432));

    public class_4597.class_4598 method_23000() {
        return entity;
    }
}
