/** Stand-in for Minecraft's GameRenderer (class_757): the frame's camera, light texture and shader programs. */
package net.minecraft;

/**
 * Unlike the game's renderer, whose shaders load from resources, each static getter returns one
 * fixed program, and method_3195 always returns 0.
 */
public class class_757 {
    private static final class_5944 ENTITY_SOLID = new class_5944();
    private static final class_5944 POSITION = new class_5944();
    private static final class_5944 POSITION_TEX_COLOR = new class_5944();

    private final class_4184 field_18765 = new class_4184();
    private final class_765 lightmap = new class_765();

    public class_4184 method_19418() {
        return field_18765;
    }

    public class_765 method_22974() {
        return lightmap;
    }

    public float method_3195(float tickDelta) {
        return 0;
    }

    public static class_5944 method_34502() {
        return ENTITY_SOLID;
    }

    public static class_5944 method_34539() {
        return POSITION;
    }

    public static class_5944 method_34543() {
        return POSITION_TEX_COLOR;
    }
}
