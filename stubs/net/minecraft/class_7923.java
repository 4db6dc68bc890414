/** Stand-in for Minecraft's Registries (class_7923): the built-in registries, kept in a root registry. */
package net.minecraft;

public final class class_7923 {
    public static final class_2370<class_2378<?>> field_41167 = new class_2370<>(class_5321.method_29180(class_2960.method_60654("root")));

    public static final class_2378<class_2248> field_41175 = register(class_7924.field_41254, new class_2348<>("air", class_7924.field_41254));
    public static final class_2378<class_1792> field_41178 = register(class_7924.field_41197, new class_2348<>("air", class_7924.field_41197));
    /**
     * Plain registry with no default; the game's fluid registry defaults to the empty fluid.
     */
    public static final class_2378<class_3611> field_41173 = create(class_7924.field_41270);
    public static final class_2378<class_3031<?>> field_41144 = create(class_7924.field_41267);
    public static final class_2378<class_2591<?>> field_41181 = create(class_7924.field_41255);
    public static final class_2378<class_2396<?>> field_41180 = create(class_7924.field_41210);
    public static final class_2378<class_3956<?>> field_41188 = create(class_7924.field_41217);
    public static final class_2378<class_1865<?>> field_41189 = create(class_7924.field_41216);
    public static final class_2378<class_9331<?>> field_49658 = create(class_7924.field_49659);
    public static final class_2378<class_3414> field_41172 = create(class_7924.field_41225);
    /**
     * Plain registry with no default; the game's entity type registry defaults to pig.
     */
    public static final class_2378<class_1299<?>> field_41177 = create(class_7924.field_41266);
    public static final class_2378<class_1291> field_41174 = create(class_7924.field_41208);
    /** Enchantments and damage types are data-driven; the host holds them beside the rest. */
    static final class_2378<class_1887> ENCHANTMENTS = create(class_7924.field_41265);
    static final class_2378<class_8110> DAMAGE_TYPES = create(class_7924.field_42534);

    public static <T> class_2378<T> create(class_5321<? extends class_2378<T>> key) {
        return register(key, new class_2370<>(key));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> class_2378<T> register(class_5321<? extends class_2378<T>> key, class_2370<T> registry) {
        field_41167.add((class_5321) class_5321.method_29179((class_5321) field_41167.method_30517(), key.method_29177()), registry);
        return registry;
    }

    /** The registry with this key, or null when the game has none. */
    @SuppressWarnings("unchecked")
    public static <T> class_2378<T> lookup(class_5321<? extends class_2378<T>> key) {
        return (class_2378<T>) field_41167.method_10223(key.method_29177());
    }
}
