/** Stand-in for Minecraft's BackgroundRenderer (class_758): sky colour and fog; nothing is drawn. */
package net.minecraft;

public class class_758 {
    public static void method_3210(class_4184 camera, float tickDelta, class_638 world, int viewDistance, float skyDarkness) {
    }

    public static void method_3211(class_4184 camera, class_4596 fogType, float viewDistance, boolean thickFog, float tickDelta) {
    }

    public static void method_3212() {
    }

    /** Which fog is applied. */
    public enum class_4596 { field_20945, field_20946 }
}
