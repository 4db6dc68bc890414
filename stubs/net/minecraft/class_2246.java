/** Stand-in for Minecraft's Blocks (class_2246): the vanilla blocks this mod and its data name. */
package net.minecraft;

/**
 * Only four blocks are registered here, unlike Minecraft, which registers every vanilla block in
 * this class.
 */
public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637().method_22488()));
    public static final class_2248 field_10340 = register("stone", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F).method_29292()));
    public static final class_2248 field_10445 = register("cobblestone", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 6.0F).method_29292()));
    public static final class_2248 field_9987 = register("bedrock", new class_2248(class_4970.class_2251.method_9637().method_9629(-1.0F, 3600000.0F)));

    private static class_2248 register(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60654(name), block);
    }
}
