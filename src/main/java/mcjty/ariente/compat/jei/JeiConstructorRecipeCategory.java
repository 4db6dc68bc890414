package mcjty.ariente.compat.jei;

import mcjty.ariente.items.BlueprintItem;
import mcjty.ariente.recipes.BlueprintRarity;
import mcjty.ariente.recipes.ConstructorRecipe;
import mcjty.ariente.setup.Registration;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * The constructor recipes: the blueprint the constructor needs, the ingredients it uses up, the
 * result, and the blueprint's rarity.
 */
public class JeiConstructorRecipeCategory implements IRecipeCategory<ConstructorRecipe> {

    private final IDrawable background;

    private final IDrawable icon;

    public JeiConstructorRecipeCategory(IGuiHelper helper) {
        // One row of slots above a line of rarity text.
        background = helper.createBlankDrawable(170, 36);
        icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new class_1799(Registration.CONSTRUCTOR.get()));
    }

    @Override
    public RecipeType<ConstructorRecipe> getRecipeType() {
        return JeiPlugin.CONSTRUCTOR;
    }

    @Override
    public class_2561 getTitle() {
        return class_2561.method_43471("jei.ariente.constructor");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, ConstructorRecipe recipe, IFocusGroup focuses) {
        // The blueprint stays in the constructor, so it is a catalyst, not an input.
        builder.addSlot(RecipeIngredientRole.CATALYST, 3, 3).addItemStack(BlueprintItem.makeBluePrint(recipe.getDestination()));
        for (int i = 0; i < recipe.getIngredientList().size(); i++) {
            builder.addSlot(RecipeIngredientRole.INPUT, 30 + i * 18, 3).addItemStack(recipe.getIngredientList().get(i));
        }
        builder.addSlot(RecipeIngredientRole.OUTPUT, 148, 3).addItemStack(recipe.getDestination());
    }

    @Override
    public void draw(ConstructorRecipe recipe, IRecipeSlotsView slots, class_332 graphics, double mouseX, double mouseY) {
        // A recipe whose chance is no rarity weight shows no rarity.
        BlueprintRarity rarity = BlueprintRarity.of(recipe);
        if (rarity != null) {
            graphics.method_51439(class_310.method_1551().field_1772, rarity.displayName(), 30, 24, 0x404040, false);
        }
    }
}
