/** Stand-in for Minecraft's Baker (class_7775): handed to a model while it bakes; no model here asks it for anything. */
package net.minecraft;

public interface class_7775 {
}
