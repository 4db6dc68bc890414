/** Stand-in for Minecraft's ServerWorldAccess (class_5425): a world that belongs to a server world. */
package net.minecraft;

public interface class_5425 extends class_1936 {
    class_3218 method_8410();
}
