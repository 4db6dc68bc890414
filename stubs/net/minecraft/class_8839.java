/** Stand-in for Minecraft's AbstractServerCommandSource (class_8839). */
package net.minecraft;

public interface class_8839<S> extends class_2172 {
}
