/** Stand-in for Minecraft's TrackedDataHandlerRegistry (class_2943): the kinds of synced values the mod uses. */
package net.minecraft;

import org.joml.Vector3f;

public final class class_2943 {
    public static final class_2941<Float> field_13320 = new class_2941<>() { };
    public static final class_2941<Vector3f> field_42237 = new class_2941<>() { };
    public static final class_2941<Boolean> field_13323 = new class_2941<>() { };
    public static final class_2941<Integer> field_13327 = new class_2941<>() { };
}
