/**
 * Stand-in for Fabric API's model loading: runs the plugins, then loads and bakes the model of
 * each block state (named by its blockstates file), of each item and each model a plugin adds,
 * asking the plugins' resolvers for a model before its model file, and passes each baked model
 * through the plugins' after-bake modifiers.
 */
package net.fabricmc.fabric.impl.client.model.loading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelResolver;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_1100;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3300;
import net.minecraft.class_3665;
import net.minecraft.class_4730;
import net.minecraft.class_7923;
import net.minecraft.class_793;
import net.minecraft.server.DataPackLoader;

public final class ModelLoading {
    private static final List<BiConsumer<class_3300, ModelLoadingPlugin.Context>> PLUGINS = new ArrayList<>();

    public static void register(BiConsumer<class_3300, ModelLoadingPlugin.Context> plugin) {
        PLUGINS.add(plugin);
    }

    /** The baked models by top-level id; a model whose file or (non-vanilla) parent is missing is left out. */
    public static Map<class_1091, class_1087> bake(class_3300 resources) {
        Set<class_2960> added = new LinkedHashSet<>();
        Event<ModelResolver> resolvers = EventFactory.createArrayBacked(ModelResolver.class, all -> context -> {
            for (ModelResolver resolver : all) {
                class_1100 model = resolver.resolveModel(context);
                if (model != null) {
                    return model;
                }
            }
            return null;
        });
        Event<ModelModifier.AfterBake> modifiers = EventFactory.createArrayBacked(ModelModifier.AfterBake.class, all -> (model, context) -> {
            for (ModelModifier.AfterBake modifier : all) {
                model = modifier.modifyModelAfterBake(model, context);
            }
            return model;
        });
        ModelLoadingPlugin.Context pluginContext = new ModelLoadingPlugin.Context() {
            @Override
            public void addModels(class_2960... ids) {
                Collections.addAll(added, ids);
            }

            @Override
            public Event<ModelResolver> resolveModel() {
                return resolvers;
            }

            @Override
            public Event<ModelModifier.AfterBake> modifyModelAfterBake() {
                return modifiers;
            }
        };
        PLUGINS.forEach(plugin -> plugin.accept(resources, pluginContext));

        Map<class_1091, class_2960> topLevel = new LinkedHashMap<>();
        for (class_2248 block : class_7923.field_41175) {
            class_2960 id = class_7923.field_41175.method_10221(block);
            // Only each variant's model id is read; its rotation and uvlock are dropped, unlike
            // vanilla.
            resources.method_14486(class_2960.method_60655(id.method_12836(), "blockstates/" + id.method_12832() + ".json")).ifPresent(file ->
                    DataPackLoader.read(file).getAsJsonObject().getAsJsonObject("variants").entrySet().forEach(variant -> topLevel.put(new class_1091(id, variant.getKey()),
                            class_2960.method_60654(variant.getValue().getAsJsonObject().get("model").getAsString()))));
        }
        for (class_1792 item : class_7923.field_41178) {
            class_2960 id = class_7923.field_41178.method_10221(item);
            topLevel.put(new class_1091(id, "inventory"), class_2960.method_60655(id.method_12836(), "item/" + id.method_12832()));
        }
        added.forEach(id -> topLevel.put(new class_1091(id, "fabric_resource"), id));

        Function<class_4730, class_1058> sprites = material -> class_310.method_1551().method_1549(material.atlas()).apply(material.texture());
        Map<class_2960, Optional<class_1100>> loaded = new HashMap<>();
        Map<class_1091, class_1087> baked = new HashMap<>();
        // Each model bakes with no baker and default settings, where vanilla bakes with a baker
        // and the variant's settings; after-bake modifiers get only the top-level id, a smaller
        // context than Fabric's.
        topLevel.forEach((top, id) -> load(id, resources, resolvers.invoker(), loaded).ifPresent(model -> baked.put(top,
                modifiers.invoker().modifyModelAfterBake(model.method_4753(null, sprites, new class_3665() {}), () -> top))));
        return baked;
    }

    private static Optional<class_1100> load(class_2960 id, class_3300 resources, ModelResolver resolver, Map<class_2960, Optional<class_1100>> loaded) {
        Optional<class_1100> known = loaded.get(id);
        if (known != null) {
            return known;
        }
        // Resolvers get only the id here; Fabric's resolver context can also load other models.
        class_1100 model = resolver.resolveModel(() -> id);
        if (model == null) {
            model = resources.method_14486(class_2960.method_60655(id.method_12836(), "models/" + id.method_12832() + ".json"))
                    .map(file -> class_793.method_3430(DataPackLoader.read(file).toString())).orElse(null);
        }
        loaded.put(id, Optional.ofNullable(model));
        if (model != null) {
            model.method_4755().forEach(dependency -> load(dependency, resources, resolver, loaded));
            model.method_45785(dependency -> loaded.get(dependency).orElse(null));
        }
        // Vanilla's models are not on the stand-in host: a model bakes without a vanilla parent.
        if (model instanceof class_793 && model.method_4755().stream().anyMatch(dependency -> !dependency.method_12836().equals("minecraft")
                && !(loaded.get(dependency).orElse(null) instanceof class_793))) {
            loaded.put(id, Optional.empty());
        }
        return loaded.get(id);
    }
}
