/** Stand-in for Minecraft's ScreenHandler (class_1703): an open container; the stand-in host has no screens to update. */
package net.minecraft;

public class class_1703 {
    public void method_7623() {
    }
}
