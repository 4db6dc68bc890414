/** Stand-in for Minecraft's ConfiguredFeature (class_2975): a feature with its config. */
package net.minecraft;

import com.mojang.serialization.Codec;

public record class_2975<FC extends class_3037, F extends class_3031<FC>>(F comp_332, FC comp_333) {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Codec<class_2975<?, ?>> field_25833 = class_7923.field_41144.method_39673()
            .<class_2975<?, ?>>dispatch("type", cf -> (class_3031) cf.comp_332(), feature -> (com.mojang.serialization.MapCodec) feature.method_28627());

    public boolean method_12862(class_5281 world, class_2794 generator, class_5819 random, class_2338 origin) {
        return comp_332.method_40163(comp_333, world, generator, random, origin);
    }
}
