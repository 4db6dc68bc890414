/** Stand-in for Minecraft's Profiler (class_3695): the stand-in host profiles nothing and hands reloaders none. */
package net.minecraft;

public interface class_3695 {
}
