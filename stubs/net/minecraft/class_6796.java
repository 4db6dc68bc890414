/** Stand-in for Minecraft's PlacedFeature (class_6796): a configured feature and the modifiers that choose where it is placed. */
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record class_6796(class_6880<class_2975<?, ?>> comp_334, List<class_6797> comp_335) {
    public static final Codec<class_6796> field_35730 = RecordCodecBuilder.create(instance -> instance.group(
            class_2960.field_25139.<class_6880<class_2975<?, ?>>>xmap(
                    id -> class_7923.lookup(class_7924.field_41239).method_40290(class_5321.method_29179(class_7924.field_41239, id)),
                    entry -> entry.method_40230().orElseThrow().method_29177()).fieldOf("feature").forGetter(class_6796::comp_334),
            class_6797.field_35716.listOf().optionalFieldOf("placement", List.of()).forGetter(class_6796::comp_335)
    ).apply(instance, class_6796::new));

    /** Each modifier in turn makes the positions from those before it; the feature is tried at every one. */
    public boolean method_39650(class_5281 world, class_2794 generator, class_5819 random, class_2338 origin) {
        Stream<class_2338> positions = Stream.of(origin);
        for (class_6797 modifier : comp_335) {
            positions = positions.flatMap(pos -> modifier.method_14452(world, this, random, pos));
        }
        return positions.map(pos -> comp_334.comp_349().method_12862(world, generator, random, pos)).reduce(false, Boolean::logicalOr);
    }
}
