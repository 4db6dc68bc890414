/**
 * Stand-in for JEI itself: runs the mods' plugins (the jei_mod_plugin entrypoint) in JEI's order
 * once the client has joined and has the recipes, and keeps what they register. A recipe is laid
 * out through its category as JEI's recipe screen does.
 */
package mezz.jei.library;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.subtypes.IIngredientSubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

public final class Jei implements ISubtypeRegistration, IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration, IJeiHelpers, IGuiHelper {
    private static Jei current;

    public final Map<class_1792, IIngredientSubtypeInterpreter<class_1799>> subtypes = new HashMap<>();
    public final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new HashMap<>();
    public final Map<RecipeType<?>, List<class_1799>> catalysts = new HashMap<>();

    /**
     * Only four of JEI's plugin hooks run here, each across all plugins before the next one
     * starts; any other registration hook a plugin overrides is never called, unlike in JEI.
     */
    public static void start(List<IModPlugin> plugins) {
        current = new Jei();
        plugins.forEach(plugin -> plugin.registerItemSubtypes(current));
        plugins.forEach(plugin -> plugin.registerCategories(current));
        plugins.forEach(plugin -> plugin.registerRecipes(current));
        plugins.forEach(plugin -> plugin.registerRecipeCatalysts(current));
    }

    public static Jei current() {
        return current;
    }

    /** The subtype id of a stack, as JEI keys its ingredient list; empty for an item without an interpreter. */
    public String subtype(class_1799 stack) {
        IIngredientSubtypeInterpreter<class_1799> interpreter = subtypes.get(stack.method_7909());
        return interpreter == null ? "" : interpreter.apply(stack, UidContext.Ingredient);
    }

    /** The slots of a recipe as its category lays them out, tooltips included. */
    @SuppressWarnings("unchecked")
    public <T> List<Slot> layout(RecipeType<T> type, T recipe) {
        List<Slot> slots = new ArrayList<>();
        ((IRecipeCategory<T>) categories.get(type)).setRecipe((role, x, y) -> {
            Slot slot = new Slot(role, x, y, new ArrayList<>(), new ArrayList<>());
            slots.add(slot);
            return new IRecipeSlotBuilder() {
                @Override
                public IRecipeSlotBuilder addIngredients(net.minecraft.class_1856 ingredient) {
                    slot.stacks().addAll(List.of(ingredient.method_8105()));
                    return this;
                }

                @Override
                public IRecipeSlotBuilder addItemStack(class_1799 stack) {
                    slot.stacks().add(stack);
                    return this;
                }

                @Override
                public IRecipeSlotBuilder addTooltipCallback(mezz.jei.api.gui.ingredient.IRecipeSlotTooltipCallback callback) {
                    // JEI calls a tooltip callback when the slot's tooltip is shown; this runs it
                    // once during layout, with an empty slot view, so its lines land in the slot's
                    // tooltip list straight away.
                    callback.onTooltip(new mezz.jei.api.gui.ingredient.IRecipeSlotView() {
                    }, slot.tooltip());
                    return this;
                }
            };
        }, recipe, new mezz.jei.api.recipe.IFocusGroup() {
        });
        return slots;
    }

    /** One laid out slot. */
    public record Slot(RecipeIngredientRole role, int x, int y, List<class_1799> stacks, List<class_2561> tooltip) {
    }

    @Override
    public void registerSubtypeInterpreter(class_1792 item, IIngredientSubtypeInterpreter<class_1799> interpreter) {
        subtypes.put(item, interpreter);
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> category : added) {
            categories.put(category.getRecipeType(), category);
        }
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public <T> void addRecipes(RecipeType<T> type, List<T> added) {
        recipes.computeIfAbsent(type, t -> new ArrayList<>()).addAll(added);
    }

    @Override
    public void addRecipeCatalyst(class_1799 catalyst, RecipeType<?>... types) {
        for (RecipeType<?> type : types) {
            catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(catalyst);
        }
    }

    @Override
    public IDrawable createBlankDrawable(int width, int height) {
        return new IDrawable() {
            @Override
            public int getHeight() {
                return height;
            }
        };
    }

    /** An item drawn as an icon: 16 by 16. */
    @Override
    public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
        // The type and ingredient are ignored and the result draws nothing, whereas JEI draws the
        // ingredient itself.
        return createBlankDrawable(16, 16);
    }
}
