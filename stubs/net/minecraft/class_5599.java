/** Stand-in for Minecraft's EntityModelLoader (class_5599): the entity model layers; the stand-in host bakes none. */
package net.minecraft;

public class class_5599 {
}
