/*
 * Shared class_2746 block-state properties named working, upper, lower, locked and power, created
 * once so every block refers to the same instances.
 */
package mcjty.ariente.blocks;

import net.minecraft.class_2746;

public class BlockProperties {
    public static final class_2746 WORKING = class_2746.method_11825("working");
    public static final class_2746 UPPER = class_2746.method_11825("upper");
    public static final class_2746 LOWER = class_2746.method_11825("lower");
    public static final class_2746 LOCKED = class_2746.method_11825("locked");
    public static final class_2746 POWER = class_2746.method_11825("power");
}
