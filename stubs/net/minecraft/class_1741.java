/** Stand-in for Minecraft's ArmorMaterial (class_1741): what a piece of armor is made of. */
package net.minecraft;

public class class_1741 {
}
