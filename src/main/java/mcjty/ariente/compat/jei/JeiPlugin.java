/*
 * Registers Ariente's recipes with JEI under two recipe types, constructor and purifying, each
 * with its own category, recipes and catalyst blocks. Blueprint stacks get a subtype key, so JEI
 * lists blueprints that lead to different recipes as separate entries. Constructor recipes come
 * from the blueprint registry. Purifying recipes need the client world and are skipped when no
 * world is loaded.
 */
package mcjty.ariente.compat.jei;

import mcjty.ariente.items.BlueprintItem;
import mcjty.ariente.recipes.BlueprintExchangeRecipe;
import mcjty.ariente.recipes.BlueprintRecipeRegistry;
import mcjty.ariente.recipes.ConstructorRecipe;
import mcjty.ariente.recipes.PurifierRecipes;
import mcjty.ariente.recipes.PurifyingRecipe;
import mcjty.ariente.setup.Registration;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;

@mezz.jei.api.JeiPlugin
public class JeiPlugin implements IModPlugin {

    /**
     * Shared with the category classes, which return these from getRecipeType so that recipes,
     * categories and catalysts line up.
     */
    public static final RecipeType<ConstructorRecipe> CONSTRUCTOR =
            RecipeType.create("ariente", "constructor", ConstructorRecipe.class);
    public static final RecipeType<PurifyingRecipe> PURIFYING =
            RecipeType.create("ariente", "purifying", PurifyingRecipe.class);

    @Override
    public class_2960 getPluginUid() {
        // The plugin id reuses the constructor path under the ariente namespace.
        return class_2960.method_60655("ariente", "constructor");
    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistration registration) {
        registration.registerSubtypeInterpreter(Registration.BLUEPRINT.get(), (stack, context) -> {
            // All exchange-preview blueprints share one key; every other blueprint is keyed by the
            // id of its destination's recipe, or "empty" when the lookup finds none.
            if (BlueprintExchangeRecipe.isPreview(stack)) {
                return "exchange";
            }
            ConstructorRecipe recipe = BlueprintRecipeRegistry.findRecipe(BlueprintItem.getDestination(stack));
            return recipe == null ? "empty" : recipe.getId().toString();
        });
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new JeiConstructorRecipeCategory(registration.getJeiHelpers().getGuiHelper()));
        registration.addRecipeCategories(new JeiPurifyingRecipeCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        registration.addRecipes(CONSTRUCTOR, BlueprintRecipeRegistry.getRecipes());
        // Without a loaded client world, the purifying category is registered but gets no recipes.
        if (class_310.method_1551().field_1687 != null) {
            registration.addRecipes(PURIFYING, PurifierRecipes.getRecipes(class_310.method_1551().field_1687));
        }
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // The constructor and auto constructor open the constructor type; the purifier start,
        // finish and tube blocks open purifying.
        registration.addRecipeCatalyst(new class_1799(Registration.CONSTRUCTOR.get()), CONSTRUCTOR);
        registration.addRecipeCatalyst(new class_1799(Registration.AUTO_CONSTRUCTOR.get()), CONSTRUCTOR);
        registration.addRecipeCatalyst(new class_1799(Registration.PURIFIER_START.get()), PURIFYING);
        registration.addRecipeCatalyst(new class_1799(Registration.PURIFIER_FINISH.get()), PURIFYING);
        registration.addRecipeCatalyst(new class_1799(Registration.PURIFIER_TUBE.get()), PURIFYING);
    }
}
