/** Stand-in for Minecraft's SpecialRecipeSerializer (class_1866): a recipe made in code, whose only data is its crafting category. */
package net.minecraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class class_1866<T extends class_3955> implements class_1865<T> {
    private final MapCodec<T> codec;
    private final class_9139<class_9129, T> packetCodec;

    public class_1866(class_7711<T> factory) {
        codec = RecordCodecBuilder.mapCodec(instance -> instance.group(
                class_7710.CODEC.fieldOf("category").forGetter(class_3955::method_45441)
        ).apply(instance, factory::method_45442));
        packetCodec = class_9139.method_56437((buffer, recipe) -> buffer.method_10817(recipe.method_45441()),
                buffer -> factory.method_45442(buffer.method_10818(class_7710.class)));
    }

    @Override
    public MapCodec<T> method_53736() {
        return codec;
    }

    @Override
    public class_9139<class_9129, T> method_56104() {
        return packetCodec;
    }

    /** Makes the recipe for a category. */
    @FunctionalInterface
    public interface class_7711<T extends class_3955> {
        T method_45442(class_7710 category);
    }
}
