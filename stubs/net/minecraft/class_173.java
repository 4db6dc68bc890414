/** Stand-in for Minecraft's LootContextTypes (class_173): the context types the mod's tables name. */
package net.minecraft;

public final class class_173 {
    public static final class_176 field_1172 = new class_176("minecraft:block");
}
