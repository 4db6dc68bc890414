/** Stand-in for Minecraft's SoundEvents (class_3417): the vanilla sounds the mod plays. */
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_15210 = class_3414.method_47908(class_2960.method_60654("entity.ender_eye.death"));
}
