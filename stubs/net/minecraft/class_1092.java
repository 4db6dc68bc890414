/** Stand-in for Minecraft's BakedModelManager (class_1092): the models baked at the last resource load, by model id. */
package net.minecraft;

import java.util.Map;

import net.fabricmc.fabric.impl.client.model.loading.ModelLoading;

public class class_1092 {
    private Map<class_1091, class_1087> models = Map.of();

    public class_1087 method_4742(class_1091 id) {
        return models.get(id);
    }

    /** Fabric API's lookup of a model that a plugin added by its id. */
    public class_1087 getModel(class_2960 id) {
        return method_4742(new class_1091(id, "fabric_resource"));
    }

    /** Host: loads and bakes the models of the blocks, the items and the plugins. */
    public void reload(class_3300 resources) {
        models = ModelLoading.bake(resources);
    }
}
