/** Stand-in for Minecraft's BlockEntityRenderDispatcher (class_824): hands block entities to their renderers. */
package net.minecraft;

public class class_824 {
}
