/**
 * Stand-in for McJtyLib's AbstractDynamicBakedModel: a baked model whose quads may depend on data
 * it computes from the blocks around it, in the render layers it names.
 */
package mcjty.lib.client;

import java.util.List;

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
import net.minecraft.class_811;

public abstract class AbstractDynamicBakedModel implements class_1087 {

    /** The quads for this data and layer (null: every layer); without an override, the plain quads. */
    public List<class_777> getQuads(class_2680 state, class_2350 side, class_5819 random, ModelData data, class_1921 layer) {
        return method_4707(state, side, random);
    }

    public ModelData getModelData(class_1920 level, class_2338 pos, class_2680 state, ModelData data) {
        return data;
    }

    public ChunkRenderTypeSet getRenderTypes(class_2680 state, class_5819 random, ModelData data) {
        return ChunkRenderTypeSet.of(class_1921.method_23577());
    }

    /** The model to draw for a display context; the host's transforms hold no display settings to apply to the poses. */
    public class_1087 applyTransform(class_811 displayContext, class_4587 poses, boolean leftHand) {
        return this;
    }

    public List<class_1087> getRenderPasses(class_1799 stack, boolean fabulous) {
        return List.of(this);
    }
}
