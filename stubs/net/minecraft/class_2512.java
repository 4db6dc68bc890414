/** Stand-in for Minecraft's NbtHelper (class_2512): block states to and from NBT. */
package net.minecraft;

public final class class_2512 {
    public static class_2487 method_10686(class_2680 state) {
        return (class_2487) class_2680.field_24734.encodeStart(class_2509.field_11560, state).getOrThrow();
    }

    /** An unknown block or a bad property gives air, as Minecraft's reader does. */
    public static class_2680 method_10681(class_7871<class_2248> blocks, class_2487 nbt) {
        return class_2680.field_24734.parse(class_2509.field_11560, nbt).result().orElse(class_2246.field_10124.method_9564());
    }
}
