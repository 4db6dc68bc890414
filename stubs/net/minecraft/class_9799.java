/** Stand-in for Minecraft's BufferAllocator (class_9799): memory for vertices; the stand-in keeps them in lists. */
package net.minecraft;

public class class_9799 implements AutoCloseable {
    public class_9799(int size) {
    }

    @Override
    public void close() {
    }

    /** A finished piece of the allocator's memory. */
    public static class class_9800 implements AutoCloseable {
        @Override
        public void close() {
        }
    }
}
