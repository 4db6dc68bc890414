/** Stand-in for McJtyLib's ModelTools: asks any baked model for its data-aware quads, data and layers; replaces baked models. */
package mcjty.lib.client;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;

import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_1920;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_5819;
import net.minecraft.class_777;

public final class ModelTools {
    public static List<class_777> quads(class_1087 model, class_2680 state, class_2350 side, class_5819 random, ModelData data, class_1921 layer) {
        return model instanceof AbstractDynamicBakedModel dynamic ? dynamic.getQuads(state, side, random, data, layer) : model.method_4707(state, side, random);
    }

    public static ModelData data(class_1087 model, class_1920 level, class_2338 pos, class_2680 state, ModelData data) {
        return model instanceof AbstractDynamicBakedModel dynamic ? dynamic.getModelData(level, pos, state, data) : data;
    }

    /** A plain model draws in the solid layer, as every block does that is not mapped to another. */
    public static ChunkRenderTypeSet renderTypes(class_1087 model, class_2680 state, class_5819 random, ModelData data) {
        return model instanceof AbstractDynamicBakedModel dynamic ? dynamic.getRenderTypes(state, random, data) : ChunkRenderTypeSet.of(class_1921.method_23577());
    }

    /** Lets a listener replace models as they are baked: it sees each one in a map by its id, as an after-bake modifier. */
    public static void registerModelBakeEvent(Consumer<Map<class_1091, class_1087>> listener) {
        ModelLoadingPlugin.register(context -> context.modifyModelAfterBake().register((model, baked) -> {
            Map<class_1091, class_1087> models = new HashMap<>(Map.of(baked.topLevelId(), model));
            listener.accept(models);
            return models.get(baked.topLevelId());
        }));
    }
}
