/** Stand-in for Minecraft's BuiltBuffer (class_9801): the vertices a buffer builder finished. */
package net.minecraft;

public class class_9801 implements AutoCloseable {
    /** Quads kept for sorting again from another eye. */
    public class_9802 method_60819(class_9799 allocator, class_8251 sorter) {
        return new class_9802();
    }

    @Override
    public void close() {
    }

    /** The quad centres a translucent buffer is sorted by. */
    public static class class_9802 {
        public class_9799.class_9800 method_60824(class_9799 allocator, class_8251 sorter) {
            return new class_9799.class_9800();
        }
    }
}
