/** Stand-in for Minecraft's BlockRenderView (class_1920): the blocks a model is drawn among. */
package net.minecraft;

public interface class_1920 extends class_1922 {
}
