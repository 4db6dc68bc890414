/** Stand-in for Minecraft's DamageTypeTags (class_8103): the damage type tags the mod asks about. */
package net.minecraft;

public final class class_8103 {
    public static final class_6862<class_8110> field_42241 = tag("is_fall");
    public static final class_6862<class_8110> field_42247 = tag("is_projectile");
    public static final class_6862<class_8110> field_42249 = tag("is_explosion");

    private static class_6862<class_8110> tag(String name) {
        return class_6862.method_40092(class_7924.field_42534, class_2960.method_60654(name));
    }
}
