/** Stand-in for Minecraft's DataComponentTypes (class_9334): the vanilla components this mod reads and writes. */
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9334 {
    public static final class_9331<class_9279> field_49628 = register("custom_data", class_9279.field_49303);
    public static final class_9331<Integer> field_50071 = register("max_stack_size", Codec.intRange(1, 99));
    public static final class_9331<Integer> field_50072 = register("max_damage", Codec.INT);
    public static final class_9331<Integer> field_49629 = register("damage", Codec.INT);
    /** Enchantments and attribute modifiers are not saved by the stand-in host: no codec. */
    public static final class_9331<class_9304> field_49633 = register("enchantments", null);
    public static final class_9331<class_9285> field_49636 = register("attribute_modifiers", null);
    /** A name given to the stack (an anvil's); not saved by the stand-in host either. */
    public static final class_9331<class_2561> field_49631 = register("custom_name", null);
    public static final class_9331<class_1814> field_50073 = register("rarity", Codec.STRING.xmap(class_1814::valueOf, class_1814::name));

    private static <T> class_9331<T> register(String name, Codec<T> codec) {
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60654(name), class_9331.<T>method_57873().method_57881(codec).method_57880());
    }
}
