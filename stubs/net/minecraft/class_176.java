/** Stand-in for Minecraft's LootContextType (class_176): the kind of context a loot table is rolled in. */
package net.minecraft;

public record class_176(String id) {
}
