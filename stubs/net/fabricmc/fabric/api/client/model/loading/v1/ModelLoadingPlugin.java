/** Stand-in for Fabric API's ModelLoadingPlugin: called each time the models load, to add, resolve and modify models. */
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.impl.client.model.loading.ModelLoading;
import net.minecraft.class_2960;

@FunctionalInterface
public interface ModelLoadingPlugin {
    void onInitializeModelLoader(Context pluginContext);

    static void register(ModelLoadingPlugin plugin) {
        ModelLoading.register((resources, context) -> plugin.onInitializeModelLoader(context));
    }

    /** What a plugin can do while the models load. */
    interface Context {
        /** Models to load and bake that no block or item names. */
        void addModels(class_2960... ids);

        Event<ModelResolver> resolveModel();

        Event<ModelModifier.AfterBake> modifyModelAfterBake();
    }
}
