/*
 * Loads the per-texture surface rules from the "ariente" metadata section of this mod's block
 * textures and publishes them to SurfaceModel and SurfaceQuad. The reload runs in two steps.
 * method_18789 reads and parses the metadata into an immutable map. method_18788 then swaps that
 * map in, bumps the generation and empties SurfaceQuad's face cache, which makes each SurfaceModel
 * rescan its traits on next use. register hooks in this loader and wraps the mod's baked models.
 */
package mcjty.ariente.client.textures;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import mcjty.ariente.cables.GenericCableBakedModel;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3270;
import net.minecraft.class_3300;
import net.minecraft.class_3695;
import net.minecraft.class_4080;

/** Loads Ariente texture metadata and exposes the surface rule for each texture. */
public class SurfaceTextures extends class_4080<Map<class_2960, SurfaceTextures.Rule>> implements IdentifiableResourceReloadListener {

    /** @param connectedTexture tile sheet; null disables connectivity
     *  @param light optional baked block light for emitter surfaces
     *  @param cutout whether the surface renders in the cutout layer
     *  @param glowTexture overlay texture drawn with its own rule */
    public record Rule(@Nullable class_2960 connectedTexture, int light, boolean cutout, @Nullable class_2960 glowTexture) {
    }

    /**
     * Read through get and replaced as a whole on each reload.
     */
    private static volatile Map<class_2960, Rule> rules = Map.of();
    /**
     * SurfaceModel compares against this counter to notice a reload.
     */
    private static volatile int generation;

    public static void register() {
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new SurfaceTextures());
        // Wraps each top-level baked model whose id is in the "ariente" namespace in a
        // SurfaceModel, except cable models.
        ModelLoadingPlugin.register(pluginContext -> pluginContext.modifyModelAfterBake().register((model, context)
                -> context.topLevelId() != null
                && context.topLevelId().comp_2875().method_12836().equals("ariente")
                && !(model instanceof GenericCableBakedModel)
                ? new SurfaceModel(model) : model));
    }

    @Override
    public class_2960 getFabricId() {
        // Identifier Fabric uses for this reload listener.
        return class_2960.method_60655("ariente", "surfaces");
    }

    public static int getGeneration() {
        return generation;
    }

    @Nullable
    public static Rule get(class_2960 texture) {
        return rules.get(texture);
    }

    private static final class_3270<Rule> METADATA = new class_3270<>() {
        @Override
        public String method_14420() {
            return "ariente";
        }

        @Override
        public Rule method_14421(JsonObject json) {
            // An example section is {"light": 15, "layer": "cutout"}. Absent keys mean no tile
            // sheet, light 0, the default layer and no glow.
            class_2960 connected = json.has("connected_texture")
                    ? class_2960.method_60654(json.get("connected_texture").getAsString()) : null;
            class_2960 glow = json.has("glow_texture")
                    ? class_2960.method_60654(json.get("glow_texture").getAsString()) : null;
            int light = json.has("light") ? json.get("light").getAsInt() : 0;
            // Light levels outside 0..15 and layers other than default or cutout are rejected with
            // an exception.
            if (light < 0 || light > 15) {
                throw new IllegalArgumentException("Texture light must be between 0 and 15");
            }
            String layer = json.has("layer") ? json.get("layer").getAsString() : "default";
            if (!layer.equals("default") && !layer.equals("cutout")) {
                throw new IllegalArgumentException("Unsupported Ariente texture layer: " + layer);
            }
            return new Rule(connected, light, layer.equals("cutout"), glow);
        }
    };

    @Override
    protected Map<class_2960, Rule> method_18789(class_3300 resourceManager, class_3695 profiler) {
        Map<class_2960, Rule> loaded = new HashMap<>();
        // Only .png files under textures/block in the ariente namespace are read, and textures
        // without the section get no rule.
        resourceManager.method_14488("textures/block", id -> id.method_12836().equals("ariente")
                        && id.method_12832().endsWith(".png"))
                .forEach((id, resource) -> {
                    try {
                        resource.method_14481().method_43041(METADATA).ifPresent(rule -> {
                            // Keys are sprite ids, so textures/block/panel.png becomes
                            // block/panel, matching the texture ids that SurfaceModel looks up.
                            String path = id.method_12832().substring("textures/".length(),
                                    id.method_12832().length() - ".png".length());
                            loaded.put(class_2960.method_60655(id.method_12836(), path), rule);
                        });
                    } catch (IOException e) {
                        // An unreadable resource aborts the whole reload rather than silently
                        // dropping its rule.
                        throw new UncheckedIOException("Cannot read texture traits: " + id, e);
                    }
                });
        return Map.copyOf(loaded);
    }

    @Override
    protected void method_18788(Map<class_2960, Rule> loaded, class_3300 resourceManager, class_3695 profiler) {
        // Rules are swapped in before the generation bump, so a model that sees the new generation
        // also reads the new rules.
        rules = loaded;
        generation++;
        SurfaceQuad.clearCache();
    }
}
