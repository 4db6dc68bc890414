/*
 * Draws each laser shot as one flat, full-bright, reddish quad. The quad stretches from the shot's
 * current position back to where it was one tick earlier, so its length matches the speed: a lance
 * shot at 4.8 blocks per tick leaves a beam 4.8 blocks long.
 */
package mcjty.ariente.entities;

import org.joml.Matrix4f;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/** Draws a laser shot as a bright beam trailing one tick of its flight. */
public class LaserRender extends class_897<LaserEntity> {

    private static final class_2960 TEXTURE = class_2960.method_60655("ariente", "textures/entity/laser.png");
    private static final float HALF_WIDTH = 0.05F;
    /**
     * A packed light value that is used for every vertex, so the beam is drawn at full brightness
     * whatever the light around it.
     */
    private static final int FULL_BRIGHT = 0xF000F0;

    public LaserRender(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_2960 method_3931(LaserEntity entity) {
        return TEXTURE;
    }

    @Override
    public void method_3936(LaserEntity laser, float yaw, float tickDelta, class_4587 matrices, class_4597 buffers, int light) {
        // The negated velocity, relative to the entity's origin in the matrix, is the point the
        // shot held a tick ago.
        class_243 tail = laser.method_18798().method_1021(-1.0);
        class_4588 buffer = buffers.getBuffer(class_1921.method_23580(TEXTURE));
        Matrix4f matrix = matrices.method_23760().method_23761();
        // One quad, upright, from the shot back to where it was a tick ago.
        vertex(buffer, matrix, 0, -HALF_WIDTH, 0, 0, 0);
        vertex(buffer, matrix, 0, HALF_WIDTH, 0, 0, 1);
        // The texture's u runs from 0 at the head to 1 at the tail, and its v from 0 at the lower
        // edge to 1 at the upper edge.
        vertex(buffer, matrix, (float) tail.field_1352, (float) tail.field_1351 + HALF_WIDTH, (float) tail.field_1350, 1, 1);
        vertex(buffer, matrix, (float) tail.field_1352, (float) tail.field_1351 - HALF_WIDTH, (float) tail.field_1350, 1, 0);
    }

    private static void vertex(class_4588 buffer, Matrix4f matrix, float x, float y, float z, float u, float v) {
        // Each vertex gets colour 255, 80, 80 at alpha 220, no overlay, full light and an upward
        // normal.
        buffer.method_22918(matrix, x, y, z).method_1336(255, 80, 80, 220).method_22913(u, v)
                .method_22922(class_4608.field_21444).method_60803(FULL_BRIGHT).method_22914(0, 1, 0);
    }
}
