/*
 * Draws tank contents: four inner glass walls and, while the tank is working, a vertical beam quad
 * turned towards the camera with a scrolling texture row. World tanks queue their quads into one
 * shared buffered provider that holds its vertices until renderStage draws them, so renderStage
 * has to run after the renderWorldTank calls of a frame. working decides whether the beam shows by
 * walking down the stack to the generator beneath it, and fromCamera supplies the direction the
 * beam faces.
 */
package mcjty.ariente.blocks.generators;

import mcjty.ariente.client.ArienteRenderType;
import mcjty.ariente.display.client.LiveCameraRenderer;

import net.minecraft.class_1058;
import net.minecraft.class_1723;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_9799;

public class TankRendererTools {

    /**
     * Shared batching provider over a 4096-byte allocator; tank quads from every world tank
     * collect here until flushed.
     */
    private static final class_4597.class_4598 WORLD_TANKS = class_4597.method_22991(new class_9799(4096));

    public static void renderWorldTank(class_4587 stack, class_2960 beamTexture, class_2960 windowTexture, boolean working, long time, class_243 diff, int light) {
        TankRendererTools.renderTank(stack, LiveCameraRenderer.buffersForView(WORLD_TANKS), beamTexture, windowTexture, working, time, diff, light);
    }

    public static void renderStage() {
        WORLD_TANKS.method_22993();
    }

    /** A tank works while the generator under its stack burns and takes this kind of tank. */
    static boolean working(class_2586 tank) {
        class_2338 below = tank.method_11016().method_10074();
        // Skips down through every block entity of exactly the same class, so a tall stack asks
        // the single block under its bottom tank.
        while (tank.method_10997().method_8321(below) != null && tank.method_10997().method_8321(below).getClass() == tank.getClass()) {
            below = below.method_10074();
        }
        return tank.method_10997().method_8321(below) instanceof GeneratorTile generator
                && generator.isTank(tank) && generator.isWorking();
    }

    /** From the camera to the tank's centre: the beam turns to face the viewer. */
    static class_243 fromCamera(class_2586 tank) {
        // Block centre minus camera position; only its x and z are used later to orient the beam.
        return class_243.method_24953(tank.method_11016())
                .method_1020(class_310.method_1551().field_1773.method_19418().method_19326());
    }

    private static void vertex(class_4588 builder, class_4587 stack, class_1058 sprite, float x, float y, float z, float u, float v, int light, class_243 normal) {
        // Colour is fixed white and overlay is the default, so appearance comes only from the
        // sprite, light and normal; u and v are mapped into the sprite's own area of the atlas.
        builder.method_22918(stack.method_23760().method_23761(), x, y, z)
                .method_22915(1f, 1f, 1f, 1f)
                .method_22913(sprite.method_4580(u), sprite.method_4570(v))
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_60831(stack.method_23760(), (float) normal.field_1352, (float) normal.field_1351, (float) normal.field_1350);
    }

    public static void renderTank(class_4587 stack, class_4597 buffer, class_2960 beamTexture, class_2960 windowTexture, boolean working, long time, class_243 diff, int light) {
        class_4588 builder = buffer.getBuffer(ArienteRenderType.TANK_CONTENTS);
        class_310 mc = class_310.method_1551();

        // Render the windows
        var atlas = mc.method_1549(class_1723.field_21668);
        class_1058 tex = atlas.apply(windowTexture);

        // The walls are inset 1/16 from each block side and run the full height; this one lies at
        // z = 1/16 with a normal along -z, and the next three cover z = 15/16, x = 1/16 and x =
        // 15/16.
        glassFace(builder, stack, tex, 1f / 16, 1f / 16, 1 - 1f / 16, 1f / 16, light, new class_243(0, 0, -1));

        glassFace(builder, stack, tex, 1 - 1f / 16, 1 - 1f / 16, 1f / 16, 1 - 1 / 16f, light, new class_243(0, 0, 1));

        glassFace(builder, stack, tex, 1f / 16, 1 - 1f / 16, 1f / 16, 1f / 16, light, new class_243(-1, 0, 0));

        glassFace(builder, stack, tex, 1 - 1f / 16, 1f / 16, 1 - 1f / 16, 1 - 1f / 16, light, new class_243(1, 0, 0));

        // Glass is drawn even when idle; only the beam needs a working tank.
        if (!working) {
            return;
        }

        tex = atlas.apply(beamTexture);

        class_243 v = new class_243(diff.field_1352, 0, diff.field_1350);
        if (v.method_1027() < 1.0e-8) {
            // Direction is too small
            v = new class_243(0, 0, 1);
        } else {
            v = v.method_1029();
        }

        // Scaling by the larger horizontal component puts the longer offset at exactly 0.42; for
        // diff (3, y, 4), v is (0.6, 0, 0.8), scale is 0.525, giving xoff -0.42 and zoff 0.315,
        // which stays inside the block.
        double scale = 0.42 / Math.max(Math.abs(v.field_1352), Math.abs(v.field_1350));
        // (-v.z, v.x) is perpendicular to v on the x/z plane

        float xoff = (float) (-v.field_1350 * scale);
        float zoff = (float) (v.field_1352 * scale);

        // time/2 is integer division, so the row changes every two ticks in ten steps; time 25
        // gives 12 % 10 = 2, then (2 + 0.5) / 10 = 0.25, and values range from 0.05 to 0.95.
        float t = (((time / 2) % 10) + 0.5f) / 10;
        class_243 n = new class_243(0, 1, 0);

        // All four corners share the same v, so the beam stretches one texture row over its
        // height; light 0xf000f0 makes it fully bright regardless of the light passed in.
        vertex(builder, stack, tex, 0.5f - xoff, 1f, 0.5f - zoff, 0, t, 0xf000f0, n);
        vertex(builder, stack, tex, 0.5f + xoff, 1f, 0.5f + zoff, 1, t, 0xf000f0, n);
        vertex(builder, stack, tex, 0.5f + xoff, 0f, 0.5f + zoff, 1, t, 0xf000f0, n);
        vertex(builder, stack, tex, 0.5f - xoff, 0f, 0.5f - zoff, 0, t, 0xf000f0, n);
    }

    private static void glassFace(class_4588 builder, class_4587 stack, class_1058 tex, float x1, float z1, float x2, float z2, int light, class_243 normal) {
        // Corners go top x1, top x2, bottom x2, bottom x1, so u runs across the wall and v from
        // top (0) to bottom (1).
        vertex(builder, stack, tex, x1, 1, z1, 0, 0, light, normal);
        vertex(builder, stack, tex, x2, 1, z2, 1, 0, light, normal);
        vertex(builder, stack, tex, x2, 0, z2, 1, 1, light, normal);
        vertex(builder, stack, tex, x1, 0, z1, 0, 1, light, normal);
    }
}
