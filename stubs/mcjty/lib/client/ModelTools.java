/** Stand-in for McJtyLib's ModelTools: asks any baked model for its data-aware quads, data and layers. */
package mcjty.lib.client;

import java.util.List;

import net.minecraft.class_1087;
import net.minecraft.class_1920;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_5819;
import net.minecraft.class_777;

public final class ModelTools {
    private ModelTools() {
    }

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
}
