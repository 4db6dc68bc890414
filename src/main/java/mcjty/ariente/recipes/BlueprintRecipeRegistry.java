package mcjty.ariente.recipes;

import mcjty.ariente.Ariente;
import mcjty.lib.setup.DeferredHolder;
import mcjty.lib.setup.DeferredRegister;

import net.minecraft.class_1865;
import net.minecraft.class_3956;
import net.minecraft.class_7924;

/**
 * The mod's recipe types and their serializers.
 */
public class BlueprintRecipeRegistry {

    private static final DeferredRegister<class_3956<?>> RECIPE_TYPES = DeferredRegister.create(class_7924.field_41217, Ariente.MODID);
    private static final DeferredRegister<class_1865<?>> RECIPE_SERIALIZERS = DeferredRegister.create(class_7924.field_41216, Ariente.MODID);

    public static final DeferredHolder<class_3956<?>, class_3956<PurifyingRecipe>> PURIFYING = RECIPE_TYPES.register("purifying", () -> new class_3956<>() {
        @Override
        public String toString() {
            return "ariente:purifying";
        }
    });
    public static final DeferredHolder<class_1865<?>, PurifyingRecipe.Serializer> PURIFYING_SERIALIZER = RECIPE_SERIALIZERS.register("purifying", PurifyingRecipe.Serializer::new);

    /** Call once during setup, before any of the holders is read. */
    public static void register() {
        RECIPE_TYPES.register();
        RECIPE_SERIALIZERS.register();
    }
}
