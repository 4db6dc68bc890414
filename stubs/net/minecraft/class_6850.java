/** Stand-in for Minecraft's ChunkRendererRegionBuilder (class_6850): what a chunk rebuild reads blocks through. */
package net.minecraft;

public class class_6850 {
}
