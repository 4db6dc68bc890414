/** Stand-in for Minecraft's ParticleTypes (class_2398): the vanilla particles the mod spawns. */
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11232 = new class_2400(false) {
    };
    public static final class_2400 field_11214 = new class_2400(false) {
    };
}
