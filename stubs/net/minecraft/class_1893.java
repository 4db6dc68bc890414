/** Stand-in for Minecraft's Enchantments (class_1893): the keys of the vanilla enchantments the mod raises. */
package net.minecraft;

public final class class_1893 {
    public static final class_5321<class_1887> field_9124 = register("fire_aspect");
    public static final class_5321<class_1887> field_9110 = register("looting");

    private static class_5321<class_1887> register(String name) {
        class_5321<class_1887> key = class_5321.method_29179(class_7924.field_41265, class_2960.method_60654(name));
        ((class_2370<class_1887>) class_7923.ENCHANTMENTS).add(key, new class_1887());
        return key;
    }
}
