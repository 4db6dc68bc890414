/** Stand-in for Minecraft's DataFixTypes (class_4284): no data is upgraded on the stand-in host. */
package net.minecraft;

public enum class_4284 {
}
