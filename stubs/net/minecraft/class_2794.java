/** Stand-in for Minecraft's ChunkGenerator (class_2794): the stand-in host generates no terrain, so none exists. */
package net.minecraft;

public abstract class class_2794 {
}
