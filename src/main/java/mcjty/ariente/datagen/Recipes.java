/*
 * Exports five constructor recipes and the blueprint exchange recipe. Each constructor recipe is
 * keyed by its result item's registry id, so one result can have only one constructor recipe. The
 * chance is 1 for the circuit, both generators and the smelter, and 0.1 for the recycler.
 */
package mcjty.ariente.datagen;

import java.util.concurrent.CompletableFuture;

import mcjty.ariente.recipes.BlueprintExchangeRecipe;
import mcjty.ariente.recipes.ConstructorRecipe;
import mcjty.ariente.setup.Registration;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricRecipeProvider;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_7923;
import net.minecraft.class_8790;

/**
 * The constructor recipes of the mod's basic machines and components: what a constructor builds
 * them from, and therefore what the recycler gives back. The chance is the blueprint's rarity.
 */
public class Recipes extends FabricRecipeProvider {

    public Recipes(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registries) {
        super(output, registries);
    }

    @Override
    public void method_10419(class_8790 exporter) {
        // The circuit takes 2 silicon dust and 1 silver ingot with chance 1; the generators and
        // the smelter use this circuit as an ingredient.
        constructor(exporter, Registration.CIRCUIT.get(), 1,
                stack(Registration.DUST_SILICON.get(), 2), stack(Registration.INGOT_SILVER.get(), 1));
        constructor(exporter, Registration.NEGARITE_GENERATOR.get(), 1, stack(Registration.CIRCUIT.get(), 1),
                stack(Registration.INGOT_SILVER.get(), 4), stack(Registration.DUST_NEGARITE.get(), 4));
        constructor(exporter, Registration.POSIRITE_GENERATOR.get(), 1, stack(Registration.CIRCUIT.get(), 1),
                stack(Registration.INGOT_SILVER.get(), 4), stack(Registration.DUST_POSIRITE.get(), 4));
        constructor(exporter, Registration.SMELTER.get(), 1, stack(Registration.CIRCUIT.get(), 1),
                stack(Registration.INGOT_SILVER.get(), 4), stack(Registration.DUST_SILICON.get(), 2));
        // The recycler's chance of 0.1 makes its blueprint the rarest of the five.
        constructor(exporter, Registration.RECYCLER.get(), 0.1f, stack(Registration.CIRCUIT.get(), 2),
                stack(Registration.INGOT_SILVER.get(), 4));
        // The exchange recipe goes under its own ID, not an item id, so it cannot collide with the
        // constructor recipes.
        exporter.method_53819(BlueprintExchangeRecipe.ID, new BlueprintExchangeRecipe(class_7710.field_40251), null);
    }

    private static class_1799 stack(class_1935 item, int count) {
        // Turns an item and count into the stack the ingredient lists hold; 4 silver ingots become
        // one stack of count 4.
        return new class_1799(item, count);
    }

    /** One recipe per result, named after it. */
    private static void constructor(class_8790 exporter, class_1935 result, float chance, class_1799... ingredients) {
        // The result stack is built from the item alone, with no count given, unlike the
        // ingredient stacks.
        ConstructorRecipe recipe = new ConstructorRecipe(new class_1799(result), chance, ingredients);
        // A block result such as the smelter is keyed by its item's id, taken through method_8389.
        exporter.method_53819(class_7923.field_41178.method_10221(result.method_8389()), recipe, null);
    }
}
