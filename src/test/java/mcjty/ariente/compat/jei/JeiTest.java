/*
 * Checks the JEI plugin against the host's Jei registry: category order, the constructor recipes
 * and catalysts, the purifying background height, blueprint subtype strings and the slot layout of
 * one recipe of each category. Two more tests check that the constructor list in
 * BlueprintRecipeRegistry is replaced, first when the client receives a recipe update packet, then
 * when the server reloads.
 */
package mcjty.ariente.compat.jei;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import mcjty.ariente.items.BlueprintItem;
import mcjty.ariente.recipes.BlueprintRecipeRegistry;
import mcjty.ariente.recipes.ConstructorRecipe;
import mcjty.ariente.recipes.PurifyingRecipe;
import mcjty.ariente.setup.Registration;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.library.Jei;

import net.fabricmc.fabric.impl.networking.PayloadTransport;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1734;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2788;
import net.minecraft.class_2960;
import net.minecraft.class_8786;

/** Job 38: JEI gets the constructor and purifying categories with their recipes, catalysts and blueprint subtypes. */
class JeiTest {

    @Test
    void pluginRegistersCategoriesRecipesCatalystsAndSubtypes() {
        Launcher host = Launcher.boot();
        Jei jei = Jei.current();
        // List.copyOf of the key set fixes the order: constructor must be registered before
        // purifying.
        assertEquals(List.of(JeiPlugin.CONSTRUCTOR, JeiPlugin.PURIFYING), List.copyOf(jei.categories.keySet()));
        // The constructor category holds the registry's recipe list, compared element by element.
        assertEquals(BlueprintRecipeRegistry.getRecipes(), jei.recipes.get(JeiPlugin.CONSTRUCTOR));
        assertEquals(List.of(Registration.CONSTRUCTOR_ITEM.get(), Registration.AUTO_CONSTRUCTOR_ITEM.get()),
                jei.catalysts.get(JeiPlugin.CONSTRUCTOR).stream().map(class_1799::method_7909).toList());
        // Purifying has three catalysts; their items are not checked.
        assertEquals(3, jei.catalysts.get(JeiPlugin.PURIFYING).size());
        // A header and a row for each of the 4 tube counts.
        assertEquals(110, jei.categories.get(JeiPlugin.PURIFYING).getBackground().getHeight());

        // A blueprint's subtype is its target item's id; a facade blueprint gives "empty" instead.
        assertEquals("ariente:smelter", jei.subtype(BlueprintItem.makeBluePrint(new class_1799(Registration.SMELTER_ITEM.get()))));
        assertEquals("empty", jei.subtype(BlueprintItem.makeBluePrint(new class_1799(Registration.FACADE_ITEM.get()))));
        List<class_1799> grid = new ArrayList<>(List.of(BlueprintItem.makeBluePrint(new class_1799(Registration.CIRCUIT.get())),
                BlueprintItem.makeBluePrint(new class_1799(Registration.SMELTER_ITEM.get())), BlueprintItem.makeBluePrint(new class_1799(Registration.RECYCLER_ITEM.get()))));
        // The crafted result of a grid of three blueprints has the subtype "exchange".
        assertEquals("exchange", jei.subtype(new class_1734(host.player(), grid).result()));

        // The recycler's recipe: its blueprint, two ingredients, the recycler.
        ConstructorRecipe recycler = BlueprintRecipeRegistry.findRecipe(new class_1799(Registration.RECYCLER_ITEM.get()));
        // layout returns slots in drawing order: the blueprint as catalyst, two inputs, then the
        // output.
        List<Jei.Slot> slots = jei.layout(JeiPlugin.CONSTRUCTOR, recycler);
        assertEquals(List.of(RecipeIngredientRole.CATALYST, RecipeIngredientRole.INPUT, RecipeIngredientRole.INPUT, RecipeIngredientRole.OUTPUT),
                slots.stream().map(Jei.Slot::role).toList());
        // The catalyst slot's first stack is the recycler's own blueprint, identified by its
        // subtype.
        assertEquals("ariente:recycler", jei.subtype(slots.get(0).stacks().get(0)));
        assertEquals(Registration.RECYCLER_ITEM.get(), slots.get(3).stacks().get(0).method_7909());

        // A purifying recipe: its ore, then one yield a tube count, each with its cost.
        PurifyingRecipe purifying = (PurifyingRecipe) jei.recipes.get(JeiPlugin.PURIFYING).get(0);
        slots = jei.layout(JeiPlugin.PURIFYING, purifying);
        // One ore slot plus four yield slots, one per tube count.
        assertEquals(5, slots.size());
        // Yields rise from 2 to 5 items across the four tube counts, read from the stack counts.
        assertEquals(List.of(2, 3, 4, 5), slots.subList(1, 5).stream().map(s -> s.stacks().get(0).method_7947()).toList());
        // Slot 2 is the second tube count; its tooltip key carries three arguments: yield 2, then
        // 4.0 and 20.
        assertEquals("jei.ariente.purifying_cost[2, 4.0, 20]", slots.get(2).tooltip().get(0).getString());
    }

    @Test
    void theClientsConstructorRecipesFollowTheRecipeUpdate() {
        Launcher host = Launcher.boot();
        // A client of a dedicated server has only what the recipe update packet brings.
        ConstructorRecipe made = new ConstructorRecipe(new class_1799(Registration.FACADE_ITEM.get()), 1, new class_1799(Registration.CIRCUIT.get()));
        // Sends a recipe update to the client's network handler as a dedicated server would; it
        // holds only one constructor recipe, filed under the id test:facade.
        host.client().method_1562().method_11106(PayloadTransport.transfer(class_2788.field_47888,
                new class_2788(List.of(new class_8786<>(class_2960.method_60654("test:facade"), made)))));
        // getId follows the recipe's output, so test:facade shows as ariente:facade, and no
        // earlier recipe remains.
        assertEquals(List.of("ariente:facade"), BlueprintRecipeRegistry.getRecipes().stream().map(r -> r.getId().toString()).toList());
    }

    @Test
    void aReloadReachesTheConstructorRecipes() {
        Launcher host = Launcher.boot();
        // A reload reads the recipes anew: the registry holds the server's new ones (recipes compare by identity).
        host.server().reload();
        // The expected list is the recipe manager's constructor recipes after the reload,
        // unwrapped from their holders with comp_1933, in the same order.
        assertEquals(host.server().method_3772().method_30027(BlueprintRecipeRegistry.CONSTRUCTOR.get()).stream().map(class_8786::comp_1933).toList(),
                BlueprintRecipeRegistry.getRecipes());
    }
}
