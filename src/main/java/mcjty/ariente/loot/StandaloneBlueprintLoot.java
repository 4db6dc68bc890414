/*
 * Adds blueprint items to a loot list, one per requested entry. The first entry is drawn from a
 * fixed set of basic-machine recipes when any exist. Every other entry, including the first when
 * none are basic, rolls a rarity tier and then picks a recipe from that tier's pool. If that tier
 * has no recipes, the entry falls back to BlueprintRecipeRegistry.getRandomRecipe. Recipes are
 * regrouped by rarity on every call, so nothing is kept between calls.
 */
package mcjty.ariente.loot;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import mcjty.ariente.items.BlueprintItem;
import mcjty.ariente.recipes.BlueprintRarity;
import mcjty.ariente.recipes.BlueprintRecipeRegistry;
import mcjty.ariente.recipes.ConstructorRecipe;
import mcjty.ariente.setup.Registration;

import net.minecraft.class_1799;
import net.minecraft.class_5819;

/**
 * Blueprint loot supplement: picks random blueprints, weighted by recipe rarity.
 */
public final class StandaloneBlueprintLoot {

    /**
     * Only static methods are offered, so instances are never needed.
     */
    private StandaloneBlueprintLoot() {
    }

    /**
     * Adds `lootCount` blueprint items to the given loot list.
     */
    public static void addBlueprints(List<class_1799> loot, class_5819 rand, int lootCount) {
        // The registry is read on each call, so recipes reloaded since the last call are used.
        List<ConstructorRecipe> allRecipes = BlueprintRecipeRegistry.getRecipes();

        // One guaranteed basic machine blueprint.
        List<ConstructorRecipe> basicRecipes = allRecipes.stream()
                .filter(StandaloneBlueprintLoot::basicRecipe).toList();

        // Recipes grouped by rarity; recipes without a rarity are left out.
        Map<BlueprintRarity, List<ConstructorRecipe>> byRarity = new EnumMap<>(BlueprintRarity.class);
        for (ConstructorRecipe recipe : allRecipes) {
            BlueprintRarity rarity = BlueprintRarity.of(recipe);
            if (rarity != null) {
                // A tier gets a list only once a recipe with that rarity appears, so a tier
                // without recipes has no key and yields null at the lookup below.
                byRarity.computeIfAbsent(rarity, key -> new ArrayList<>()).add(recipe);
            }
        }

        // A lootCount of zero or less runs no iterations and leaves the list unchanged.
        for (int i = 0; i < lootCount; i++) {
            ConstructorRecipe lootRecipe;
            // Only the first iteration may use the basic pool; an empty basic pool sends it
            // through the rarity roll instead.
            if (i == 0 && !basicRecipes.isEmpty()) {
                lootRecipe = basicRecipes.get(rand.method_43048(basicRecipes.size()));
            } else {
                // Rolls below 65 give COMMON, 65 to 84 UNCOMMON, 85 to 97 RARE, and 98 or more
                // EXTREME; for example, a roll of 90 selects RARE.
                int roll = rand.method_43048(100);
                BlueprintRarity tier;
                if (roll < 65) {
                    tier = BlueprintRarity.COMMON;
                } else if (roll < 85) {
                    tier = BlueprintRarity.UNCOMMON;
                } else if (roll < 98) {
                    tier = BlueprintRarity.RARE;
                } else {
                    tier = BlueprintRarity.EXTREME;
                }
                List<ConstructorRecipe> pool = byRarity.get(tier);
                // A null pool means no recipe has this rarity, so any registered recipe is used
                // instead.
                lootRecipe = (pool == null) ? BlueprintRecipeRegistry.getRandomRecipe(rand)
                        : pool.get(rand.method_43048(pool.size()));
            }
            loot.add(BlueprintItem.makeBluePrint(lootRecipe.getDestination()));
        }
    }

    /** True for "starter" blueprints of basic machines and components. */
    private static boolean basicRecipe(ConstructorRecipe recipe) {
        class_1799 result = recipe.getDestination();
        // Matches the recipe's output against seven fixed registered entries; a single match marks
        // the recipe as basic.
        return result.method_31574(Registration.CIRCUIT.get())
                || result.method_31574(Registration.ENERGY_HOLDER.get())
                || result.method_31574(Registration.NEGARITE_GENERATOR.get().method_8389())
                || result.method_31574(Registration.POSIRITE_GENERATOR.get().method_8389())
                || result.method_31574(Registration.SMELTER.get().method_8389())
                || result.method_31574(Registration.AUTO_CONSTRUCTOR.get().method_8389())
                || result.method_31574(Registration.RECYCLER.get().method_8389());
    }
}
