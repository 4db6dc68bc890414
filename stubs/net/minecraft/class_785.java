/** Stand-in for Minecraft's ModelElement (class_785): a cuboid of a JSON model; the stand-in host reads none. */
package net.minecraft;

public class class_785 {
}
