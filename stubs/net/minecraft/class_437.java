/** Stand-in for Minecraft's Screen (class_437): an open menu; the stand-in host opens none. */
package net.minecraft;

public abstract class class_437 {
    /** Whether a shift key is held; the stand-in host has no keyboard, so it is set by whoever drives it. */
    public static boolean shiftDown;

    public static boolean method_25442() {
        return shiftDown;
    }
}
