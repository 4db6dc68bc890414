/*
 * Works out what an item gives back when recycled. findRecipe locates the ConstructorRecipe whose
 * destination matches the stack, falling back to a cached fixed recipe for ArmorModuleItem stacks.
 * recover then turns that recipe's ingredients into three quarters of their total count, rounded
 * down, and splits it into stacks capped by method_7914.
 */
package mcjty.ariente.recipes;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import mcjty.ariente.blocks.ExtremeMachineTile;
import mcjty.ariente.items.modules.ArmorModuleItem;
import mcjty.ariente.setup.Registration;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class Recycling {

    /**
     * computeIfAbsent on this map hands back the same recipe instance on every later lookup of
     * that item.
     */
    private static final Map<class_1792, ConstructorRecipe> MODULE_RECIPES = new ConcurrentHashMap<>();

    @Nullable
    public static ConstructorRecipe findRecipe(class_1799 itemStack) {
        if (itemStack.method_31574(Registration.EXTREME_CIRCUIT.get())) {
            return null;    // Can never be recycled
        }
        if (!itemStack.method_7960()) {
            // The first registry recipe whose destination matches wins, and such a recipe is
            // preferred over the module fallback below.
            for (ConstructorRecipe recipe : BlueprintRecipeRegistry.getRecipes()) {
                if (class_1799.method_7984(recipe.getDestination(), itemStack)) {
                    return recipe;
                }
            }
            if (itemStack.method_7909() instanceof ArmorModuleItem) {
                return MODULE_RECIPES.computeIfAbsent(itemStack.method_7909(), Recycling::moduleRecipe);
            }
        }
        return null;
    }

    private static ConstructorRecipe moduleRecipe(class_1792 item) {
        // Module recipe: one circuit, two silver ingots and one silicon dust; the 0 is passed to
        // ConstructorRecipe as is.
        return new ConstructorRecipe(new class_1799(item), 0, new class_1799(Registration.CIRCUIT.get()),
                new class_1799(Registration.INGOT_SILVER.get(), 2), new class_1799(Registration.DUST_SILICON.get()));
    }

    public static List<class_1799> recover(ConstructorRecipe recipe, class_1799 original) {
        List<class_1799> result = recover(recipe);
        // One extreme circuit is added on top of the normal return when the recycled stack carries
        // one.
        if (ExtremeMachineTile.hasExtremeCircuit(original)) {
            result.add(new class_1799(Registration.EXTREME_CIRCUIT.get()));
        }
        return result;
    }

    public static List<class_1799> recover(ConstructorRecipe recipe) {
        List<class_1799> ingredients = new ArrayList<>();
        for (class_1799 ingredient : recipe.getIngredientList()) {
            if (!ingredient.method_7960()) {
                // Group similar items together first
                class_1799 matching = ingredients.stream().filter(s -> class_1799.method_31577(s, ingredient)).findFirst()
                        .orElse(null);
                if (matching == null) {
                    ingredients.add(ingredient.method_7972());
                } else {
                    matching.method_7933(ingredient.method_7947());
                }
            }
        }

        int totalSize = ingredients.stream().mapToInt(class_1799::method_7947).sum();
        int[] sizes = new int[ingredients.size()];

        List<Integer> remaining = new ArrayList<>();
        int sum = 0;
        for (int i = 0; i < ingredients.size(); i++) {
            // Each total is first floored to three quarters; the shortfall against three quarters
            // of the grand total is then handed out one item at a time.
            sizes[i] = ingredients.get(i).method_7947() * 3 / 4;
            sum += sizes[i];
            remaining.add(i);
        }
        // Largest remainder first: (count*3)%4 is the lost fraction in quarters, and the stable
        // sort keeps ingredient order on ties. Example: counts 1, 1, 2 give floors 0, 0, 1 and
        // remainders 3, 3, 2. A total of 4 allows 3 items, so both singles get +1 and each
        // ingredient yields 1.
        remaining.sort(Comparator.comparingInt((Integer i) -> (ingredients.get(i).method_7947() * 3) % 4).reversed());
        // This is smaller than the ingredient count because each floor loses under one item, so
        // remaining.get(i) stays in range.
        int totalRemaining = totalSize * 3 / 4 - sum;
        for (int i = 0; i < totalRemaining; i++) {
            sizes[remaining.get(i)]++;
        }

        List<class_1799> result = new ArrayList<>();
        for (int i = 0; i < ingredients.size(); i++) {
            int count = sizes[i];
            while (count > 0) {
                class_1799 stack = ingredients.get(i).method_7972();
                stack.method_7939(Math.min(count, stack.method_7914()));
                result.add(stack);
                count -= stack.method_7947();
            }
        }

        return result;
    }
}
