/** Stand-in for Minecraft's Fluid (class_3611): a kind of fluid, known by its id in the fluid registry. */
package net.minecraft;

public class class_3611 {
}
