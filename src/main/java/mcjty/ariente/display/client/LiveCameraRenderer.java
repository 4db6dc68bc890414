/*
 * Renders live camera feeds into offscreen targets and draws them as textured quads on monitor
 * panels. For each panel, render checks the camera in stages: dimension, loaded tile, distance,
 * live mode, radius and compatibility. It then looks up or recycles a Feed under a Key of every
 * view parameter, and lets at most one feed per frame re-render through Feed.update. update sets
 * the shared rendering flag and activeTarget, installs the lens as the game renderer's camera, and
 * draws sky, terrain, entities, particles, clouds and weather into the feed target; State captures
 * the screen state first and restores it on close. beginFrame must run each frame to reset the
 * update budget, and tick drops feeds unused for five seconds and clears everything when the level
 * changes.
 */
package mcjty.ariente.display.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mcjty.ariente.blocks.utility.camera.CameraTile;
import mcjty.ariente.config.DisplayConfiguration;
import mcjty.ariente.display.CameraDisplayModule;
import mcjty.ariente.display.InstalledModule;
import mcjty.ariente.display.LiveCameraView;
import mcjty.hologui.gui.HoloGuiEntity;
import mcjty.lib.tileentity.GenericTileEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2741;
import net.minecraft.class_276;
import net.minecraft.class_291;
import net.minecraft.class_308;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4063;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5944;
import net.minecraft.class_6367;
import net.minecraft.class_638;
import net.minecraft.class_6850;
import net.minecraft.class_6854;
import net.minecraft.class_757;
import net.minecraft.class_758;
import net.minecraft.class_8251;
import net.minecraft.class_846;
import net.minecraft.class_898;
import net.minecraft.class_9799;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.lwjgl.opengl.GL11;

/** Live camera monitor rendering.
 *
 * <p>The client keeps a small LRU cache of feeds, each with its own framebuffer. Monitors with the
 * same parameters share one feed and draw its texture on their own panel.
 *
 * <p>While a feed renders, a separate lens stands in for Minecraft's {@link class_4184}. All scene work
 * goes to the feed's target; the screen target, buffers, model-view and shader state are restored afterwards.
 */
public class LiveCameraRenderer {

    /**
     * Once the cache holds this many feeds, a new key recycles the least recently accessed feed
     * instead of allocating another target.
     */
    private static final int MAX_FEEDS = 4;

    /**
     * The third constructor argument makes this an access-ordered map, so the get in render moves
     * a key to the end and iteration starts at the least recently used key.
     */
    private static final Map<Key, Feed> FEEDS = new LinkedHashMap<>(MAX_FEEDS, .75F, true);
    /**
     * Keyed by identity, so each original render type is wrapped exactly once and wrapped types
     * stay stable as buffer map keys.
     */
    private static final Map<class_1921, class_1921> TYPES = new IdentityHashMap<>();
    /**
     * A single lens is shared by all feeds and reconfigured at the start of each update.
     */
    private static final class_4184 LENS = new Lens();
    private static final TargetBuffers BUFFERS = new TargetBuffers();

    /**
     * tick compares this with the client's level to notice a level change.
     */
    private static class_638 currentLevel;
    /**
     * Non-null only inside Feed.update; the TargetType setup and clear lambdas and the native
     * terrain draw rely on it, so wrapped types must only be drawn while an update runs.
     */
    private static class_276 activeTarget;
    /**
     * True only for the duration of Feed.update; it stops a nested render and makes buffersForView
     * hand out BUFFERS.
     */
    private static boolean rendering;
    /**
     * render allows an update only while this is still 0, so one feed re-renders per frame.
     */
    private static int updatesThisFrame;
    /**
     * Compared with Feed.requestedFrame in next to tell which feeds are still being shown.
     */
    private static long frame;

    /** @return whether a monitor feed is being rendered */
    public static boolean isRendering() {
        return rendering;
    }

    /** Route draws to the feed's buffers while a feed is being rendered. */
    public static class_4597 buffersForView(class_4597 buffers) {
        // BUFFERS wraps every render type in TargetType, so entity and block entity draws made
        // during a feed render land in the feed target instead of the screen.
        return rendering ? BUFFERS : buffers;
    }

    /** Start a new frame and reset its feed update budget. */
    public static void beginFrame() {
        // next treats feeds requested in this frame or the previous one as competing for the
        // budget.
        frame++;
        updatesThisFrame = 0;
    }

    /**
     * Called per panel draw; each failed check prints a status line in place of the feed, and the
     * cheaper checks run before any scene work.
     */
    public static void render(DisplayCanvas canvas, InstalledModule module) {
        // Skip while a feed is rendering or when the panel is off screen.
        if (rendering || !visible(canvas, module)) {
            return;
        }
        class_310 mc = class_310.method_1551();
        class_2487 data = module.snapshot();
        // The module snapshot stores the camera's dimension id as a string under "Dimension" and
        // compares it with the client level's id.
        if (!mc.field_1687.method_27983().method_29177().toString().equals(data.method_10558("Dimension"))) {
            status(canvas, module, "Camera in another dimension");
            return;
        }
        // The camera position is stored as a packed long under "Camera".
        class_2338 pos = class_2338.method_10092(data.method_10537("Camera"));
        if (!mc.field_1687.method_22340(pos)
                || !(mc.field_1687.method_8321(pos) instanceof CameraTile camera)) {
            status(canvas, module, "Move closer to the camera");
            return;
        }
        // Camera too far away or no chunk storage available.
        if (mc.field_1724.method_5707(pos.method_46558()) > 9216.0
                || mc.field_1769.field_4112 == null) {
            status(canvas, module, "Move closer to the camera");
            return;
        }
        if (!camera.isLive()) {
            status(canvas, module, "Updating camera mode");
            return;
        }
        // Shifting right by 4 turns block coordinates into chunk coordinates, giving the chunk
        // distance on each axis.
        int chunkOffsetX = Math.abs((pos.method_10263() >> 4) - (mc.field_1724.method_31477() >> 4));
        int chunkOffsetZ = Math.abs((pos.method_10260() >> 4) - (mc.field_1724.method_31479() >> 4));
        // Uses the larger axis offset; with a chunk distance option of 12 and the camera 3 chunks
        // away, (12 - 3 - 1) * 16 = 128, which the next line caps to 64 before the module's own
        // radius applies.
        int loadedRadius = (mc.field_1690.method_38521() - Math.max(chunkOffsetX, chunkOffsetZ) - 1) * 16;
        int radius = Math.min(64, loadedRadius);
        radius = Math.min(radius, CameraDisplayModule.radius(module.stack()));
        // Below 8 blocks the view would show almost nothing, so a status is shown instead.
        if (radius < 8) {
            status(canvas, module, "Move closer to the camera");
            return;
        }
        // Show why the live view can't run in the current render setup.
        String compatibility = LiveCameraRenderCompat.unavailable();
        if (compatibility != null) {
            status(canvas, module, compatibility);
            return;
        }

        // The screen area leaves 6 units on each side, 18 at the top and 6 at the bottom, so a 100
        // by 80 panel gives 88 by 56.
        int screenWidth = module.size().width() - 12;
        int screenHeight = module.size().height() - 24;
        // Every input that changes the image is part of the key, so panels agree on one feed only
        // when all of them match; any change makes a new entry, and the old one is recycled or
        // aged out by tick.
        Key key = new Key(pos,
                camera.method_11010().method_11654(class_2741.field_12525),
                CameraDisplayModule.livePan(module.stack()),
                CameraDisplayModule.liveTilt(module.stack()),
                CameraDisplayModule.zoom(module.stack()),
                radius, screenWidth, screenHeight,
                CameraDisplayModule.rotationSpeed(module.stack()));
        Feed feed = FEEDS.get(key);
        if (feed == null) {
            if (FEEDS.size() == MAX_FEEDS) {
                // Because the map is access ordered, the first key is the least recently used one.
                Key oldest = FEEDS.keySet().iterator().next();
                feed = FEEDS.remove(oldest);
                // Reuse the least recently used feed and have it update right away.
                feed.startedAt = mc.field_1687.method_8510();
                feed.lastUpdate = 0;
            } else {
                // startedAt is the game time the rotation in update is measured from.
                feed = new Feed(mc.field_1687.method_8510());
            }
            FEEDS.put(key, feed);
        }

        long now = System.nanoTime();
        // Keeps tick from discarding a feed that is still on screen.
        feed.lastUsed = now;
        // Marks the feed as wanted so next counts it when choosing the stalest feed.
        feed.requestedFrame = frame;
        int textureWidth = DisplayConfiguration.LIVE_CAMERA_TEXTURE_WIDTH.get();
        int fps = DisplayConfiguration.LIVE_CAMERA_FPS.get();
        // Ceiling division of one second in nanoseconds by the frame rate; 30 fps gives 33,333,334
        // ns. The configured fps must be at least 1.
        long interval = (1_000_000_000L + fps - 1) / fps;
        // Only an existing target is checked against the configured width; a changed height is
        // handled inside update.
        boolean resized = feed.target != null && feed.target.field_1482 != textureWidth;
        boolean due = now - feed.lastUpdate >= interval;
        // At most one feed is re-rendered per frame, the stalest one first.
        if (((due || resized) && updatesThisFrame < 1) && next(feed)) {
            updatesThisFrame++;
            feed.update(key, mc.method_60646().method_60637(true), textureWidth);
            feed.lastUpdate = now;
        }
        // A new feed has no target until its first update, which may wait several frames behind
        // staler feeds.
        if (feed.target == null) {
            status(canvas, module, "Starting live view");
            return;
        }

        // Draw the feed texture inside the panel's screen area.
        Matrix4f m = canvas.poses().method_23760().method_23761();
        // renderType is created together with the target in update, so it is set whenever the
        // target is.
        class_4588 vb = canvas.buffer().getBuffer(feed.renderType);
        // v runs opposite to panel y. The edge at y = 18 gets v = 1 and the edge at 18 + screenHeight
        // gets v = 0, matching OpenGL framebuffer textures, which are stored bottom row first.
        vb.method_22918(m, 6, 18 + screenHeight, .04F).method_22913(0, 0).method_1336(255, 255, 255, 255);
        vb.method_22918(m, 6 + screenWidth, 18 + screenHeight, .04F).method_22913(1, 0).method_1336(255, 255, 255, 255);
        vb.method_22918(m, 6 + screenWidth, 18, .04F).method_22913(1, 1).method_1336(255, 255, 255, 255);
        vb.method_22918(m, 6, 18, .04F).method_22913(0, 1).method_1336(255, 255, 255, 255);
    }

    /**
     * Returns false when another feed requested in this or the previous frame has an older
     * lastUpdate. For example, with wanted feeds A at 100 and B at 50, A gets false and B gets
     * true; feeds not requested for two frames don't block anyone, and on equal times each asking
     * feed gets true.
     */
    private static boolean next(Feed feed) {
        for (Feed other : FEEDS.values()) {
            if (other.requestedFrame >= frame - 1 && other.lastUpdate < feed.lastUpdate) {
                return false;
            }
        }
        return true;
    }

    private static void status(DisplayCanvas canvas, InstalledModule module, String text) {
        // Draws the text in the screen area's top left, at 0.45 scale and in an orange colour,
        // wrapped to the screen width.
        canvas.text(text, 6, 21, 0xFFBC7A, .45F, module.size().width() - 12);
    }

    /** Clip-space test of the panel before expensive scene work begins. */
    private static boolean visible(DisplayCanvas canvas, InstalledModule module) {
        // The view's rotation is on the model-view matrix, the canvas pose only places the panel.
        Matrix4f clip = new Matrix4f(RenderSystem.getProjectionMatrix()).mul(RenderSystem.getModelViewMatrix())
                .mul(canvas.poses().method_23760().method_23761());
        // 63 has all six plane bits set; the AND keeps only the planes that every corner lies
        // outside, so the panel is culled only when all four corners are beyond the same plane,
        // and a panel spanning the view stays visible even with every corner off screen.
        int outside = 63;
        for (int i = 0; i < 4; i++) {
            // The corners span x 6 to width-6 and y 18 to height-6. That is the same rectangle as
            // the feed quad, since 18 + screenHeight equals height - 6.
            Vector4f corner = clip.transform(new Vector4f((i & 1) == 0 ? 6 : module.size().width() - 6,
                    (i & 2) == 0 ? 18 : module.size().height() - 6, .04F, 1));
            // One outcode bit per clip plane: left, right, bottom, top, near and far.
            int bits = (corner.x < -corner.w ? 1 : 0)
                    | (corner.x > corner.w ? 2 : 0)
                    | (corner.y < -corner.w ? 4 : 0)
                    | (corner.y > corner.w ? 8 : 0)
                    | (corner.z < -corner.w ? 16 : 0)
                    | (corner.z > corner.w ? 32 : 0);
            outside &= bits;
        }
        return outside == 0;
    }

    public static void tick() {
        class_638 level = class_310.method_1551().field_1687;
        if (currentLevel != level) {
            clear();
            currentLevel = level;
        }
        // Feeds last used more than five seconds ago are dropped.
        long oldest = System.nanoTime() - 5_000_000_000L;
        // removeIf on the values view removes the map entries too, and each removed feed frees its
        // target.
        FEEDS.values().removeIf(feed -> {
            if (feed.lastUsed < oldest) {
                feed.close();
                return true;
            }
            return false;
        });
    }

    public static void clear() {
        // Feed.close frees GL targets, so the work is queued onto the render thread when called
        // from elsewhere.
        if (!RenderSystem.isOnRenderThread()) {
            RenderSystem.recordRenderCall(LiveCameraRenderer::clear);
            return;
        }
        FEEDS.values().forEach(Feed::close);
        FEEDS.clear();
    }

    /**
     * Record equality over all fields is what lets panels with identical settings share a feed.
     */
    private record Key(class_2338 source, class_2350 facing, int pan, int tilt, int zoom,
                       int radius, int width, int height, int speed) {
    }

    private static class Feed implements AutoCloseable {
        private class_276 target;
        private class_1921 renderType;
        /**
         * Game time in ticks that the rotation is measured from; reset when the feed is recycled.
         */
        private double startedAt;
        /**
         * System.nanoTime of the last render; 0 means it is due immediately.
         */
        private long lastUpdate;
        private long lastUsed = System.nanoTime();
        private long requestedFrame;

        private Feed(double startedAt) {
            this.startedAt = startedAt;
        }

        /**
         * Renders the scene seen from the camera into this feed's target, creating or resizing the
         * target as needed.
         */
        private void update(Key key, float partialTick, int textureWidth) {
            class_310 mc = class_310.method_1551();
            // Resources close in reverse order, so State restores the screen state before the
            // compatibility scope closes.
            try (LiveCameraRenderCompat.Scope compatibility = LiveCameraRenderCompat.open();
                 State ignored = new State()) {
                // Set inside the try so the finally always clears it, even if rendering throws.
                rendering = true;
                // Keeps the panel's aspect ratio: a width of 256 and a 100 by 60 screen give
                // round(15360 / 100) = round(153.6) = 154.
                int textureHeight = Math.round((float) textureWidth * key.height() / key.width());
                if (target == null) {
                    target = new class_6367(textureWidth, textureHeight, true, class_310.field_1703);
                    target.method_58226(GL11.GL_LINEAR);
                    // The method reference is evaluated on each call, so the render type samples
                    // the target's current texture even after a resize.
                    renderType = DisplayRenderType.cameraImage(target::method_30277);
                } else if (target.field_1482 != textureWidth || target.field_1481 != textureHeight) {
                    // The filter is set again after each resize so sampling stays linear.
                    target.method_1234(textureWidth, textureHeight, class_310.field_1703);
                    target.method_58226(GL11.GL_LINEAR);
                }
                // The TargetType lambdas and native terrain draw read this to rebind the feed
                // target.
                activeTarget = target;
                // Make sure depth writes are enabled before clearing and binding the target.
                RenderSystem.depthMask(true);
                target.method_1230(class_310.field_1703);
                target.method_1235(true);

                // Rotation grows with elapsed ticks times speed over 20: pan 90, speed 10 and 40
                // ticks give 90 + 40 * 10 / 20 = 110 degrees.
                double yaw = key.pan() + (mc.field_1687.method_8510() + partialTick - startedAt)
                        * key.speed() / 20D;
                LiveCameraView view = LiveCameraView.of(key.source(), key.facing(), yaw, key.tilt());
                ((Lens) LENS).configure(view, partialTick);
                // Swapping in the lens makes the world renderer's own sky, particle and fog code
                // see the camera's view.
                mc.field_1773.field_18765 = LENS;
                // Zoom 100 gives 2 * atan(tan 35°) = 70 degrees; zoom 200 halves the tangent and
                // gives about 38.6 degrees. Zoom must not be 0.
                float fov = (float) (2D * Math.atan(Math.tan(Math.toRadians(35D)) * 100D / key.zoom()));
                // The far plane sits 16 blocks past the radius so edge geometry isn't clipped.
                Matrix4f projection = new Matrix4f().perspective(fov, textureWidth / (float) textureHeight,
                        .05F, key.radius() + 16);
                class_4587 poses = new class_4587();
                // The pose holds only the view rotation; positions are made eye relative by
                // subtracting the eye in each draw.
                poses.method_34425(view.rotation());
                RenderSystem.setProjectionMatrix(projection, class_8251.field_43360);
                RenderSystem.setShaderColor(1, 1, 1, 1);
                RenderSystem.enableDepthTest();
                RenderSystem.enableCull();
                // Uses a distance of radius / 16 chunks, at least 2, so a radius of 64 gives 4.
                class_758.method_3210(LENS, partialTick, mc.field_1687,
                        Math.max(2, key.radius() / 16), mc.field_1773.method_3195(partialTick));
                class_758.method_3212();
                // Clear colour and depth of the target.
                RenderSystem.clear(16640, class_310.field_1703);
                class_758.method_3211(LENS, class_758.class_4596.field_20945, key.radius(), false, partialTick);

                RenderSystem.setShader(class_757::method_34539);
                mc.field_1769.method_3257(poses.method_23760().method_23761(), projection, partialTick, LENS, false,
                        () -> class_758.method_3211(LENS, class_758.class_4596.field_20945, key.radius(), false, partialTick));
                // Fog for the rest of the scene.
                class_758.method_3211(LENS, class_758.class_4596.field_20946, key.radius(), false, partialTick);

                // The frustum is built from the rotation only and then placed at the eye.
                class_4604 frustum = new class_4604(poses.method_23760().method_23761(), projection);
                class_243 eye = view.eye();
                frustum.method_23088(eye.field_1352, eye.field_1351, eye.field_1350);
                // If the compatibility layer provides its own terrain, it handles chunk drawing;
                // otherwise chunks are gathered here.
                try (LiveCameraRenderCompat.Terrain nativeTerrain =
                             LiveCameraRenderCompat.terrain(frustum, eye, key.radius())) {
                    List<class_846.class_851> chunks = nativeTerrain == null
                            ? chunks(frustum, eye, key.radius())
                            : List.of();
                    // These three layers are drawn before entities, and the remaining two after
                    // them.
                    for (class_1921 type : new class_1921[]{class_1921.method_23577(),
                            class_1921.method_23579(), class_1921.method_23581()}) {
                        terrain(chunks, nativeTerrain, type, poses, projection, eye);
                    }
                    // The lighting setup depends on a property of the current dimension, as for
                    // the main view.
                    if (mc.field_1687.method_28103().method_29993()) {
                        class_308.method_1452();
                    } else {
                        class_308.method_27869();
                    }
                    List<class_2586> tiles = nativeTerrain == null
                            ? chunks.stream().flatMap(chunk -> chunk.method_3677().method_3642().stream()).toList()
                            : nativeTerrain.tiles();
                    entities(tiles, poses, frustum, eye,
                            partialTick, key.radius());
                    // The translucent layer comes after entities and is drawn far to near by
                    // terrain.
                    terrain(chunks, nativeTerrain, class_1921.method_23583(), poses, projection, eye);
                    terrain(chunks, nativeTerrain, class_1921.method_29997(), poses, projection, eye);
                }
                // Particles are drawn through the lens after terrain and entities.
                mc.field_1713.method_3049(mc.field_1773.method_22974(), LENS, partialTick);

                // Clouds are skipped when the cloud option is off.
                if (mc.field_1690.method_1632() != class_4063.field_18162) {
                    mc.field_1769.method_3259(poses, poses.method_23760().method_23761(), projection,
                            partialTick, eye.field_1352, eye.field_1351, eye.field_1350);
                }

                // Weather reads the model-view matrix, so the view rotation is pushed onto it here
                // and popped even if drawing throws.
                RenderSystem.getModelViewStack().pushMatrix();
                RenderSystem.getModelViewStack().mul(poses.method_23760().method_23761());
                RenderSystem.applyModelViewMatrix();
                try {
                    mc.field_1769.method_22714(mc.field_1773.method_22974(), partialTick, eye.field_1352,
                            eye.field_1351, eye.field_1350);
                } finally {
                    RenderSystem.getModelViewStack().popMatrix();
                    RenderSystem.applyModelViewMatrix();
                }
                // Force the target's alpha channel to opaque.
                RenderSystem.colorMask(false, false, false, true);
                RenderSystem.clearColor(0, 0, 0, 1);
                RenderSystem.clear(GL11.GL_COLOR_BUFFER_BIT, class_310.field_1703);
                RenderSystem.colorMask(true, true, true, true);
            } finally {
                // Cleared in the finally so neither the flag nor the target outlives the update.
                activeTarget = null;
                rendering = false;
            }
        }

        @Override
        public void close() {
            // Only a feed that has rendered at least once owns a target to free.
            if (target != null) {
                target.method_1238();
                // Bind the main framebuffer again.
                class_310.method_1551().method_1522().method_1235(false);
            }
        }
    }

    /**
     * Picks chunks within radius + 14 blocks of the eye (78 squared = 6084 for a radius of 64),
     * inside the frustum and loaded, sorted nearest first.
     */
    private static List<class_846.class_851> chunks(class_4604 frustum, class_243 eye, int radius) {
        class_310 mc = class_310.method_1551();
        List<class_846.class_851> result = new ArrayList<>();
        for (class_846.class_851 chunk : mc.field_1769.field_4112.field_4150) {
            if (chunk.method_40051().method_1005().method_1025(eye) > (radius + 14) * (radius + 14)) {
                continue;
            }
            if (!frustum.method_23093(chunk.method_40051())
                    || !mc.field_1687.method_22340(chunk.method_3670())) {
                continue;
            }
            result.add(chunk);
        }
        result.sort(Comparator.comparingDouble(chunk -> chunk.method_40051().method_1005().method_1025(eye)));
        int updates = 0;
        class_6850 compileLock = new class_6850();
        for (class_846.class_851 chunk : result) {
            // Rebuilds at most two chunks that report true here per update, nearest first, to
            // bound the cost of one feed render.
            if (chunk.method_3672() && updates < 2) {
                chunk.method_22777(mc.field_1769.field_45614, compileLock);
                chunk.method_3662();
                updates++;
            }
        }
        // Flush the chunk builder's pending uploads.
        mc.field_1769.field_45614.method_22761();
        return result;
    }

    /**
     * Draws one render layer of the given chunks into the feed target, or hands it to native
     * terrain when present.
     */
    private static void terrain(List<class_846.class_851> chunks,
                                LiveCameraRenderCompat.Terrain nativeTerrain,
                                class_1921 type, class_4587 poses, Matrix4f projection, class_243 eye) {
        if (nativeTerrain != null) {
            nativeTerrain.draw(type, poses, eye, activeTarget);
            return;
        }
        class_1921 wrapped = type(type);
        wrapped.method_23516();
        class_5944 shader = RenderSystem.getShader();
        // The translucent layer walks the near-first list backwards, drawing far chunks first.
        boolean reverse = type == class_1921.method_23583();
        try {
            for (int i = 0; i < chunks.size(); i++) {
                class_846.class_851 chunk = chunks.get(reverse ? chunks.size() - i - 1 : i);
                if (chunk.method_3677().method_3641(type)) {
                    continue;
                }
                class_2338 origin = chunk.method_3670();
                // The chunk offset uniform is set relative to the eye so chunk-local vertices land
                // in eye-relative space; it is reset to zero in the finally.
                if (shader.field_29482 != null) {
                    shader.field_29482.method_1249((float) (origin.method_10263() - eye.field_1352),
                            (float) (origin.method_10264() - eye.field_1351),
                            (float) (origin.method_10260() - eye.field_1350));
                }
                class_291 buffer = chunk.method_3656(type);
                buffer.method_1353();
                buffer.method_34427(poses.method_23760().method_23761(), projection, shader);
            }
        } finally {
            if (shader.field_29482 != null) {
                shader.field_29482.method_1249(0, 0, 0);
            }
            class_291.method_1354();
            wrapped.method_23518();
        }
    }

    /**
     * Draws entities and block entities within the radius through the lens into BUFFERS, then
     * flushes them into the feed target.
     */
    private static void entities(List<class_2586> tiles, class_4587 poses, class_4604 frustum, class_243 eye,
                                 float partialTick, int radius) {
        class_310 mc = class_310.method_1551();
        class_898 dispatcher = mc.method_1561();
        dispatcher.method_3941(mc.field_1687, LENS, null);
        // No hit boxes inside the feed.
        dispatcher.method_3955(false);
        // Point the block entity dispatcher at the lens as well.
        mc.method_31975().method_3549(mc.field_1687, LENS, null);
        for (class_1297 entity : mc.field_1687.method_18112()) {
            // HoloGui entities, removed entities and those farther than the radius are skipped.
            if (entity instanceof HoloGuiEntity || entity.method_31481()
                    || entity.method_5707(eye) > radius * radius) {
                continue;
            }
            if (dispatcher.method_3950(entity, frustum, eye.field_1352, eye.field_1351, eye.field_1350)) {
                // Positions are interpolated by partial tick and made relative to the eye,
                // matching the terrain's eye-relative space.
                dispatcher.method_3954(entity,
                        class_3532.method_16436(partialTick, entity.field_6038, entity.method_23317()) - eye.field_1352,
                        class_3532.method_16436(partialTick, entity.field_5971, entity.method_23318()) - eye.field_1351,
                        class_3532.method_16436(partialTick, entity.field_5989, entity.method_23321()) - eye.field_1350,
                        class_3532.method_16439(partialTick, entity.field_5982, entity.method_36454()), partialTick,
                        poses, BUFFERS, dispatcher.method_23839(entity, partialTick));
            }
        }
        for (class_2586 tile : tiles) {
            if (tile.method_11016().method_19770(eye) > radius * radius) {
                continue;
            }
            // GenericTileEntity supplies its own render bounds; other block entities are tested as
            // a single block box.
            if (!frustum.method_23093(tile instanceof GenericTileEntity generic
                    ? generic.getRenderBoundingBox() : new class_238(tile.method_11016()))) {
                continue;
            }
            poses.method_22903();
            poses.method_22904(tile.method_11016().method_10263() - eye.field_1352,
                    tile.method_11016().method_10264() - eye.field_1351,
                    tile.method_11016().method_10260() - eye.field_1350);
            mc.method_31975().method_3555(tile, partialTick, poses, BUFFERS);
            poses.method_22909();
        }
        // Flushing here makes entity draws finish before the translucent layer goes on top.
        BUFFERS.method_22993();
    }

    /**
     * Already wrapped types are returned as they are, so wrapping twice has no effect.
     */
    private static class_1921 type(class_1921 original) {
        return original instanceof TargetType ? original : TYPES.computeIfAbsent(original, TargetType::new);
    }

    /**
     * Copies the original's format, mode and buffer size, and after the original's setup and clear
     * it binds activeTarget again, so draws through this type land in the feed target.
     */
    private static class TargetType extends class_1921 {
        private TargetType(class_1921 original) {
            super("ariente_live_" + original, original.method_23031(), original.method_23033(),
                    original.method_22722(), original.method_23037(), true,
                    () -> { original.method_23516(); activeTarget.method_1235(false); },
                    () -> { original.method_23518(); activeTarget.method_1235(false); });
        }
    }

    /**
     * Holds fixed buffers for five render types, with keys already wrapped so they match the
     * wrapped types getBuffer asks for.
     */
    private static class TargetBuffers extends class_4597.class_4598 {
        private TargetBuffers() {
            super(new class_9799(8192), new LinkedHashMap<>(Map.of(
                    type(class_1921.method_23590()), new class_9799(256),
                    type(class_1921.method_30676()), new class_9799(256),
                    type(class_1921.method_23591()), new class_9799(256),
                    type(class_1921.method_29707()), new class_9799(256),
                    type(class_1921.method_27949()), new class_9799(256))));
        }

        @Override
        public class_4588 getBuffer(class_1921 type) {
            // Wrapping every requested type sends all draws made through these buffers to the feed
            // target.
            return super.getBuffer(LiveCameraRenderer.type(type));
        }

        @Override
        public void method_22994(class_1921 type) {
            super.method_22994(LiveCameraRenderer.type(type));
        }
    }

    private static class Lens extends class_4184 {
        private void configure(LiveCameraView view, float partialTick) {
            class_310 mc = class_310.method_1551();
            // Sets up the camera with the player as the focused entity, then overrides position
            // and rotation with the camera view.
            method_19321(mc.field_1687, mc.field_1724, true, false, partialTick);
            method_19322(view.eye());
            method_19325(view.yaw(), view.pitch());
        }
    }

    /**
     * Captures the screen's camera, matrices, shader, fog, lights, textures and GL state on
     * construction and puts them back in close.
     */
    private static class State implements AutoCloseable {
        private final class_310 mc = class_310.method_1551();
        private final class_4184 camera = mc.field_1773.method_19418();
        private final CameraPerspectiveRenderer.GlState gl = CameraPerspectiveRenderer.GlState.capture();
        private final Matrix4f projection = new Matrix4f(RenderSystem.getProjectionMatrix());
        private final class_8251 sorting = RenderSystem.getVertexSorting();
        private final class_5944 shader = RenderSystem.getShader();
        private final float fogStart = RenderSystem.getShaderFogStart();
        private final float fogEnd = RenderSystem.getShaderFogEnd();
        /**
         * Cloned so later fog changes can't alter the saved colour.
         */
        private final float[] fogColor = RenderSystem.getShaderFogColor().clone();
        private final class_6854 fogShape = RenderSystem.getShaderFogShape();
        private final boolean hitBoxes = mc.method_1561().method_3958();
        private final int[] textures = new int[12];
        private final Vector3f light0;
        private final Vector3f light1;

        private State() {
            for (int i = 0; i < textures.length; i++) {
                textures[i] = RenderSystem.getShaderTexture(i);
            }
            // Reads the current light directions by loading them into a shader and copying its two
            // light uniforms.
            class_5944 lights = class_757.method_34502();
            RenderSystem.setupShaderLights(lights);
            FloatBuffer first = lights.field_29475.method_35664();
            FloatBuffer second = lights.field_29476.method_35664();
            light0 = new Vector3f(first.get(0), first.get(1), first.get(2));
            light1 = new Vector3f(second.get(0), second.get(1), second.get(2));
            // Pushes an identity model-view for the feed render; restore pops it again.
            RenderSystem.getModelViewStack().pushMatrix();
            RenderSystem.getModelViewStack().identity();
            RenderSystem.applyModelViewMatrix();
        }

        @Override
        public void close() {
            try {
                // Pending buffered draws are flushed into the feed target before restore rebinds
                // the main target; restore still runs if flushing throws.
                BUFFERS.method_22993();
            } finally {
                restore();
            }
        }

        private void restore() {
            // Puts the original camera back in the game renderer and both dispatchers, along with
            // the hit box setting.
            mc.field_1773.field_18765 = camera;
            mc.method_1561().method_3941(mc.field_1687, camera, mc.field_1692);
            mc.method_1561().method_3955(hitBoxes);
            mc.method_31975().method_3549(mc.field_1687, camera, mc.field_1765);
            RenderSystem.getModelViewStack().popMatrix();
            RenderSystem.applyModelViewMatrix();
            RenderSystem.setProjectionMatrix(projection, sorting);
            RenderSystem.setShaderLights(light0, light1);
            // Fog is recomputed for the main camera before the saved fog values are written back.
            class_758.method_3210(camera, mc.method_60646().method_60637(true), mc.field_1687,
                    mc.field_1690.method_38521(), mc.field_1773.method_3195(mc.method_60646().method_60637(true)));
            RenderSystem.setShaderFogStart(fogStart);
            RenderSystem.setShaderFogEnd(fogEnd);
            RenderSystem.setShaderFogColor(fogColor[0], fogColor[1], fogColor[2], fogColor[3]);
            RenderSystem.setShaderFogShape(fogShape);
            RenderSystem.setShader(() -> shader);
            // Rebinds the main target before the GL state and texture bindings are restored.
            mc.method_1522().method_1235(true);
            gl.restore();
            for (int i = 0; i < textures.length; i++) {
                RenderSystem.setShaderTexture(i, textures[i]);
            }
        }
    }
}
