/*
 * Adapts live-camera rendering to the Iris or Oculus shader mod and the Embeddium or Rubidium
 * terrain renderer, reaching their internals only through reflection. unavailable must run first:
 * it resolves the reflective handles once and returns a reason when cameras cannot draw, or null
 * when they can. open points the world renderer's Iris pipeline field at the current pipeline.
 * terrain swaps in camera-specific section render lists and disables entity culling. Both return
 * scopes whose close puts back the captured values, so they belong in try-with-resources around
 * the camera pass.
 */
package mcjty.ariente.display.client;

import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.longs.Long2ReferenceMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1921;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_276;
import net.minecraft.class_310;
import net.minecraft.class_4076;
import net.minecraft.class_4587;
import net.minecraft.class_4604;
import net.minecraft.class_761;

final class LiveCameraRenderCompat {
    private static Iris iris;
    private static Embeddium embeddium;
    /**
     * Set on the first unavailable call so that mod detection and reflection run once. A failure
     * there leaves unavailable set for every later call.
     */
    private static boolean initialized;
    private static String unavailable;

    /**
     * Narrows close so it throws no checked exception, letting scopes sit in try-with-resources
     * without a catch.
     */
    interface Scope extends AutoCloseable {
        @Override
        void close();
    }

    /**
     * Returns null when live cameras can render, including when neither mod is loaded. With Iris
     * loaded, the pipeline is checked on every call: no current pipeline means the world is not
     * ready, and any pipeline class other than the vanilla one means shaders are on.
     */
    static String unavailable() {
        if (!initialized) {
            initialized = true;
            try {
                if (FabricLoader.getInstance().isModLoaded("oculus")
                    || FabricLoader.getInstance().isModLoaded("iris")) {
                    iris = new Iris();
                }
                if (FabricLoader.getInstance().isModLoaded("embeddium")
                    || FabricLoader.getInstance().isModLoaded("rubidium")) {
                    embeddium = new Embeddium();
                }
            } catch (ReflectiveOperationException | LinkageError exception) {
                unavailable = "Unsupported live camera renderer";
                LogUtils.getLogger().warn("Cannot initialize live camera renderer compatibility", exception);
            }
        }
        if (unavailable != null) return unavailable;
        if (iris != null) {
            Object pipeline = call(iris.current, call(iris.manager, null));
            if (pipeline == null) return "Waiting for the world renderer";
            if (!pipeline.getClass().getName().equals("net.irisshaders.iris.pipeline.VanillaRenderingPipeline")) {
                return "Live cameras require shaders off";
            }
        }
        return null;
    }

    static Scope open() {
        // Without Iris the scope does nothing. This also holds if unavailable was never called,
        // since iris is only set there.
        if (iris == null) return () -> { };
        class_761 renderer = class_310.method_1551().field_1769;
        // The previous value is captured before the swap so that close can put it back.
        Object previous = get(iris.pipeline, renderer);
        set(iris.pipeline, renderer, call(iris.current, call(iris.manager, null)));
        return () -> set(iris.pipeline, renderer, previous);
    }

    /**
     * Returns null when Embeddium is absent, so callers must handle null.
     */
    static Terrain terrain(class_4604 frustum, class_243 eye, int radius) {
        return embeddium == null ? null : new Terrain(embeddium, frustum, eye, radius);
    }

    /**
     * distance holds the squared distance from the eye to the section's center.
     */
    private record Section(Object section, double distance) { }

    private static class Iris {
        private final Method manager;
        private final Method current;
        private final Field pipeline;

        /**
         * A missing class, method or field throws here, and unavailable turns that into its
         * unsupported message.
         */
        private Iris() throws ReflectiveOperationException {
            Class<?> iris = Class.forName("net.irisshaders.iris.Iris");
            manager = iris.getMethod("getPipelineManager");
            current = manager.getReturnType().getMethod("getPipelineNullable");
            pipeline = field(class_761.class, "pipeline");
        }
    }

    private static class Embeddium {
        private static final String ROOT = "me.jellysquid.mods.sodium.client.";

        private final Method instance;
        private final Field manager;
        private final Field sections;
        private final Field lists;
        private final Field rebuilds;
        private final Field entityCulling;
        private final Method region;
        private final Method pending;
        private final Method cancellation;
        private final Method tiles;
        private final Method globalTiles;
        private final Constructor<?> list;
        private final Constructor<?> sorted;
        private final Method add;
        private final Method draw;
        private final Method enter;
        private final Method exit;

        /**
         * Resolves the renderer, section, render-list and render-device classes under ROOT, plus
         * every member Terrain uses. The render-list constructor is looked up by the return type
         * of the section's region getter.
         */
        private Embeddium() throws ReflectiveOperationException {
            Class<?> renderer = Class.forName(ROOT + "render.SodiumWorldRenderer");
            Class<?> section = Class.forName(ROOT + "render.chunk.RenderSection");
            Class<?> renderList = Class.forName(ROOT + "render.chunk.lists.ChunkRenderList");
            Class<?> device = Class.forName(ROOT + "gl.device.RenderDevice");
            instance = renderer.getMethod("instance");
            manager = field(renderer, "renderSectionManager");
            sections = field(manager.getType(), "sectionByPosition");
            lists = field(manager.getType(), "renderLists");
            rebuilds = field(manager.getType(), "rebuildLists");
            entityCulling = field(renderer, "useEntityCulling");
            region = section.getMethod("getRegion");
            pending = section.getMethod("getPendingUpdate");
            cancellation = section.getMethod("getBuildCancellationToken");
            tiles = section.getMethod("getCulledBlockEntities");
            globalTiles = section.getMethod("getGlobalBlockEntities");
            list = renderList.getConstructor(region.getReturnType());
            // This constructor is not public, so it is made accessible before use.
            sorted = lists.getType().getDeclaredConstructor(ObjectArrayList.class);
            sorted.setAccessible(true);
            add = renderList.getMethod("add", section);
            draw = renderer.getMethod("drawChunkLayer", class_1921.class,
                class_4587.class, double.class, double.class, double.class);
            enter = device.getMethod("enterManagedCode");
            exit = device.getMethod("exitManagedCode");
        }
    }

    /**
     * Builds a temporary set of section render lists for one camera view.
     */
    static class Terrain implements Scope {
        private final Embeddium access;
        private final Object renderer;
        private final Object manager;
        private final Object previousLists;
        private final Object previousCulling;
        private final List<class_2586> tiles = new ArrayList<>();

        /**
         * Captures the manager's current lists and entity-culling flag first, then scans, sorts
         * and groups the sections. Finally it installs the new lists and turns entity culling off;
         * close reverts both.
         */
        private Terrain(Embeddium access, class_4604 frustum, class_243 eye, int radius) {
            this.access = access;
            // The renderer is fetched through its static instance method each time a Terrain is
            // built.
            renderer = call(access.instance, null);
            manager = get(access.manager, renderer);
            previousLists = get(access.lists, manager);
            previousCulling = get(access.entityCulling, renderer);
            Long2ReferenceMap<?> sections =
                (Long2ReferenceMap<?>)get(access.sections, manager);
            List<Section> visible = new ArrayList<>();
            // Sections are gathered within radius plus 14 blocks of the eye. For example, eye
            // x=100 with radius 32 gives a 46-block reach, so section x runs from 3 to 9.
            int distance = radius + 14;
            for (int x = class_4076.method_42615(eye.field_1352 - distance);
                 x <= class_4076.method_42615(eye.field_1352 + distance); x++) {
                for (int y = class_4076.method_42615(eye.field_1351 - distance);
                     y <= class_4076.method_42615(eye.field_1351 + distance); y++) {
                    for (int z = class_4076.method_42615(eye.field_1350 - distance);
                         z <= class_4076.method_42615(eye.field_1350 + distance); z++) {
                        // Sections are looked up by packed section position, and positions with no
                        // section are skipped.
                        Object section = sections.get(class_4076.method_18685(x, y, z));
                        if (section == null) continue;
                        class_238 box = new class_238(x * 16.0, y * 16.0, z * 16.0,
                            x * 16.0 + 16.0, y * 16.0 + 16.0, z * 16.0 + 16.0);
                        double squaredDistance = box.method_1005().method_1025(eye);
                        // Both sides of the comparison are squared. Sections beyond the reach or
                        // outside the frustum are dropped.
                        if (squaredDistance > distance * distance || !frustum.method_23093(box)) continue;
                        visible.add(new Section(section, squaredDistance));
                    }
                }
            }
            // Nearest first, so the nearest section of each region decides that region's place in
            // the list order.
            visible.sort(Comparator.comparingDouble(Section::distance));
            // Regions are matched by identity, and ordered keeps each region's list in the order
            // it was first seen.
            Map<Object, Object> regions = new IdentityHashMap<>();
            ObjectArrayList<Object> ordered = new ObjectArrayList<>();
            int queued = 0;
            for (Section entry : visible) {
                Object section = entry.section();
                Object region = call(access.region, section);
                Object list = regions.get(region);
                if (list == null) {
                    list = construct(access.list, region);
                    regions.put(region, list);
                    ordered.add(list);
                }
                // Sections join their region's list in near-to-far order.
                call(access.add, list, section);
                // Block entities of every listed section are collected so the caller can render
                // them through tiles.
                addTiles((class_2586[])call(access.tiles, section));
                addTiles((class_2586[])call(access.globalTiles, section));
                // At most two rebuilds are queued per view, and only for sections with a pending
                // update and no cancellation token. A section already in the queue, or a queue
                // holding 32 or more, is left alone.
                if (queued < 2 && call(access.cancellation, section) == null) {
                    Object pending = call(access.pending, section);
                    if (pending != null) {
                        ArrayDeque<Object> queue = ((Map<?, ArrayDeque<Object>>)get(
                            access.rebuilds, manager)).get(pending);
                        if (queue != null && !queue.contains(section) && queue.size() < 32) {
                            queue.add(section);
                            queued++;
                        }
                    }
                }
            }
            set(access.lists, manager, construct(access.sorted, ordered));
            set(access.entityCulling, renderer, false);
        }

        private void addTiles(class_2586[] entities) {
            if (entities != null) tiles.addAll(List.of(entities));
        }

        /**
         * Returns the live list filled in the constructor.
         */
        List<class_2586> tiles() { return tiles; }

        void draw(class_1921 type, class_4587 poses, class_243 eye, class_276 target) {
            // Only two layer types are drawn; any other layer returns without touching state.
            if (type != class_1921.method_23577() && type != class_1921.method_23583()) return;
            type.method_23516();
            // The camera's target is bound for writing before the draw, and bound again in finally
            // once the layer is done.
            target.method_1235(false);
            call(access.enter, null);
            // finally makes sure managed code is exited and the layer's state is ended, even if
            // the reflective draw throws.
            try {
                call(access.draw, renderer, type, poses,
                    eye.field_1352, eye.field_1351, eye.field_1350);
            } finally {
                call(access.exit, null);
                type.method_23518();
                target.method_1235(false);
            }
        }

        /**
         * Restores the lists and culling flag captured at construction. Without this, the camera's
         * lists stay installed for later frames.
         */
        @Override
        public void close() {
            set(access.lists, manager, previousLists);
            set(access.entityCulling, renderer, previousCulling);
        }
    }

    /**
     * Makes declared fields accessible, private ones included.
     */
    private static Field field(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * The helpers below turn checked reflection failures into IllegalStateException, so callers
     * need no catch.
     */
    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Cannot read live camera renderer state", exception);
        }
    }

    private static void set(Field field, Object owner, Object value) {
        try {
            field.set(owner, value);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Cannot restore live camera renderer state", exception);
        }
    }

    /**
     * InvocationTargetException is a ReflectiveOperationException, so exceptions thrown by the
     * invoked method are wrapped as well.
     */
    private static Object call(Method method, Object owner, Object... args) {
        try {
            return method.invoke(owner, args);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Cannot invoke live camera renderer", exception);
        }
    }

    private static Object construct(Constructor<?> constructor, Object... args) {
        try {
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Cannot create live camera render list", exception);
        }
    }
}
