/*
 * Renders a 3D view for each perspective camera module into its own off-screen target and draws
 * that image as a textured quad on the display canvas. render finds or creates a Scene keyed by
 * module id. It rebuilds the scene's Geometry when the module snapshot's content changes, and
 * renders again only when the size, yaw, tilt or zoom differ from the last render. tick closes
 * every scene when the client level instance changes, and any scene unused for five seconds.
 * Scene.update saves the GL state with GlState and restores it in a finally block, so the
 * off-screen pass leaves the surrounding draw's state as it found it.
 */
package mcjty.ariente.display.client;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import mcjty.ariente.display.CameraDisplayModule;
import mcjty.ariente.display.CameraPerspective;
import mcjty.ariente.display.CameraView;
import mcjty.ariente.display.InstalledModule;

import net.minecraft.class_1059;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_276;
import net.minecraft.class_291;
import net.minecraft.class_310;
import net.minecraft.class_4588;
import net.minecraft.class_6367;
import net.minecraft.class_638;
import net.minecraft.class_757;
import net.minecraft.class_8251;
import net.minecraft.class_9799;
import net.minecraft.class_9801;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;

/** Renderer for the perspective camera module: each module gets its own off-screen scene, re-rendered when the view changes, then drawn as a textured quad on the display. */
public class CameraPerspectiveRenderer {

    /**
     * Once this many scenes exist, render evicts and closes the least recently used one before
     * creating another.
     */
    private static final int MAX_SCENES = 16;
    /**
     * Example: a module 112 wide gives a quad 100 wide and a target 300 pixels wide.
     */
    private static final int RESOLUTION_SCALE = 3;   // off-screen scene resolution relative to the quad's size
    /**
     * Access order is on, so every get or put moves the entry to the end and the first key is
     * always the least recently used; the eviction in render depends on this.
     */
    private static final Map<UUID, Scene> SCENES = new LinkedHashMap<>(16, 0.75f, true);
    /**
     * The level seen by the last tick; a different level makes tick call clear.
     */
    private static class_638 currentLevel;

    public static void render(DisplayCanvas canvas, InstalledModule module) {
        class_310 mc = class_310.method_1551();
        // Stale scenes are closed before the lookup, so an expired scene is never reused.
        tick();
        Scene scene = SCENES.get(module.id());
        if (scene == null) {
            if (SCENES.size() >= MAX_SCENES) {
                // In access order the first key is the scene touched least recently.
                UUID oldest = SCENES.keySet().iterator().next();
                SCENES.remove(oldest).close();
            }
            // startedAt is the level time at creation, so viewYaw below receives ticks elapsed
            // since this scene was made.
            scene = new Scene(mc.field_1687.method_8510());
            SCENES.put(module.id(), scene);
        }
        scene.lastUsed = System.nanoTime();
        // Rebuild the geometry only when the snapshot's content actually changed.
        if (scene.snapshot != module.snapshot()) {
            if (scene.snapshot == null || !scene.snapshot.equals(module.snapshot())) {
                if (scene.geometry != null) {
                    scene.geometry.close();
                }
                scene.geometry = CameraDisplayRenderer.perspectiveGeometry(module);
                // NaN never equals any double, so the yaw comparison below fails and the new
                // geometry is rendered.
                scene.yaw = Double.NaN;
            }
            scene.snapshot = module.snapshot();
        }

        // The quad is inset 6 on the left and right, 18 on top and 6 below: a 100 by 80 module
        // gives 88 by 56, and a 264 by 168 target.
        int width = module.size().width() - 12;
        int height = module.size().height() - 24;
        // Level time plus the partial tick, so the yaw can change between ticks; any new value
        // from viewYaw triggers an update.
        double now = (double) mc.field_1687.method_8510() + mc.method_60646().method_60637(true);
        double yaw = CameraDisplayModule.viewYaw(module.stack(), now - scene.startedAt);
        int tilt = CameraDisplayModule.tilt(module.stack());
        int zoom = CameraDisplayModule.zoom(module.stack());
        // field_1482 and field_1481 are compared with the scaled width and height, so a resized
        // module rebuilds the target's size.
        if (scene.target == null || scene.target.field_1482 != width * RESOLUTION_SCALE
                || scene.target.field_1481 != height * RESOLUTION_SCALE
                || scene.yaw != yaw || scene.tilt != tilt || scene.zoom != zoom) {
            scene.update(width, height, yaw, tilt, zoom);
        }

        // Draw the resulting texture inside the module's inset.
        Matrix4f matrix = canvas.poses().method_23760().method_23761();
        class_4588 buffer = canvas.buffer().getBuffer(scene.renderType);
        // V is 0 at the quad edge with the larger y and 1 at y 18, so the target's first row lands
        // on the larger-y edge.
        buffer.method_22918(matrix, 6, 18 + height, 0.04f).method_22913(0, 0).method_1336(255, 255, 255, 255);
        buffer.method_22918(matrix, 6 + width, 18 + height, 0.04f).method_22913(1, 0).method_1336(255, 255, 255, 255);
        buffer.method_22918(matrix, 6 + width, 18, 0.04f).method_22913(1, 1).method_1336(255, 255, 255, 255);
        buffer.method_22918(matrix, 6, 18, 0.04f).method_22913(0, 1).method_1336(255, 255, 255, 255);
    }

    /** Drop all scenes on level change, and any scene unused for 5s. */
    public static void tick() {
        class_638 level = class_310.method_1551().field_1687;
        if (currentLevel != level) {
            clear();
            currentLevel = level;
        }
        long oldest = System.nanoTime() - 5_000_000_000L;
        // removeIf on the values view removes the map entries too; each removed scene is closed
        // first so its GL resources are freed.
        SCENES.values().removeIf(scene -> {
            if (scene.lastUsed < oldest) {
                scene.close();
                return true;
            }
            return false;
        });
    }

    public static void clear() {
        // Scenes own GL resources, so a call from another thread queues itself for the render
        // thread and returns at once.
        if (!RenderSystem.isOnRenderThread()) {
            RenderSystem.recordRenderCall(CameraPerspectiveRenderer::clear);
            return;
        }
        SCENES.values().forEach(Scene::close);
        SCENES.clear();
    }

    /** Scene geometry held in vertex buffers, with a buffer for re-sorting the translucent part by eye position. */
    static class Geometry implements AutoCloseable {

        /**
         * Either buffer may be null; draw and close skip a null buffer.
         */
        private final class_291 solid;
        private final class_291 translucent;
        /**
         * Sorting state for the translucent part, asked for a new index order from the eye
         * position at each draw.
         */
        private final class_9801.class_9802 sorting;
        /**
         * Scratch memory for the sorted indices, owned by this Geometry and released in close.
         */
        private final class_9799 sortBuffer = new class_9799(256);
        /**
         * center and radius are handed to CameraPerspective.of to frame the view.
         */
        private final class_243 center;
        private final float radius;

        Geometry(class_291 solid, class_291 translucent, class_9801.class_9802 sorting,
                 class_243 center, float radius) {
            this.solid = solid;
            this.translucent = translucent;
            this.sorting = sorting;
            this.center = center;
            this.radius = radius;
        }

        /**
         * Solid first, with blending off and depth writes on; then translucent with depth writes
         * off and blending on, so it is tested against the solid depth but does not hide what lies
         * behind it.
         */
        private void draw(CameraPerspective camera) {
            if (solid != null) {
                RenderSystem.disableBlend();
                RenderSystem.depthMask(true);
                solid.method_1353();
                solid.method_34427(camera.view(), camera.projection(), class_757.method_34543());
            }
            if (translucent != null) {
                class_243 eye = camera.eye();
                translucent.method_1353();
                // The eye is narrowed to floats for the sort, which runs again on every draw.
                translucent.method_60829(sorting.method_60824(sortBuffer,
                        class_8251.method_49906((float) eye.field_1352, (float) eye.field_1351, (float) eye.field_1350)));
                RenderSystem.depthMask(false);
                RenderSystem.enableBlend();
                RenderSystem.blendFuncSeparate(GlStateManager.class_4535.SRC_ALPHA,
                        GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA,
                        GlStateManager.class_4535.ONE,
                        GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);
                translucent.method_34427(camera.view(), camera.projection(), class_757.method_34543());
            }
            // Unbinds the vertex buffer once both passes are done.
            class_291.method_1354();
        }

        @Override
        public void close() {
            sortBuffer.close();
            if (solid != null) {
                solid.close();
            }
            if (translucent != null) {
                translucent.close();
            }
        }
    }

    private static class Scene implements AutoCloseable {

        /**
         * Level time when the scene was created; the base for the elapsed time given to viewYaw.
         */
        private final double startedAt;
        private class_2487 snapshot;       // the snapshot the geometry was built from
        private Geometry geometry;
        /**
         * Created lazily by update, together with renderType.
         */
        private class_276 target;
        private class_1921 renderType;
        private double yaw = Double.NaN;   // NaN forces the first render
        private int tilt;
        private int zoom;
        /**
         * Set on each render; tick closes the scene once it is older than five seconds.
         */
        private long lastUsed = System.nanoTime();

        private Scene(double startedAt) {
            this.startedAt = startedAt;
        }

        /**
         * Creates the target on the first call and resizes it when the size changed, then clears
         * and binds it and draws. The parameters are stored only after the draw succeeds, so a
         * throw leaves them stale and the next frame tries again. The finally block rebinds the
         * main target and restores GL state even on failure.
         */
        private void update(int width, int height, double yaw, int tilt, int zoom) {
            GlState state = GlState.capture();
            try {
                RenderSystem.depthMask(true);
                if (target == null) {
                    target = new class_6367(width * RESOLUTION_SCALE, height * RESOLUTION_SCALE, true, class_310.field_1703);
                    target.method_1236(0, 0, 0, 0);   // clear to transparent
                    target.method_58226(GL11.GL_LINEAR);
                    // The render type gets the target's texture through a method reference to the
                    // target.
                    renderType = DisplayRenderType.cameraImage(target::method_30277);
                } else if (target.field_1482 != width * RESOLUTION_SCALE || target.field_1481 != height * RESOLUTION_SCALE) {
                    target.method_1234(width * RESOLUTION_SCALE, height * RESOLUTION_SCALE, class_310.field_1703);
                    target.method_58226(GL11.GL_LINEAR);
                }
                // Cleared before each draw so no earlier frame shows through.
                target.method_1230(class_310.field_1703);
                target.method_1235(true);
                RenderSystem.enableDepthTest();
                RenderSystem.depthFunc(GL11.GL_LEQUAL);
                // Culling is off so faces are drawn whichever way they point.
                RenderSystem.disableCull();
                RenderSystem.setShaderColor(1, 1, 1, 1);
                RenderSystem.setShaderTexture(0, class_1059.field_5275);

                CameraPerspective camera = CameraPerspective.of(geometry.center, geometry.radius,
                        CameraView.of(yaw, tilt), width, height, zoom);
                geometry.draw(camera);

                // Recorded here so render can skip updates while nothing changes.
                this.yaw = yaw;
                this.tilt = tilt;
                this.zoom = zoom;
            } finally {
                // Rebinds the main target so later drawing goes to the screen and not to this
                // target.
                class_310.method_1551().method_1522().method_1235(true);
                state.restore();
            }
        }

        @Override
        public void close() {
            if (geometry != null) {
                geometry.close();
            }
            if (target != null) {
                target.method_1238();
                class_310.method_1551().method_1522().method_1235(false);
            }
        }
    }

    /** Save/restore the GL state that rendering a scene changes. */
    record GlState(boolean depth, boolean depthMask, boolean cull, boolean blend, int depthFunc, int sourceRgb, int destRgb,
                   int sourceAlpha, int destAlpha, int texture, float[] color) {

        /**
         * Reads depth, cull, blend and blend factors straight from GL; the shader color array is
         * cloned so later setShaderColor calls do not change the saved copy.
         */
        static GlState capture() {
            return new GlState(GL11.glIsEnabled(GL11.GL_DEPTH_TEST), GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK),
                    GL11.glIsEnabled(GL11.GL_CULL_FACE), GL11.glIsEnabled(GL11.GL_BLEND),
                    GL11.glGetInteger(GL11.GL_DEPTH_FUNC), GL11.glGetInteger(GL14.GL_BLEND_SRC_RGB),
                    GL11.glGetInteger(GL14.GL_BLEND_DST_RGB), GL11.glGetInteger(GL14.GL_BLEND_SRC_ALPHA),
                    GL11.glGetInteger(GL14.GL_BLEND_DST_ALPHA), RenderSystem.getShaderTexture(0),
                    RenderSystem.getShaderColor().clone());
        }

        /**
         * Each value is set again through RenderSystem, so its cached state matches GL after the
         * scene pass.
         */
        void restore() {
            if (depth) {
                RenderSystem.enableDepthTest();
            } else {
                RenderSystem.disableDepthTest();
            }
            if (cull) {
                RenderSystem.enableCull();
            } else {
                RenderSystem.disableCull();
            }
            if (blend) {
                RenderSystem.enableBlend();
            } else {
                RenderSystem.disableBlend();
            }
            RenderSystem.depthMask(depthMask);
            RenderSystem.depthFunc(depthFunc);
            RenderSystem.blendFuncSeparate(sourceRgb, destRgb, sourceAlpha, destAlpha);
            RenderSystem.setShaderTexture(0, texture);
            RenderSystem.setShaderColor(color[0], color[1], color[2], color[3]);
        }
    }
}
