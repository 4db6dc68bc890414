/** Stand-in for Minecraft's DamageTypes (class_8111): the vanilla damage types the mod and the host use. */
package net.minecraft;

public final class class_8111 {
    public static final class_5321<class_8110> field_42329 = register("indirect_magic");
    public static final class_5321<class_8110> field_42330 = register("thorns");
    public static final class_5321<class_8110> field_42349 = register("magic");
    public static final class_5321<class_8110> field_42332 = register("fall");
    public static final class_5321<class_8110> field_42335 = register("mob_attack");
    public static final class_5321<class_8110> field_42336 = register("player_attack");

    /**
     * Also registers the type with its name as message id; the game's DamageTypes only makes keys.
     */
    private static class_5321<class_8110> register(String name) {
        class_5321<class_8110> key = class_5321.method_29179(class_7924.field_42534, class_2960.method_60654(name));
        ((class_2370<class_8110>) class_7923.DAMAGE_TYPES).add(key, new class_8110(name));
        return key;
    }
}
