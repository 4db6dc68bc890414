/** Stand-in for Minecraft's RenderTickCounter (class_9779): the fraction of a tick at this frame. */
package net.minecraft;

public class class_9779 {
    /** The stand-in host renders its frames on tick boundaries. */
    public float method_60637(boolean ignoreFreeze) {
        return 0;
    }
}
