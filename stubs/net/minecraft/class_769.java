/** Stand-in for Minecraft's BuiltChunkStorage (class_769): the chunk sections around the view; none are built on the stand-in host. */
package net.minecraft;

public class class_769 {
    public final class_846.class_851[] field_4150 = new class_846.class_851[0];
}
