/** Stand-in for Fabric API's BiomeSelectionContext: the biome a modification is asked about. */
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_1937;
import net.minecraft.class_5321;

public interface BiomeSelectionContext {
    /** Whether the biome can generate in the dimension with this key. */
    boolean canGenerateIn(class_5321<class_1937> dimension);
}
