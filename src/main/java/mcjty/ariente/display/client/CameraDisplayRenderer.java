package mcjty.ariente.display.client;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import mcjty.ariente.blocks.utility.camera.CameraCapture;
import mcjty.ariente.display.CameraDisplayModule;
import mcjty.ariente.display.CameraView;
import mcjty.ariente.display.InstalledModule;

import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2680;
import net.minecraft.class_287;
import net.minecraft.class_290;
import net.minecraft.class_291;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4588;
import net.minecraft.class_7923;
import net.minecraft.class_8251;
import net.minecraft.class_9799;
import net.minecraft.class_9801;

import org.joml.Matrix4f;

/**
 * The camera module's renderer: the live view of the linked camera, or the camera's holographic
 * capture, drawn flat (orthographic) on the canvas or through an off-screen perspective scene.
 */
public class CameraDisplayRenderer {

    private static final int STATUS = 0xFFBC7A;

    public static void render(DisplayCanvas canvas, InstalledModule module) {
        class_2487 data = module.snapshot();
        DisplayModuleRenderers.panel(canvas, module, "CAMERA");
        if (data.method_10545("Status")) {
            canvas.text(data.method_10558("Status"), 6, 21, STATUS, .45F, module.size().width() - 12);
        } else if (data.method_10577("Live")) {
            LiveCameraRenderer.render(canvas, module);
        } else if (!data.method_10545("Blocks")) {
            // No reading has arrived yet.
            canvas.text("Waiting for camera", 6, 21, STATUS, .45F, module.size().width() - 12);
        } else if (CameraDisplayModule.perspective(module.stack())) {
            CameraPerspectiveRenderer.render(canvas, module);
        } else {
            orthographic(canvas, module, data);
        }
    }

    /** The capture's faces in vertex buffers, in block units around the camera; never null. */
    static CameraPerspectiveRenderer.Geometry perspectiveGeometry(InstalledModule module) {
        class_2487 data = module.snapshot();
        Function<class_2960, class_1058> atlas = class_310.method_1551().method_1549(class_1059.field_5275);
        Bounds bounds = new Bounds();
        try (class_9799 solidMemory = new class_9799(65536); class_9799 translucentMemory = new class_9799(16384)) {
            class_287 solid = new class_287(solidMemory, class_293.class_5596.field_27382, class_290.field_1575);
            class_287 translucent = new class_287(translucentMemory, class_293.class_5596.field_27382, class_290.field_1575);
            faces(data, face -> {
                bounds.add(face.offset());
                class_1058 sprite = sprite(atlas, face.state());
                class_4588 builder = face.fluid() ? translucent : solid;
                float[][] corners = face.corners();
                for (int i = 0; i < 4; i++) {
                    builder.method_22912(corners[i][0], corners[i][1], corners[i][2])
                            .method_22913(sprite.method_4580(UV[i][0]), sprite.method_4570(UV[i][1]))
                            .method_1336(face.shade(), face.shade(), face.shade(), face.alpha());
                }
            });
            class_243 center = bounds.center();
            class_291 solidBuffer = upload(solid.method_60794());
            class_9801 translucentBuilt = translucent.method_60794();
            // The translucent quads keep their centres so they can be sorted again for each eye.
            class_9801.class_9802 sorting = translucentBuilt == null ? null : translucentBuilt.method_60819(translucentMemory,
                    class_8251.method_49906((float) center.field_1352, (float) center.field_1351, (float) center.field_1350));
            return new CameraPerspectiveRenderer.Geometry(solidBuffer, upload(translucentBuilt), sorting,
                    center, bounds.radius());
        }
    }

    private static class_291 upload(class_9801 built) {
        if (built == null) {
            return null;
        }
        class_291 buffer = new class_291(class_291.class_8555.field_44793);
        buffer.method_1353();
        buffer.method_1352(built);
        class_291.method_1354();
        built.close();
        return buffer;
    }

    /**
     * Faces turned to the viewer, projected with the module's yaw and tilt, fitted into the panel
     * and drawn far to near; entity markers go on top.
     */
    private static void orthographic(DisplayCanvas canvas, InstalledModule module, class_2487 data) {
        class_310 mc = class_310.method_1551();
        int width = module.size().width() - 12;
        int height = module.size().height() - 24;
        double now = mc.field_1687.method_8510() + mc.method_60646().method_60637(true);
        CameraView view = CameraView.of(CameraDisplayModule.viewYaw(module.stack(), now),
                CameraDisplayModule.tilt(module.stack()));
        Function<class_2960, class_1058> atlas = mc.method_1549(class_1059.field_5275);
        Bounds bounds = new Bounds();
        List<Face> faces = new ArrayList<>();
        faces(data, face -> {
            bounds.add(face.offset());
            class_2350 side = face.side();
            if (view.depth(side.method_10148(), side.method_10164(), side.method_10165()) > 0) {
                faces.add(face);
            }
        });
        class_243 c = bounds.center();
        float scale = (float) (Math.min(width, height) / (2 * bounds.radius()) * CameraDisplayModule.zoom(module.stack()) / 100);
        faces.sort(Comparator.comparingDouble(face -> view.depth(face.centre()[0] - (float) c.field_1352,
                face.centre()[1] - (float) c.field_1351, face.centre()[2] - (float) c.field_1350)));
        Matrix4f matrix = canvas.poses().method_23760().method_23761();
        class_4588 vertices = canvas.buffer().getBuffer(DisplayRenderType.CAMERA);
        for (Face face : faces) {
            float[][] corners = face.corners();
            float[][] screen = new float[4][];
            for (int i = 0; i < 4; i++) {
                screen[i] = project(view, corners[i][0] - (float) c.field_1352, corners[i][1] - (float) c.field_1351,
                        corners[i][2] - (float) c.field_1350, scale, width, height);
            }
            // Faces reaching past the panel's screen area are left out rather than drawn over its frame.
            if (screen[0] == null || screen[1] == null || screen[2] == null || screen[3] == null) {
                continue;
            }
            class_1058 sprite = sprite(atlas, face.state());
            for (int i = 0; i < 4; i++) {
                // Depth 0.02 sits between the panel fill and text, like the camera image at 0.04.
                vertices.method_22918(matrix, screen[i][0], screen[i][1], .02F)
                        .method_22913(sprite.method_4580(UV[i][0]), sprite.method_4570(UV[i][1]))
                        .method_1336(face.shade(), face.shade(), face.shade(), face.alpha());
            }
        }
        class_2499 entities = data.method_10554("Entities", 10);
        for (int i = 0; i < entities.size(); i++) {
            class_2487 marker = entities.method_10602(i);
            // Markers are relative to the camera block's centre; faces to its corner.
            float[] point = project(view, marker.method_10583("X") + .5F - (float) c.field_1352,
                    marker.method_10583("Y") + .5F - (float) c.field_1351, marker.method_10583("Z") + .5F - (float) c.field_1350,
                    scale, width, height);
            if (point != null) {
                canvas.poses().method_22903();
                canvas.poses().method_22904(0, 0, .03);
                canvas.fill(point[0] - 1.5F, point[1] - 1.5F, 3, 3, 0xFF000000 | marker.method_10550("Color"));
                canvas.poses().method_22909();
            }
        }
    }

    /** Panel coordinates of a point, or null outside the screen area (x 6.., y 18..). */
    private static float[] project(CameraView view, float x, float y, float z, float scale, int width, int height) {
        float px = 6 + width / 2F + view.screenX(x, y, z) * scale;
        float py = 18 + height / 2F + view.screenY(x, y, z) * scale;
        return px < 6 || px > 6 + width || py < 18 || py > 18 + height ? null : new float[]{px, py};
    }

    /** The block's own texture in the block atlas, named after the block. */
    private static class_1058 sprite(Function<class_2960, class_1058> atlas, class_2680 state) {
        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        return atlas.apply(class_2960.method_60655(id.method_12836(), "block/" + id.method_12832()));
    }

    /** Hands on every face of a captured block that borders a cell outside the capture. */
    private static void faces(class_2487 data, java.util.function.Consumer<Face> sink) {
        class_2499 palette = data.method_10554("Palette", 10);
        List<class_2680> states = new ArrayList<>();
        for (int i = 0; i < palette.size(); i++) {
            states.add(class_2512.method_10681(class_7923.field_41175.method_46771(), palette.method_10602(i)));
        }
        long[] blocks = data.method_10565("Blocks");
        LongSet cells = new LongOpenHashSet();
        for (long block : blocks) {
            cells.add(block & 0xffffff);
        }
        for (long block : blocks) {
            class_2338 offset = CameraCapture.offset(block);
            class_2680 state = states.get(CameraCapture.paletteId(block));
            for (class_2350 side : class_2350.values()) {
                if (!cells.contains(CameraCapture.pack(offset.method_10093(side), 0))) {
                    sink.accept(new Face(state, offset, side));
                }
            }
        }
    }

    private static final float[][] UV = {{0, 1}, {1, 1}, {1, 0}, {0, 0}};

    /** One visible face of a captured block, in block units from the camera's corner. */
    private record Face(class_2680 state, class_2338 offset, class_2350 side) {
        boolean fluid() {
            return !state.method_26227().method_15769();
        }

        /** Fluids show through. */
        int alpha() {
            return fluid() ? 0xB0 : 0xFF;
        }

        /** Light from above, as the game shades block faces: top full, bottom half, sides between. */
        int shade() {
            return switch (side) {
                case field_11036 -> 255;
                case field_11033 -> 128;
                case field_11043, field_11035 -> 204;
                default -> 153;
            };
        }

        float[] centre() {
            return new float[]{offset.method_10263() + .5F + side.method_10148() * .5F,
                    offset.method_10264() + .5F + side.method_10164() * .5F, offset.method_10260() + .5F + side.method_10165() * .5F};
        }

        /** The face's corners, counter-clockwise seen from outside. */
        float[][] corners() {
            float[] m = centre();
            // Two axes span the face: u and v, each half a block from its centre.
            float[] u = side.method_10166() == class_2350.class_2351.field_11048 ? new float[]{0, 0, .5F} : new float[]{.5F, 0, 0};
            float[] v = side.method_10166() == class_2350.class_2351.field_11052 ? new float[]{0, 0, .5F} : new float[]{0, .5F, 0};
            float[][] result = new float[4][3];
            int[][] signs = {{-1, -1}, {1, -1}, {1, 1}, {-1, 1}};
            for (int i = 0; i < 4; i++) {
                for (int a = 0; a < 3; a++) {
                    result[i][a] = m[a] + signs[i][0] * u[a] + signs[i][1] * v[a];
                }
            }
            return result;
        }
    }

    /** The box around the captured blocks, to fit the view to. */
    private static class Bounds {
        private final int[] min = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE};
        private final int[] max = {Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};

        void add(class_2338 pos) {
            int[] p = {pos.method_10263(), pos.method_10264(), pos.method_10260()};
            for (int a = 0; a < 3; a++) {
                min[a] = Math.min(min[a], p[a]);
                max[a] = Math.max(max[a], p[a] + 1);
            }
        }

        /** The camera block's centre when nothing was captured. */
        class_243 center() {
            return min[0] > max[0] ? new class_243(.5, .5, .5)
                    : new class_243((min[0] + max[0]) / 2.0, (min[1] + max[1]) / 2.0, (min[2] + max[2]) / 2.0);
        }

        float radius() {
            if (min[0] > max[0]) {
                return 1;
            }
            double dx = max[0] - min[0], dy = max[1] - min[1], dz = max[2] - min[2];
            return (float) Math.max(1, Math.sqrt(dx * dx + dy * dy + dz * dz) / 2);
        }
    }
}
