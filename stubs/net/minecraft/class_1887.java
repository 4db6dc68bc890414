/** Stand-in for Minecraft's Enchantment (class_1887): an enchantment, known by its registry entry. */
package net.minecraft;

public class class_1887 {
}
