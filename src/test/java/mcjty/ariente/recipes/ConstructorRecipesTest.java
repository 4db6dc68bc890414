/*
 * Checks that constructor recipes load from data with their rarity tiers, ids and ingredient
 * lists. It also checks how ConstructorCrafting.planIngredients spreads a recipe's ingredients
 * over an inventory's slots. The planning test uses a fixed three-slot IItemHandler that only
 * reports its stacks. planIngredients returns an amount per slot, or null when the slots in the
 * given range cannot cover the recipe.
 */
package mcjty.ariente.recipes;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import mcjty.ariente.setup.Registration;
import mcjty.lib.container.IItemHandler;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

/** Job 40: constructor recipes as data, their rarity tiers, and planning their ingredients. */
class ConstructorRecipesTest {

    @Test
    void recipesLoadWithTheirTiers() {
        Launcher.boot();
        List<ConstructorRecipe> recipes = BlueprintRecipeRegistry.getRecipes();
        // Five recipes are loaded: the recycler is uncommon and the circuit common, the tiers the
        // blueprint exchange relies on.
        assertEquals(5, recipes.size());
        ConstructorRecipe recycler = BlueprintRecipeRegistry.findRecipe(new class_1799(Registration.RECYCLER_ITEM.get()));
        assertEquals(BlueprintRarity.UNCOMMON, BlueprintRarity.of(recycler));
        assertEquals(BlueprintRarity.COMMON, BlueprintRarity.of(BlueprintRecipeRegistry.findRecipe(new class_1799(Registration.CIRCUIT.get()))));
        assertEquals(class_2960.method_60654("ariente:recycler"), recycler.getId());
        // Each ingredient reads as count and item id, in the recipe's own order, so reordering the
        // data breaks this check.
        assertEquals(List.of("2 ariente:circuit", "4 ariente:ingot_silver"),
                recycler.getIngredientList().stream().map(s -> s.method_7947() + " " + s.method_7909()).toList());
    }

    @Test
    void planningReservesAcrossIngredientsOrRefuses() {
        Launcher.boot();
        class_1799[] slots = {new class_1799(Registration.INGOT_SILVER.get(), 4), new class_1799(Registration.CIRCUIT.get(), 1),
                new class_1799(Registration.INGOT_SILVER.get(), 3)};
        // Insert hands the stack back and extract gives nothing, so planning can only read counts
        // and never moves items.
        IItemHandler inventory = new IItemHandler() {
            public int getSlots() {
                return slots.length;
            }

            public class_1799 getStackInSlot(int slot) {
                return slots[slot];
            }

            public class_1799 insertItem(int slot, class_1799 stack, boolean simulate) {
                return stack;
            }

            public class_1799 extractItem(int slot, int amount, boolean simulate) {
                return class_1799.field_8037;
            }

            public int getSlotLimit(int slot) {
                return 64;
            }

            public boolean isItemValid(int slot, class_1799 stack) {
                return true;
            }
        };
        // 3 silver then 2 more: the first slot gives 3 and 1, the last slot the rest.
        ConstructorRecipe recipe = new ConstructorRecipe(new class_1799(Registration.SMELTER_ITEM.get()), 1,
                new class_1799(Registration.INGOT_SILVER.get(), 3), new class_1799(Registration.CIRCUIT.get()), new class_1799(Registration.INGOT_SILVER.get(), 2));
        // The recipe needs silver 3, then circuit 1, then silver 2. Slot 0 holds 4 silver: it
        // gives 3 to the first ingredient and 1 toward the second silver. Slot 1 gives its one
        // circuit, and slot 2 gives the last silver. That makes 4, 1, 1 per slot.
        assertArrayEquals(new int[]{4, 1, 1}, ConstructorCrafting.planIngredients(recipe, inventory, 0, 3));
        // Without the first slot there is not enough silver.
        assertNull(ConstructorCrafting.planIngredients(recipe, inventory, 1, 2));
        // A recipe with no ingredients, given range arguments 0 and 0, still gets an array with
        // one entry per inventory slot, here 3.
        assertTrue(ConstructorCrafting.planIngredients(new ConstructorRecipe(new class_1799(Registration.CIRCUIT.get()), 1), inventory, 0, 0).length == 3);
    }
}
