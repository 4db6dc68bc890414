/** Stand-in for Minecraft's LightmapTextureManager (class_765): the light texture; the stand-in host has none to fill. */
package net.minecraft;

public class class_765 {
}
