package mcjty.ariente.recipes;

import javax.annotation.Nullable;

import mcjty.lib.container.IItemHandler;

import net.minecraft.class_1799;

public class ConstructorCrafting {

    @Nullable
    public static int[] planIngredients(ConstructorRecipe recipe, IItemHandler inventory, int first, int count) {
        // Items are always consumed in the same order: lowest slot numbers first, with as many of the same stack as needed.
        int[] reserved = new int[inventory.getSlots()];
        for (class_1799 ingredient : recipe.getIngredientList()) {
            int residual = ingredient.method_7947();
            for (int slot = first; slot < first + count && residual > 0; ++slot) {
                class_1799 stack = inventory.getStackInSlot(slot);
                if (class_1799.method_7984(ingredient, stack)) {
                    // Reservations carry across ingredients. With 3 iron, then 2 iron needed, a
                    // slot of 4 gives 3 and then 1, and the rest must come from a later slot.
                    int pick = Math.min(residual, stack.method_7947() - reserved[slot]);
                    reserved[slot] += pick;
                    residual -= pick;
                }
            }
            if (residual > 0) {
                return null;
            }
        }
        return reserved;
    }
}
