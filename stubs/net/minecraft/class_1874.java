/** Stand-in for Minecraft's AbstractCookingRecipe (class_1874): one ingredient cooked into a result over some ticks. */
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * The ingredient list is not overridden, so it falls back to the interface default and does not
 * hold field_9061, unlike Minecraft's cooking recipes; there is also no group or category.
 */
public abstract class class_1874 implements class_1860<class_9696> {
    protected final class_1856 field_9061;
    protected final class_1799 field_9059;
    protected final float field_9057;
    protected final int field_9058;

    protected class_1874(class_1856 ingredient, class_1799 result, float experience, int cookingTime) {
        this.field_9061 = ingredient;
        this.field_9059 = result;
        this.field_9057 = experience;
        this.field_9058 = cookingTime;
    }

    @Override
    public boolean method_8115(class_9696 input, class_1937 world) {
        return field_9061.method_8093(input.method_59984(0));
    }

    @Override
    public class_1799 method_8116(class_9696 input, class_7225.class_7874 registries) {
        return method_59982(input, registries);
    }

    public class_1799 method_59982(class_9696 input, class_7225.class_7874 registries) {
        return field_9059.method_7972();
    }

    @Override
    public boolean method_8113(int width, int height) {
        return true;
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 registries) {
        return field_9059;
    }

    public int method_8167() {
        return field_9058;
    }

    /** The JSON form: ingredient, result, experience and cooking time, defaulting to 200 ticks. */
    static <T extends class_1874> MapCodec<T> codec(Factory<T> factory) {
        return RecordCodecBuilder.mapCodec(instance -> instance.group(
                class_1856.field_46096.fieldOf("ingredient").forGetter(r -> r.field_9061),
                class_1799.field_49747.fieldOf("result").forGetter(r -> r.field_9059),
                Codec.FLOAT.optionalFieldOf("experience", 0.0F).forGetter(r -> r.field_9057),
                Codec.INT.optionalFieldOf("cookingtime", 200).forGetter(r -> r.field_9058)
        ).apply(instance, factory::create));
    }

    static <T extends class_1874> class_9139<class_9129, T> packetCodec(Factory<T> factory) {
        return class_9139.method_56437((buf, recipe) -> {
            class_1856.field_48355.encode(buf, recipe.field_9061);
            class_1799.field_48349.encode(buf, recipe.field_9059);
            buf.method_52941(recipe.field_9057);
            buf.method_10804(recipe.field_9058);
        }, buf -> factory.create(class_1856.field_48355.decode(buf), class_1799.field_48349.decode(buf), buf.readFloat(), buf.method_10816()));
    }

    /** Makes a cooking recipe of one kind. */
    interface Factory<T extends class_1874> {
        T create(class_1856 ingredient, class_1799 result, float experience, int cookingTime);
    }
}
