/*
 * Draws the animated exhaust behind a flux ship as textured ribbons: two nozzles, four strands
 * each, every strand a strip of 24 quads that follows a spinning, widening spiral computed by
 * point(). render() first moves the camera position into the ship's own rotated frame, so each
 * ribbon can be turned toward the viewer in the same coordinates that point() uses. The
 * three-argument render queues geometry into the shared EXHAUST_BUFFERS, which is drawn only when
 * renderStage() runs. The four-argument form writes into whatever buffer source the caller passes.
 */
package mcjty.ariente.entities.fluxship;

import java.util.function.Function;

import mcjty.ariente.blocks.generators.NegariteTankRenderer;
import mcjty.ariente.blocks.generators.PosiriteTankRenderer;
import mcjty.ariente.client.ArienteRenderType;
import mcjty.ariente.display.client.LiveCameraRenderer;

import net.minecraft.class_1058;
import net.minecraft.class_1297;
import net.minecraft.class_1723;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_9799;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class FluxShipExhaustRender {
    private static final int STRANDS = 4;
    private static final int SEGMENTS = 24;
    /**
     * Shared batch for exhaust geometry, filled by the three-argument render and drawn by
     * renderStage(), so that call must follow the frame's render calls.
     */
    private static final class_4597.class_4598 EXHAUST_BUFFERS = class_4597.method_22991(new class_9799(8192 * 4));

    public static void render(FluxShipEntity ship, float partialTick, class_4587 poseStack) {
        render(ship, partialTick, poseStack, LiveCameraRenderer.buffersForView(EXHAUST_BUFFERS));
    }

    public static void render(FluxShipEntity ship, float partialTick, class_4587 poseStack, class_4597 buffers) {
        class_310 minecraft = class_310.method_1551();
        class_1297 cameraEntity = minecraft.method_1560();
        float power = ship.getExhaustStrength(partialTick);
        // Because && binds tighter than ||, this skips drawing when the power is under 0.001, or
        // when all three camera conditions hold together, which means the camera entity's
        // method_5854 is this ship.
        if (power < 0.001F || minecraft.field_1690.method_31044().method_31034()
                && cameraEntity != null && cameraEntity.method_5854() == ship) {
            return;
        }

        // Camera position relative to the ship's interpolated position, lowered by 0.5 to match
        // the 0.5 lift the laser code uses for cabin points.
        class_243 pilotEye = minecraft.field_1773.method_19418().method_19326()
                .method_1020(ship.method_30950(partialTick))
                .method_1023(0.0, 0.5, 0.0);
        // The conjugate of a unit quaternion is its inverse, so this undoes yaw, pitch and bank
        // and carries world-relative offsets into the ship's local frame.
        Quaternionf inverseAttitude = new Quaternionf()
                .rotationY(-ship.getFlightYaw(partialTick) * ((float) Math.PI / 180.0F))
                .rotateX(ship.getFlightPitch(partialTick) * ((float) Math.PI / 180.0F))
                .rotateZ(ship.getBank(partialTick) * ((float) Math.PI / 180.0F))
                .conjugate();
        class_243 viewPoint = new class_243(inverseAttitude.transform(pilotEye.method_46409()));
        class_243 viewUp = new class_243(inverseAttitude.transform(
                new Vector3f(minecraft.field_1773.method_19418().method_19336())));
        double time = ship.method_37908().method_8510() + partialTick;
        // The low 16 bits of the UUID map onto 0 to 2π, so 0x8000 gives π, and each ship's exhaust
        // animates out of step with the others.
        double phase = ship.method_5667().getLeastSignificantBits() & 0xffffL;
        phase = phase * Math.PI * 2.0 / 65536.0;
        Function<class_2960, class_1058> atlas = minecraft.method_1549(class_1723.field_21668);
        class_1058 negarite = atlas.apply(NegariteTankRenderer.NEGARITE_BEAM);
        class_1058 posirite = atlas.apply(PosiriteTankRenderer.POSIRITE_BEAM);
        class_4588 vertices = buffers.getBuffer(ArienteRenderType.SHIP_EXHAUST);

        // Engine 0 sits at x = -0.32 with the negarite texture and engine 1 at +0.32 with the
        // posirite texture.
        for (int engine = 0; engine < 2; engine++) {
            double nozzleX = engine == 0 ? -0.32 : 0.32;
            class_1058 texture = engine == 0 ? negarite : posirite;
            for (int strand = 0; strand < STRANDS; strand++) {
                // Strands are spaced 2π/4 apart, and the second engine is shifted a further 0.7
                // rad.
                double strandPhase = phase + strand * Math.PI * 2.0 / STRANDS + engine * 0.7;
                // The length grows from 1 at zero power to 20 at full power, then is scaled by a
                // factor between 0.74 and 1.0 that differs per strand. Strand 0 of engine 0 gets
                // 0.87, so at power 1 its length is 17.4.
                double length = (1.0F + 19.0F * power)
                        * (0.87 + 0.13 * Math.sin(strand * 2.4 + engine));
                // The texture scroll advances 0.025 per tick and wraps with % 1.0; time is
                // positive, so the fraction stays in [0, 1) before method_4570 places it in the
                // sprite.
                float vOffset = texture.method_4570((float) ((time * 0.025 + strand * 0.19 + engine * 0.37) % 1.0));
                renderStrand(poseStack, vertices, texture, vOffset, nozzleX,
                        length, strandPhase, time, power, viewPoint, viewUp);
            }
        }
    }

    public static void renderStage() {
        EXHAUST_BUFFERS.method_22993();
    }

    /**
     * Samples SEGMENTS + 1 points along the spiral and joins each pair of neighbours into one
     * quad, so a strand has 24 quads. The previous* values start at field_1353, and segment 0 only
     * records them.
     */
    private static void renderStrand(class_4587 poseStack, class_4588 vertices, class_1058 texture,
                                     float vOffset, double nozzleX, double length, double phase, double time,
                                     float power, class_243 viewPoint, class_243 viewUp) {
        class_243 previousLeft = class_243.field_1353;
        class_243 previousRight = class_243.field_1353;
        class_243 previousSide = class_243.field_1353;
        float previousAlpha = 0.0F;
        for (int segment = 0; segment <= SEGMENTS; segment++) {
            double progress = segment / (double) SEGMENTS;
            class_243 center = point(nozzleX, length, phase, time, progress);
            // Tangent by central difference, ±0.01 of progress; point() accepts progress slightly
            // outside [0, 1], so the ends work too.
            class_243 tangent = point(nozzleX, length, phase, time, progress + 0.01)
                    .method_1020(point(nozzleX, length, phase, time, progress - 0.01));
            // The side vector comes from the view offset and the tangent, so the flat ribbon faces
            // the viewer. The two fallbacks cover cases where it comes out near zero, such as when
            // the view lies along the strand.
            class_243 side = viewPoint.method_1020(center).method_1036(tangent);
            if (side.method_1027() < 1.0E-8) {
                side = viewUp.method_1036(tangent);
            }
            if (side.method_1027() < 1.0E-8) {
                side = new class_243(1.0, 0.0, 0.0).method_1036(tangent);
            }
            side = side.method_1029();
            // Flipping side when it opposes the previous one stops the ribbon from twisting a half
            // turn between segments. At segment 0 the previous side is field_1353, so the dot
            // product is 0 and nothing flips.
            if (side.method_1026(previousSide) < 0.0) {
                side = side.method_1021(-1.0);
            }

            // Distance width grows 0.0012 per block of distance and caps at 0.18 at 150 blocks,
            // which keeps faraway strands from thinning out.
            double distanceWidth = Math.min(0.18, viewPoint.method_1022(center) * 0.0012);
            // The width takes the larger of the power base (0.035 to 0.09) and the distance width,
            // tapers linearly to 0 at the tail so the strand ends in a point, and ripples by ±12%.
            double width = Math.max(0.035 + 0.055 * power, distanceWidth)
                    * (1.0 - progress)
                    * (1.0 + 0.12 * Math.sin(progress * 11.0 - time * 0.12 + phase));
            class_243 left = center.method_1019(side.method_1021(width));
            class_243 right = center.method_1020(side.method_1021(width));
            // Alpha starts at 0.8 × power at the nozzle, falls to 0 at the tail and flickers by
            // ±12%.
            float alpha = (float) (0.80 * power * Math.pow(1.0 - progress, 0.8)
                    * (0.88 + 0.12 * Math.cos(time * 0.15 + phase - progress * 5.0)));

            // Quad corners go previousLeft, previousRight, right, left, so every quad has the same
            // winding.
            if (segment > 0) {
                vertex(poseStack, vertices, previousLeft, texture.method_4594(), vOffset, previousAlpha);
                vertex(poseStack, vertices, previousRight, texture.method_4577(), vOffset, previousAlpha);
                vertex(poseStack, vertices, right, texture.method_4577(), vOffset, alpha);
                vertex(poseStack, vertices, left, texture.method_4594(), vOffset, alpha);
            }

            previousLeft = left;
            previousRight = right;
            previousSide = side;
            previousAlpha = alpha;
        }
    }

    /**
     * A squashed spiral: rotation turns 8 rad over the strand and spins at -0.16 rad per tick, and
     * the radius widens from 0.065 to 0.385 (0.225 at progress 0.5). The vertical offset is 70% of
     * the radius, a sideways drift reaches 0.1 at the tail, and z runs back from -2.54 by length ×
     * progress.
     */
    private static class_243 point(double nozzleX, double length, double phase, double time, double progress) {
        double rotation = phase - time * 0.16 + progress * 8.0;
        double radius = 0.065 + progress * 0.32;
        double drift = 0.1 * progress * progress
                * Math.sin(time * 0.055 + phase + progress * 3.0);
        return new class_243(nozzleX + Math.cos(rotation) * radius + drift,
                -0.03 + Math.sin(rotation) * radius * 0.7,
                -2.54 - length * progress);
    }

    private static void vertex(class_4587 poseStack, class_4588 vertices, class_243 point,
                               float u, float v, float alpha) {
        // All four colour channels are set to alpha, so a fading strand darkens as it turns
        // transparent; the normal is fixed at (0, 1, 0).
        vertices.method_22918(poseStack.method_23760().method_23761(),
                        (float) point.field_1352, (float) point.field_1351, (float) point.field_1350)
                .method_22915(alpha, alpha, alpha, alpha)
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_60803(0xf000f0)
                .method_60831(poseStack.method_23760(), 0.0F, 1.0F, 0.0F);
    }
}
