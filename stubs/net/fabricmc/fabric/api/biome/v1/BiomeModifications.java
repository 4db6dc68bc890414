/** Stand-in for Fabric API's BiomeModifications: records the features mods add to biomes. */
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_2893;
import net.minecraft.class_5321;
import net.minecraft.class_6796;

public final class BiomeModifications {
    /** A placed feature added to the biomes a selector accepts, in one generation step. */
    public record AddedFeature(Predicate<BiomeSelectionContext> selector, class_2893.class_2895 step, class_5321<class_6796> feature) {
    }

    private static final List<AddedFeature> ADDED = new ArrayList<>();

    public static void addFeature(Predicate<BiomeSelectionContext> selector, class_2893.class_2895 step, class_5321<class_6796> feature) {
        ADDED.add(new AddedFeature(selector, step, feature));
    }

    public static List<AddedFeature> added() {
        return List.copyOf(ADDED);
    }
}
