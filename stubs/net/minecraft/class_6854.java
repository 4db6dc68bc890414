/** Stand-in for Minecraft's FogShape (class_6854). */
package net.minecraft;

public enum class_6854 { }
