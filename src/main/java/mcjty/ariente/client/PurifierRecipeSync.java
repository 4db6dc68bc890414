/*
 * Keeps the client purifier recipe list in step: received replaces it with every purifying recipe
 * from the manager, unwrapped from their entries, and disconnected empties it.
 */
package mcjty.ariente.client;

import java.util.List;

import mcjty.ariente.recipes.BlueprintRecipeRegistry;
import mcjty.ariente.recipes.PurifierRecipes;

import net.minecraft.class_1863;
import net.minecraft.class_8786;

public final class PurifierRecipeSync {
    public static void received(class_1863 recipes) {
        PurifierRecipes.receivedRecipes(
            recipes.method_30027(BlueprintRecipeRegistry.PURIFYING.get()).stream()
                .map(class_8786::comp_1933)
                .toList()
        );
    }

    public static void disconnected() {
        PurifierRecipes.receivedRecipes(List.of());
    }
}
