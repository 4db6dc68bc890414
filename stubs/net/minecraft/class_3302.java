/** Stand-in for Minecraft's ResourceReloader (class_3302): reloads its part when the resources load; the host runs it on its own thread. */
package net.minecraft;

public interface class_3302 {
    void reload(class_3300 manager);
}
