/*
 * Walks every entity in the client level each frame and draws a translucent sphere for each living
 * one whose cooldown end lies ahead of the current tick. All spheres go into one batch that is
 * drawn once at the end.
 */
package mcjty.ariente.blocks.defense;

import mcjty.ariente.items.armor.PersonalForcefield;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

/**
 * Draws the power suit's personal force fields: a sphere around each entity whose field took a
 * hit, fading out over the cooldown that the hit started (the state PacketPersonalForcefield sent).
 */
public class ForceFieldRenderer {
    /**
     * Twelve longitude steps and six latitude steps give 72 quads, or 288 vertices, per sphere.
     */
    private static final int SEGMENTS = 12;

    public static void renderForceFields(class_4587 poseStack, float partialTick) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) {
            return;
        }
        class_243 camera = mc.field_1773.method_19418().method_19326();
        // Game time plus the partial tick, in ticks, so the fade moves smoothly between ticks.
        double time = mc.field_1687.method_8510() + partialTick;
        class_4597.class_4598 buffer = mc.method_22940().method_23000();
        for (class_1297 entity : mc.field_1687.method_18112()) {
            // Non-living entities get 0 and are never drawn.
            long until = entity instanceof class_1309 living ? PersonalForcefield.getCooldownUntil(living) : 0;
            if (until > time) {
                // Alpha is the share of the cooldown still left. With the last hit at 100, the end
                // at 120 and time 110, it is 10/20 = 0.5, and after the clamp and the 0.6 factor
                // the sphere alpha is 0.3. The max of 1 keeps the divisor positive when the end
                // equals the hit.
                float alpha = (float) ((until - time) / Math.max(1, until - PersonalForcefield.getLastHit((class_1309) entity)));
                class_238 box = entity.method_5829();
                // The box centre is taken relative to the camera, since the pose stack is
                // camera-relative.
                class_243 center = box.method_1005().method_1020(camera);
                poseStack.method_22903();
                poseStack.method_22904(center.field_1352, center.field_1351, center.field_1350);
                // The radius comes from the entity's box through method_995.
                sphere(buffer.getBuffer(class_1921.method_23583()), poseStack, (float) box.method_995(), class_3532.method_15363(alpha, 0, 1) * 0.6f);
                poseStack.method_22909();
            }
        }
        // Drawing the batch once after the loop sends all spheres together.
        buffer.method_22993();
    }

    /** A sphere of quads, its normals pointing out. */
    private static void sphere(class_4588 builder, class_4587 poseStack, float radius, float alpha) {
        // Each quad joins two neighbouring latitudes and longitudes. lat + 1 reaches 6, the bottom
        // pole, and lon + 1 reaches 12, which wraps back onto 0.
        for (int lat = 0; lat < SEGMENTS / 2; lat++) {
            for (int lon = 0; lon < SEGMENTS; lon++) {
                vertex(builder, poseStack, radius, lat, lon, alpha);
                vertex(builder, poseStack, radius, lat + 1, lon, alpha);
                vertex(builder, poseStack, radius, lat + 1, lon + 1, alpha);
                vertex(builder, poseStack, radius, lat, lon + 1, alpha);
            }
        }
    }

    private static void vertex(class_4588 builder, class_4587 poseStack, float radius, int lat, int lon, float alpha) {
        // theta runs 0 to pi over six steps from top to bottom; phi runs a full turn over twelve.
        double theta = Math.PI * lat / (SEGMENTS / 2);
        double phi = 2 * Math.PI * lon / SEGMENTS;
        float x = (float) (Math.sin(theta) * Math.cos(phi));
        float y = (float) Math.cos(theta);
        float z = (float) (Math.sin(theta) * Math.sin(phi));
        // The unit direction is scaled by the radius for the position and reused unscaled as the
        // normal, which points outward.
        builder.method_22918(poseStack.method_23760().method_23761(), x * radius, y * radius, z * radius)
                .method_22915(0.4f, 0.7f, 1f, alpha)
                .method_22913((float) lon / SEGMENTS, (float) lat / (SEGMENTS / 2))
                .method_60803(0xf000f0)
                .method_60831(poseStack.method_23760(), x, y, z);
    }
}
