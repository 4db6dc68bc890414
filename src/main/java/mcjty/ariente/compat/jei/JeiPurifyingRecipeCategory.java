/*
 * Shows purifier recipes in JEI as one input slot beside one output row for each possible tube
 * count. Each row's item count comes from PurifierTile.yieldForTubes, and its time and power scale
 * linearly with the tube count. Layout and text depend on PURIFIER_MAX_TUBES, which is read when
 * the background is built and again on every setRecipe and draw call. setRecipe places the slots
 * and tooltips; draw writes matching text rows beside the output slots.
 */
package mcjty.ariente.compat.jei;

import mcjty.ariente.blocks.purifier.PurifierTile;
import mcjty.ariente.config.PowerConfiguration;
import mcjty.ariente.recipes.PurifyingRecipe;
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
import net.minecraft.class_327;
import net.minecraft.class_332;

public class JeiPurifyingRecipeCategory implements IRecipeCategory<PurifyingRecipe> {

    private final IDrawable background;

    private final IDrawable icon;

    public JeiPurifyingRecipeCategory(IGuiHelper helper) {
        // Height grows 22 px per tube row: a maximum of 3 tubes gives 22 + 66 = 88 px.
        background = helper.createBlankDrawable(170, 22 + 22 * PowerConfiguration.PURIFIER_MAX_TUBES.get());
        icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new class_1799(Registration.PURIFIER_TUBE.get()));
    }

    @Override
    public RecipeType<PurifyingRecipe> getRecipeType() {
        return JeiPlugin.PURIFYING;
    }

    @Override
    public class_2561 getTitle() {
        return class_2561.method_43471("jei.ariente.purifying");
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
    public void setRecipe(IRecipeLayoutBuilder builder, PurifyingRecipe recipe, IFocusGroup focuses) {
        builder.addSlot(RecipeIngredientRole.INPUT, 3, 20).addIngredients(recipe.ingredient());
        for (int tubes = 1; tubes <= PowerConfiguration.PURIFIER_MAX_TUBES.get(); tubes++) {
            // Effectively final copy of the loop counter so the tooltip lambda can capture it.
            int count = tubes;
            // Output slots sit at y 18 + (tubes - 1) * 22, 4 px above the drawn text rows. Seconds
            // are ticks / 20.0: 2 tubes at 100 ticks each show 10.0. Power is widened to long
            // before multiplying so large per-tube values don't overflow int.
            builder.addSlot(RecipeIngredientRole.OUTPUT, 148, 18 + (tubes - 1) * 22)
                    .addItemStack(recipe.result().method_46651(PurifierTile.yieldForTubes(count)))
                    .addTooltipCallback((view, tooltip) -> tooltip.add(class_2561.method_43469("jei.ariente.purifying_cost",
                            count,
                            count * PowerConfiguration.PURIFIER_TICKS_PER_TUBE.get() / 20.0,
                            (long) count * PowerConfiguration.PURIFIER_POWER_PER_TUBE.get())));
        }
    }

    @Override
    public void draw(PurifyingRecipe recipe, IRecipeSlotsView slots, class_332 graphics, double mouseX, double mouseY) {
        class_327 font = class_310.method_1551().field_1772;
        graphics.method_51439(font, class_2561.method_43471("jei.ariente.purifying_header"), 30, 2, 0x404040, false);
        // Same per-row layout and timing formula as the tooltips, drawn in dark grey without a
        // shadow.
        for (int tubes = 1; tubes <= PowerConfiguration.PURIFIER_MAX_TUBES.get(); tubes++) {
            graphics.method_51439(font, class_2561.method_43469("jei.ariente.purifying_row",
                            tubes, tubes * PowerConfiguration.PURIFIER_TICKS_PER_TUBE.get() / 20.0),
                    30, 22 + (tubes - 1) * 22, 0x404040, false);
        }
    }
}
