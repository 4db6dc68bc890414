/** Stand-in for Minecraft's StatusEffects (class_1294): the vanilla effects the mod applies. */
package net.minecraft;

/**
 * Only these three effects are registered here, unlike Minecraft.
 */
public final class class_1294 {
    public static final class_6880<class_1291> field_5924 = register("regeneration", true);
    public static final class_6880<class_1291> field_5905 = register("invisibility", true);
    public static final class_6880<class_1291> field_5925 = register("night_vision", true);

    private static class_6880<class_1291> register(String name, boolean beneficial) {
        return ((class_2370<class_1291>) class_7923.field_41174).add(class_5321.method_29179(class_7924.field_41208, class_2960.method_60654(name)), new class_1291(beneficial));
    }
}
