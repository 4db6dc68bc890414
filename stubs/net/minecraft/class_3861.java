/** Stand-in for Minecraft's SmeltingRecipe (class_3861): what a furnace smelts. */
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_3861 extends class_1874 {
    public static final class_1865<class_3861> SERIALIZER = class_2378.method_10230(class_7923.field_41189, class_2960.method_60654("smelting"),
            new class_1865<>() {
                private final MapCodec<class_3861> codec = class_1874.codec(class_3861::new);
                private final class_9139<class_9129, class_3861> packetCodec = class_1874.packetCodec(class_3861::new);

                @Override
                public MapCodec<class_3861> method_53736() {
                    return codec;
                }

                @Override
                public class_9139<class_9129, class_3861> method_56104() {
                    return packetCodec;
                }
            });

    /**
     * Takes no group or recipe book category, unlike Minecraft's constructor, which takes both
     * ahead of the ingredient.
     */
    public class_3861(class_1856 ingredient, class_1799 result, float experience, int cookingTime) {
        super(ingredient, result, experience, cookingTime);
    }

    @Override
    public class_1865<?> method_8119() {
        return SERIALIZER;
    }

    @Override
    public class_3956<?> method_17716() {
        return class_3956.field_17546;
    }
}
