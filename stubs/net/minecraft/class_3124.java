/** Stand-in for Minecraft's OreFeatureConfig (class_3124): which blocks an ore replaces and with what. */
package net.minecraft;

import java.util.List;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class class_3124 implements class_3037 {
    public static final Codec<class_3124> field_24896 = RecordCodecBuilder.create(instance -> instance.group(
            class_5876.field_29066.listOf().fieldOf("targets").forGetter(c -> c.field_29063),
            Codec.intRange(0, 64).fieldOf("size").forGetter(c -> c.field_13723),
            Codec.floatRange(0, 1).fieldOf("discard_chance_on_air_exposure").forGetter(c -> c.field_29064)
    ).apply(instance, class_3124::new));

    public final List<class_5876> field_29063;
    public final int field_13723;
    public final float field_29064;

    public class_3124(List<class_5876> targets, int size, float discardOnAirChance) {
        this.field_29063 = targets;
        this.field_13723 = size;
        this.field_29064 = discardOnAirChance;
    }

    /** A rule for the block replaced and the ore state put there. */
    public static class class_5876 {
        public static final Codec<class_5876> field_29066 = RecordCodecBuilder.create(instance -> instance.group(
                class_3825.field_25012.fieldOf("target").forGetter(t -> t.field_29067),
                class_2680.field_24734.fieldOf("state").forGetter(t -> t.field_29068)
        ).apply(instance, class_5876::new));

        public final class_3825 field_29067;
        public final class_2680 field_29068;

        public class_5876(class_3825 target, class_2680 state) {
            this.field_29067 = target;
            this.field_29068 = state;
        }
    }
}
