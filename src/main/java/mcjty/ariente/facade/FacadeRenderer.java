/*
 * Renders a facade item stack by drawing the block state returned by FacadeItemBlock.getMimicBlock
 * through the client's block renderer. It uses the caller's matrix stack, buffers, light and
 * overlay values, so the item appears as the mimicked block.
 */
package mcjty.ariente.facade;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5599;
import net.minecraft.class_756;
import net.minecraft.class_811;
import net.minecraft.class_824;

public class FacadeRenderer extends class_756 {

    public FacadeRenderer(class_824 renderDispatcherIn, class_5599 itemModelShaperIn) {
        super(renderDispatcherIn, itemModelShaperIn);
    }

    /**
     * The transform type is never read, so every display context draws the same block.
     */
    public void method_3166(class_1799 stack, class_811 transformType, class_4587 matrixStackIn, class_4597 bufferIn, int combinedLightIn, int combinedOverlayIn) {
        // Render the mimicked block in place of the facade item
        class_310.method_1551().method_1541()
                .method_3353(FacadeItemBlock.getMimicBlock(stack), matrixStackIn, bufferIn, combinedLightIn, combinedOverlayIn);
    }
}
