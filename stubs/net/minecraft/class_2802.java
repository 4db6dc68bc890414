/** Stand-in for Minecraft's ChunkManager (class_2802): hands out the chunks of a level. */
package net.minecraft;

public abstract class class_2802 {
    public abstract class_2818 method_21730(int x, int z);
}
