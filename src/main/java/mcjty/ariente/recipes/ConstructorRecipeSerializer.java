/*
 * Serializes constructor recipes in two ways: CODEC reads the data-file form with a result item,
 * an optional count and chance, and an input list, while STREAM_CODEC writes the full recipe, id
 * included, for network transfer. Data-file recipes take their id from the result item, whereas
 * streamed recipes keep the id they were sent with.
 */
package mcjty.ariente.recipes;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1799;
import net.minecraft.class_1865;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class ConstructorRecipeSerializer implements class_1865<ConstructorRecipe> {

    /**
     * Each input is an item plus a count limited to 1 to 99 that defaults to 1; a count out of
     * range fails decoding.
     */
    private static final Codec<class_1799> INPUT = RecordCodecBuilder.create(instance -> instance.group(
            class_7923.field_41178.method_39673().fieldOf("item").forGetter(class_1799::method_7909),
            Codec.intRange(1, 99).optionalFieldOf("count", 1).forGetter(class_1799::method_7947)
    ).apply(instance, class_1799::new));

    /**
     * chance must lie between 0 and 1 and defaults to 1, which BlueprintRarity maps to COMMON;
     * only result, count, chance and input are read, so this form has no id field.
     */
    private static final MapCodec<ConstructorRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            class_7923.field_41178.method_39673().fieldOf("result").forGetter(r -> r.getDestination().method_7909()),
            Codec.intRange(1, 99).optionalFieldOf("count", 1).forGetter(r -> r.getDestination().method_7947()),
            Codec.floatRange(0, 1).optionalFieldOf("chance", 1f).forGetter(ConstructorRecipe::getChance),
            INPUT.listOf().fieldOf("input").forGetter(ConstructorRecipe::getIngredientList)
    ).apply(instance, (item, count, chance, input) -> new ConstructorRecipe(
            new class_1799(item, count), chance, input.toArray(class_1799[]::new))));


    /**
     * The decoder reads the fields back in the order written here (id, destination, chance,
     * ingredients) into the id-taking constructor, so both sides must keep that order.
     */
    private static final class_9139<class_9129, ConstructorRecipe> STREAM_CODEC = class_9139.method_56437((buffer, recipe) -> {
        buffer.method_10812(recipe.getId());
        class_1799.field_48349.encode(buffer, recipe.getDestination());
        buffer.method_52941(recipe.getChance());
        class_1799.field_48350.encode(buffer, recipe.getIngredientList());
    }, buffer -> new ConstructorRecipe(
            buffer.method_10810(),
            class_1799.field_48349.decode(buffer),
            buffer.readFloat(),
            class_1799.field_48350.decode(buffer).toArray(class_1799[]::new)
    ));

    @Override
    public MapCodec<ConstructorRecipe> method_53736() {
        return CODEC;
    }

    @Override
    public class_9139<class_9129, ConstructorRecipe> method_56104() {
        return STREAM_CODEC;
    }
}
