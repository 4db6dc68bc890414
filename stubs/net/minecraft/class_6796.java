/** Stand-in for Minecraft's PlacedFeature (class_6796): a configured feature and where it is placed. */
package net.minecraft;

import java.util.List;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/*
 * The stand-in host knows no placement modifiers: a placed feature generates at the position it is
 * given, and a data file that lists modifiers is refused rather than silently placed elsewhere.
 */
public record class_6796(class_6880<class_2975<?, ?>> comp_334, List<String> comp_335) {
    private static final Codec<List<String>> PLACEMENT = Codec.STRING.listOf().validate(list -> list.isEmpty()
            ? DataResult.success(list) : DataResult.error(() -> "The stand-in host has no placement modifiers: " + list));

    public static final Codec<class_6796> field_35730 = RecordCodecBuilder.create(instance -> instance.group(
            class_2960.field_25139.<class_6880<class_2975<?, ?>>>xmap(
                    id -> class_7923.lookup(class_7924.field_41239).method_40290(class_5321.method_29179(class_7924.field_41239, id)),
                    entry -> entry.method_40230().orElseThrow().method_29177()).fieldOf("feature").forGetter(class_6796::comp_334),
            PLACEMENT.optionalFieldOf("placement", List.of()).forGetter(class_6796::comp_335)
    ).apply(instance, class_6796::new));

    public boolean method_39650(class_5281 world, class_2794 generator, class_5819 random, class_2338 origin) {
        return comp_334.comp_349().method_12862(world, generator, random, origin);
    }
}
