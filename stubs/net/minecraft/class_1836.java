/** Stand-in for Minecraft's TooltipType (class_1836): whether advanced tooltips are on. */
package net.minecraft;

public interface class_1836 {
    class_1836 field_41070 = () -> false;

    boolean method_8035();
}
