/** Stand-in for McJtyLib's BakedModelWrapper: a model that hands everything to the model it wraps. */
package mcjty.lib.client;

import java.util.List;

import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_4587;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_809;
import net.minecraft.class_811;

public abstract class BakedModelWrapper<T extends class_1087> extends AbstractDynamicBakedModel {
    protected final T originalModel;

    protected BakedModelWrapper(T originalModel) {
        this.originalModel = originalModel;
    }

    @Override
    public List<class_777> method_4707(class_2680 state, class_2350 side, class_5819 random) {
        return originalModel.method_4707(state, side, random);
    }

    @Override
    public class_1058 method_4711() {
        return originalModel.method_4711();
    }

    @Override
    public class_809 method_4709() {
        return originalModel.method_4709();
    }

    @Override
    public List<class_777> getQuads(class_2680 state, class_2350 side, class_5819 random, ModelData data, class_1921 layer) {
        return ModelTools.quads(originalModel, state, side, random, data, layer);
    }

    @Override
    public ModelData getModelData(class_1920 level, class_2338 pos, class_2680 state, ModelData data) {
        return ModelTools.data(originalModel, level, pos, state, data);
    }

    @Override
    public ChunkRenderTypeSet getRenderTypes(class_2680 state, class_5819 random, ModelData data) {
        return ModelTools.renderTypes(originalModel, state, random, data);
    }

    @Override
    public class_1087 applyTransform(class_811 displayContext, class_4587 poses, boolean leftHand) {
        return originalModel instanceof AbstractDynamicBakedModel dynamic ? dynamic.applyTransform(displayContext, poses, leftHand) : originalModel;
    }

    @Override
    public List<class_1087> getRenderPasses(class_1799 stack, boolean fabulous) {
        return originalModel instanceof AbstractDynamicBakedModel dynamic ? dynamic.getRenderPasses(stack, fabulous) : List.of(originalModel);
    }
}
