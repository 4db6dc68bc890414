/** Stand-in for Minecraft's ResourceType (class_3264): client resources (the only kind mods here add listeners for). */
package net.minecraft;

public enum class_3264 {
    field_14188
}
