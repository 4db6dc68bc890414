/** Stand-in for Minecraft's RegistryEntryLookup (class_7871): finds entries by key. */
package net.minecraft;

public interface class_7871<T> {
}
