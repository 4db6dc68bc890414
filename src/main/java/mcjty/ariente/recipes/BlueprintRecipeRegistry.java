package mcjty.ariente.recipes;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import javax.annotation.Nullable;

import mcjty.ariente.Ariente;
import mcjty.lib.setup.DeferredHolder;
import mcjty.lib.setup.DeferredRegister;

import net.minecraft.class_1799;
import net.minecraft.class_1863;
import net.minecraft.class_1865;
import net.minecraft.class_1866;
import net.minecraft.class_3956;
import net.minecraft.class_5819;
import net.minecraft.class_7924;
import net.minecraft.class_8786;

/**
 * The mod's recipe types and their serializers.
 */
public class BlueprintRecipeRegistry {

    private static final DeferredRegister<class_3956<?>> RECIPE_TYPES = DeferredRegister.create(class_7924.field_41217, Ariente.MODID);
    private static final DeferredRegister<class_1865<?>> RECIPE_SERIALIZERS = DeferredRegister.create(class_7924.field_41216, Ariente.MODID);

    public static final DeferredHolder<class_3956<?>, class_3956<ConstructorRecipe>> CONSTRUCTOR = RECIPE_TYPES.register("constructor", () -> new class_3956<>() {
        @Override
        public String toString() {
            return "ariente:constructor";
        }
    });
    public static final DeferredHolder<class_1865<?>, ConstructorRecipeSerializer> CONSTRUCTOR_RECIPES = RECIPE_SERIALIZERS.register("constructor", ConstructorRecipeSerializer::new);

    /** The constructor recipes of the running game, taken from a recipe manager: the server's as it starts or reloads, the client's as recipes arrive. */
    private static volatile List<ConstructorRecipe> recipes = List.of();

    public static final DeferredHolder<class_3956<?>, class_3956<PurifyingRecipe>> PURIFYING = RECIPE_TYPES.register("purifying", () -> new class_3956<>() {
        @Override
        public String toString() {
            return "ariente:purifying";
        }
    });
    public static final DeferredHolder<class_1865<?>, PurifyingRecipe.Serializer> PURIFYING_SERIALIZER = RECIPE_SERIALIZERS.register("purifying", PurifyingRecipe.Serializer::new);
    public static final DeferredHolder<class_1865<?>, class_1866<BlueprintExchangeRecipe>> BLUEPRINT_EXCHANGE = RECIPE_SERIALIZERS.register("blueprint_exchange",
            () -> new class_1866<>(BlueprintExchangeRecipe::new));

    public static void loadRecipes(class_1863 manager) {
        recipes = manager.method_30027(CONSTRUCTOR.get()).stream().map(class_8786::comp_1933).toList();
    }

    public static List<ConstructorRecipe> getRecipes() {
        return recipes;
    }

    /** A draw over the constructor recipes in which each recipe's chance is its weight. */
    public static RandomRecipes getRandomRecipes() {
        return new RandomRecipes(recipes);
    }

    /** One recipe of that draw, rolled with the given random; null when there are none. */
    @Nullable
    public static ConstructorRecipe getRandomRecipe(class_5819 random) {
        return getRandomRecipes().pick(random.method_43058());
    }

    /** The recipes of one draw; getRandom picks one, or null when there are none. */
    public record RandomRecipes(List<ConstructorRecipe> recipes) {
        @Nullable
        public ConstructorRecipe getRandom() {
            return pick(ThreadLocalRandom.current().nextDouble());
        }

        /** The recipe at this fraction (0 to 1) of the summed chances. */
        @Nullable
        private ConstructorRecipe pick(double fraction) {
            double roll = fraction * recipes.stream().mapToDouble(ConstructorRecipe::getChance).sum();
            for (ConstructorRecipe recipe : recipes) {
                roll -= recipe.getChance();
                if (roll < 0) {
                    return recipe;
                }
            }
            return recipes.isEmpty() ? null : recipes.get(recipes.size() - 1);
        }
    }

    /** The recipe that makes this item, or null. */
    @Nullable
    public static ConstructorRecipe findRecipe(class_1799 destination) {
        return recipes.stream().filter(recipe -> class_1799.method_7984(recipe.getDestination(), destination)).findFirst().orElse(null);
    }

    /** Call once during setup, before any of the holders is read. */
    public static void register() {
        RECIPE_TYPES.register();
        RECIPE_SERIALIZERS.register();
    }
}
