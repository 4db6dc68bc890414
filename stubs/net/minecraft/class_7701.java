/** Stand-in for Minecraft's FeatureFlags (class_7701). */
package net.minecraft;

public final class class_7701 {
    public static final class_7697 field_40180 = new class_7697();
}
