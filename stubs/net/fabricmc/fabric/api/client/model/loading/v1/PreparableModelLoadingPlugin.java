/** Stand-in for Fabric API's PreparableModelLoadingPlugin: a plugin that first loads data from the resources. */
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.impl.client.model.loading.ModelLoading;
import net.minecraft.class_3300;

@FunctionalInterface
public interface PreparableModelLoadingPlugin<T> {
    void onInitializeModelLoader(T data, ModelLoadingPlugin.Context pluginContext);

    static <T> void register(DataLoader<T> loader, PreparableModelLoadingPlugin<T> plugin) {
        ModelLoading.register((resources, context) -> plugin.onInitializeModelLoader(loader.load(resources, Runnable::run).join(), context));
    }

    /** Loads the plugin's data, on the executor it is given. */
    @FunctionalInterface
    interface DataLoader<T> {
        CompletableFuture<T> load(class_3300 resourceManager, Executor executor);
    }
}
