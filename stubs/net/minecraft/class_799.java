/** Stand-in for Minecraft's ModelOverride (class_799): an item model's override; the stand-in host reads none. */
package net.minecraft;

public class class_799 {
}
