/** Stand-in for Minecraft's TooltipType (class_1836): the kind of tooltip asked for. */
package net.minecraft;

public interface class_1836 {
    class_1836 field_41070 = new class_1836() {
    };
}
