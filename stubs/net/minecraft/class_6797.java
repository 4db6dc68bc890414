/**
 * Stand-in for Minecraft's PlacementModifier (class_6797): the count, in_square, height_range
 * (uniform, absolute bounds) and biome modifiers that placed feature data lists.
 */
package net.minecraft;

import java.util.Map;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;

public interface class_6797 {
    Codec<Integer> ABSOLUTE = Codec.INT.fieldOf("absolute").codec();
    Codec<HeightRange> UNIFORM = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.validate(t -> t.equals("minecraft:uniform") ? DataResult.success(t) : DataResult.error(() -> "Unknown height " + t))
                    .fieldOf("type").forGetter(h -> "minecraft:uniform"),
            ABSOLUTE.fieldOf("min_inclusive").forGetter(HeightRange::min),
            ABSOLUTE.fieldOf("max_inclusive").forGetter(HeightRange::max)
    ).apply(instance, (type, min, max) -> new HeightRange(min, max)));
    Map<String, MapCodec<? extends class_6797>> TYPES = Map.of(
            "minecraft:count", Codec.intRange(0, 256).fieldOf("count").xmap(Count::new, Count::count),
            "minecraft:in_square", MapCodec.unit(new InSquare()),
            "minecraft:height_range", UNIFORM.fieldOf("height"),
            "minecraft:biome", MapCodec.unit(new Biome()));
    Codec<class_6797> field_35716 = Codec.STRING.validate(t -> TYPES.containsKey(t) ? DataResult.success(t)
            : DataResult.error(() -> "Unknown placement modifier " + t)).dispatch("type", class_6797::type, TYPES::get);

    /** The positions the feature is tried at, made from one position. */
    Stream<class_2338> method_14452(class_5281 world, class_6796 feature, class_5819 random, class_2338 pos);

    String type();

    /** The position repeated. */
    record Count(int count) implements class_6797 {
        public Stream<class_2338> method_14452(class_5281 world, class_6796 feature, class_5819 random, class_2338 pos) {
            return IntStream.range(0, count).mapToObj(i -> pos);
        }

        public String type() {
            return "minecraft:count";
        }
    }

    /** A random x and z in the chunk whose corner the position is. */
    record InSquare() implements class_6797 {
        public Stream<class_2338> method_14452(class_5281 world, class_6796 feature, class_5819 random, class_2338 pos) {
            return Stream.of(pos.method_10069(random.method_43048(16), 0, random.method_43048(16)));
        }

        public String type() {
            return "minecraft:in_square";
        }
    }

    /** A random y between the bounds, both included. */
    record HeightRange(int min, int max) implements class_6797 {
        public Stream<class_2338> method_14452(class_5281 world, class_6796 feature, class_5819 random, class_2338 pos) {
            return Stream.of(new class_2338(pos.method_10263(), min + random.method_43048(max - min + 1), pos.method_10260()));
        }

        public String type() {
            return "minecraft:height_range";
        }
    }

    /**
     * Keeps the position if the biome there lists the feature. The stand-in's biomes are those of
     * the level's dimension, and a biome lists the features that mods add to it.
     */
    record Biome() implements class_6797 {
        public Stream<class_2338> method_14452(class_5281 world, class_6796 feature, class_5819 random, class_2338 pos) {
            class_5321<class_6796> key = class_7923.lookup(class_7924.field_41245).method_29113(feature).orElse(null);
            return BiomeModifications.added().stream().anyMatch(added -> added.feature().equals(key)
                    && added.selector().test(dimension -> dimension == world.method_8410().method_27983())) ? Stream.of(pos) : Stream.empty();
        }

        public String type() {
            return "minecraft:biome";
        }
    }
}
