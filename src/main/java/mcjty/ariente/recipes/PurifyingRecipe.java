/*
 * Defines a single-input recipe of the PURIFYING type that matches when its ingredient accepts the
 * stack in slot 0 of a class_9696, and hands out copies of its result. Serializer reads ingredient
 * and result from data and derives the id from the result item's registry id. Its network codec
 * instead writes the id, ingredient and result explicitly, in that order.
 */
package mcjty.ariente.recipes;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9696;

public record PurifyingRecipe(class_2960 id, class_1856 ingredient, class_1799 result) implements class_1860<class_9696> {

    @Override
    public boolean method_8115(class_9696 input, class_1937 level) {
        // Only slot 0 is tested; the level plays no part in matching.
        return ingredient.method_8093(input.method_59984(0));
    }

    @Override
    public class_1799 method_8116(class_9696 input, class_7225.class_7874 registries) {
        // A copy is returned so callers may change it without altering the stored result;
        // method_8110 does the same.
        return result.method_7972();
    }

    @Override
    public boolean method_8113(int width, int height) {
        // Grid size is ignored, since the recipe works on a single stack.
        return true;
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 registries) {
        return result.method_7972();
    }

    @Override
    public class_2371<class_1856> method_8117() {
        return class_2371.method_10212(class_1856.field_9017, ingredient);
    }

    @Override
    public boolean method_8118() {
        return true;
    }

    public class_2960 getId() {
        return id;
    }

    @Override
    public class_1865<?> method_8119() {
        return BlueprintRecipeRegistry.PURIFYING_SERIALIZER.get();
    }

    @Override
    public class_3956<?> method_17716() {
        return BlueprintRecipeRegistry.PURIFYING.get();
    }

    public static class Serializer implements class_1865<PurifyingRecipe> {

        private static final MapCodec<PurifyingRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
                .group(class_1856.field_46096.fieldOf("ingredient").forGetter(PurifyingRecipe::ingredient),
                        class_1799.field_49747.fieldOf("result").forGetter(PurifyingRecipe::result))
                .apply(instance, (ingredient, result) -> new PurifyingRecipe(
                        class_7923.field_41178.method_10221(result.method_7909()), ingredient, result)));

        private static final class_9139<class_9129, PurifyingRecipe> STREAM_CODEC =
                class_9139.method_56437((buffer, recipe) -> {
                    buffer.method_10812(recipe.id());
                    class_1856.field_48355.encode(buffer, recipe.ingredient());
                    class_1799.field_48349.encode(buffer, recipe.result());
                }, buffer -> new PurifyingRecipe(buffer.method_10810(),
                        class_1856.field_48355.decode(buffer), class_1799.field_48349.decode(buffer)));

        @Override
        public MapCodec<PurifyingRecipe> method_53736() {
            return CODEC;
        }

        @Override
        public class_9139<class_9129, PurifyingRecipe> method_56104() {
            return STREAM_CODEC;
        }
    }
}
