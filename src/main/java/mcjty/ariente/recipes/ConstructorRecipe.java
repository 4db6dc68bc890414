/*
 * A recipe that turns a list of item stacks into a destination stack, with a chance and an id.
 * method_8115 always returns false, so normal recipe matching never selects it; BlueprintRarity
 * and the exchange recipe read the getters directly. Its serializer and type come from the
 * constructor entries in BlueprintRecipeRegistry.
 */
package mcjty.ariente.recipes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mcjty.lib.varia.Tools;

import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import net.minecraft.class_7225;

public class ConstructorRecipe implements class_1860<ConstructorContext> {

    private final class_2960 id;
    private final class_1799 destination;
    private final List<class_1799> ingredients;
    private final float chance;

    /**
     * Takes the id as given; the stream codec uses this form because it sends the id over the
     * wire.
     */
    public ConstructorRecipe(class_2960 id, class_1799 destination, float chance, class_1799... ingredients) {
        this.id = id;
        this.destination = destination;
        // The ingredients are copied into a new list, so later writes to the caller's array don't
        // reach the recipe, though the stacks themselves are shared.
        this.ingredients = new ArrayList<>(ingredients.length);
        this.chance = chance;
        Collections.addAll(this.ingredients, ingredients);
    }

    /**
     * Derives the id from the destination item through Tools.getId, so two recipes for the same
     * item share an id; the map codec uses this form and never reads an id from data.
     */
    public ConstructorRecipe(class_1799 destination, float chance, class_1799... ingredients) {
        this.id = Tools.getId(destination.method_7909());
        this.destination = destination;
        this.ingredients = new ArrayList<>(ingredients.length);
        this.chance = chance;
        Collections.addAll(this.ingredients, ingredients);
    }

    public float getChance() {
        return chance;
    }

    public class_1799 getDestination() {
        return destination;
    }

    public List<class_1799> getIngredientList() {
        // Returns the internal list itself, so callers that change it change the recipe.
        return ingredients;
    }

    @Override
    public boolean method_8115(ConstructorContext inv, class_1937 worldIn) {
        return false;
    }

    @Override
    public class_1799 method_8116(ConstructorContext inv, class_7225.class_7874 registries) {
        // Returns a copy, while method_8110 returns the stored destination itself.
        return destination.method_7972();
    }

    @Override
    public boolean method_8113(int width, int height) {
        return true;
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 registries) {
        return destination;
    }

    public class_2960 getId() {
        return id;
    }

    @Override
    public class_1865<?> method_8119() {
        return BlueprintRecipeRegistry.CONSTRUCTOR_RECIPES.get();
    }

    @Override
    public class_3956<?> method_17716() {
        return BlueprintRecipeRegistry.CONSTRUCTOR.get();
    }
}
