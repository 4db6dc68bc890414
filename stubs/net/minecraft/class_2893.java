/** Stand-in for Minecraft's GenerationStep (class_2893). */
package net.minecraft;

public final class class_2893 {
    /** The steps in which features generate. */
    public enum class_2895 {
        field_13176
    }
}
