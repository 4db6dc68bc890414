/*
 * Declares the two feature classes on a deferred register under the ariente namespace and exposes
 * them as suppliers, which give the registered instances once register() has run
 * FEATURES.register().
 */
package mcjty.ariente.oregen;

import java.util.function.Supplier;

import mcjty.lib.setup.DeferredRegister;

import net.minecraft.class_3031;
import net.minecraft.class_7924;

public class WorldGen {

    private static final DeferredRegister<class_3031<?>> FEATURES = DeferredRegister.create(class_7924.field_41267, "ariente");

    public static final Supplier<ArienteOreGen> OVERWORLD_ORES = FEATURES.register("overworld_ores", ArienteOreGen::new);
    public static final Supplier<OverworldOreGroup> OVERWORLD_ORE_GROUP = FEATURES.register("overworld_ore_group", OverworldOreGroup::new);

    public static void register() {
        FEATURES.register();
    }
}
