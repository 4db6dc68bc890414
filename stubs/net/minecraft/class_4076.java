/** Stand-in for Minecraft's ChunkSectionPos (class_4076): 16-block section coordinates. */
package net.minecraft;

public class class_4076 {
    public static int method_42615(double coord) {
        return (int) Math.floor(coord) >> 4;
    }

    public static long method_18685(int x, int y, int z) {
        return ((long) x & 0x3FFFFFL) << 42 | (long) y & 0xFFFFFL | ((long) z & 0x3FFFFFL) << 20;
    }
}
