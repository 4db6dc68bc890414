/** Stand-in for Minecraft's Rarity (class_1814): how rare an item is shown to be. */
package net.minecraft;

public enum class_1814 {
    field_8906, field_8907, field_8903, field_8904
}
