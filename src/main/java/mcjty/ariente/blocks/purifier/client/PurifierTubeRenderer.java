/*
 * Draws the material moving through a purifier tube: the ore item fading out while up to five raw
 * items fade in and spread around it. Every tube in a line computes the same fraction, scaled by
 * tubeCount, and only the tube whose index matches the current segment draws anything. renderItem
 * wraps the buffer so each vertex alpha is scaled, which gives the cross-fade.
 */
package mcjty.ariente.blocks.purifier.client;

import mcjty.ariente.blocks.purifier.PurifierTubeTile;
import mcjty.lib.client.VertexConsumerWrapper;

import net.minecraft.class_1059;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;

public class PurifierTubeRenderer implements class_827<PurifierTubeTile> {

    @SuppressWarnings("unused")
    public PurifierTubeRenderer(class_5614.class_5615 context) {
    }

    @Override
    public void method_3569(PurifierTubeTile tube, float partialTicks, class_4587 poses, class_4597 buffer,
                       int light, int overlay) {
        // An empty ore stack means no material is in transit.
        if (tube.getOre().method_7960()) {
            return;
        }
        float fraction = tube.getFraction(partialTicks);
        // The material crosses `tubeCount` consecutive tube blocks; each block computes the whole
        // travel on its own, so only draw it while the current segment is inside our bit of the line.
        float position = fraction * tube.getTubeCount();
        // e.g. fraction 0.55 across 3 tubes gives position 1.65, which only the tube with index 1
        // draws.
        if (position < tube.getIndex() || position >= tube.getIndex() + 1) {
            return;
        }
        // along runs from -0.5 to just under 0.5, moving the item across the block; position 1.65
        // gives 0.15.
        double along = position - tube.getIndex() - 0.5;
        double time = tube.method_10997().method_8510() + partialTicks;

        poses.method_22903();
        // The horizontal shift follows the direction's X and Z components, and the sine term adds
        // a small vertical bob of 0.025.
        poses.method_22904(0.5 + tube.getDirection().method_10148() * along,
                        0.5 + Math.sin(time * 0.06) * 0.025,
                        0.5 + tube.getDirection().method_10165() * along);
        // Spins one degree per unit of time.
        poses.method_22907(class_7833.field_40716.rotationDegrees((float) time));
        // Ore alpha is 1 - fraction while raw alpha is fraction, so the two cross-fade.
        renderItem(tube, tube.getOre(), 1.0f - fraction, 0.75f, poses, buffer, light);
        // up to five copies of the raw output ride along, spreading out as the ore is purified
        int clusters = Math.min(5, tube.getRaw().method_7947());
        for (int i = 0; i < clusters; i++) {
            poses.method_22903();
            // Copies sit evenly on a circle whose radius grows to 0.12 as fraction reaches 1, each
            // pushed 0.015 further along depth so they do not overlap exactly; a raw count of 0
            // skips the loop.
            double angle = i * Math.PI * 2 / clusters;
            poses.method_22904(Math.cos(angle) * 0.12 * fraction, Math.sin(angle) * 0.12 * fraction, 0.015 * i);
            renderItem(tube, tube.getRaw(), fraction, 0.55f, poses, buffer, light);
            poses.method_22909();
        }
        poses.method_22909();
    }

    /** Render one floating item, fading it out with the given alpha. */
    private void renderItem(PurifierTubeTile tube, class_1799 stack, float alpha, float scale, class_4587 poses,
                            class_4597 buffer, int light) {
        // Also skips the ore at fraction 1 and the raw copies at fraction 0.
        if (alpha <= 0.001f || stack.method_7960()) {
            return;
        }
        poses.method_22903();
        poses.method_22905(scale, scale, scale);
        // The wrapper overrides method_1336 to scale each vertex alpha, e.g. 255 at alpha 0.4
        // becomes 102.
        class_4588 vertexConsumer = new VertexConsumerWrapper(buffer.getBuffer(class_1921.method_23580(class_1059.field_5275))) {
            @Override
            public class_4588 method_1336(int red, int green, int blue, int vertexAlpha) {
                return super.method_1336(red, green, blue, Math.round(vertexAlpha * alpha));
            }
        };
        // The lambda ignores the requested render type and returns the wrapped consumer, so every
        // part of the item passes through the alpha scaling.
        class_310.method_1551().method_1480().method_23178(stack, class_811.field_4318, light,
                class_4608.field_21444, poses, r -> vertexConsumer, tube.method_10997(), 0);
        poses.method_22909();
    }
}
