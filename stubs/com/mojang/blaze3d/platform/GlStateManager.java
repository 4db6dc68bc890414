/** Stand-in for Minecraft's GlStateManager: only the blend factors the mod names. */
package com.mojang.blaze3d.platform;

public class GlStateManager {
    /** Source blend factors. */
    public enum class_4535 { ONE, SRC_ALPHA }

    /** Destination blend factors. */
    public enum class_4534 { ONE_MINUS_SRC_ALPHA }
}
