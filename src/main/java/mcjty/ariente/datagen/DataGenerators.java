/*
 * Data-generation entry point: it creates one pack and registers each generator on it, from
 * recipes, loot tables and tags to the two generated textures, block states and items. Each
 * provider is added as a factory rather than an instance.
 */
package mcjty.ariente.datagen;

import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_173;
import net.minecraft.class_2438;

public class DataGenerators implements DataGeneratorEntrypoint {

    @Override
    public void onInitializeDataGenerator(FabricDataGenerator generator) {
        var pack = generator.createPack();
        pack.addProvider(Recipes::new);
        // Loot tables go through class_2438 with an empty set and a single class_7790 that pairs
        // LootTables::new with field_1172.
        pack.addProvider((output, provider) -> new class_2438(
                output,
                Set.of(),
                List.of(new class_2438.class_7790(LootTables::new, class_173.field_1172)),
                provider));
        pack.addProvider(BlockTags::new);
        // Wrapped in a lambda because ItemTags takes a third argument, passed as null here.
        pack.addProvider((output, provider) -> new ItemTags(output, provider, null));
        pack.addProvider(FluxBeamTextures::new);
        pack.addProvider(ChargerTextures::new);
        pack.addProvider(BlockStates::new);
        pack.addProvider(Items::new);
    }
}
