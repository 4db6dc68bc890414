/*
 * Defers hologram drawing so it can run back to front after the world pass. Renderers claim a
 * per-frame slot with begin and queue a callback with its world centre; render sorts the queue
 * farthest first, flushes after each callback and empties both queues. Nothing is queued while a
 * live camera view is rendering.
 */
package mcjty.ariente.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import mcjty.ariente.display.client.LiveCameraRenderer;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_9799;

public class WorldHolograms {

    private static final List<Entry> PENDING = new ArrayList<>();
    /**
     * Identity-based, so distinct block entity objects are tracked separately even if they compare
     * equal.
     */
    private static final Set<class_2586> QUEUED = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final class_4597.class_4598 BUFFERS = class_4597.method_22992(new LinkedHashMap<>(Map.of(
            class_1921.method_23590(), new class_9799(256),
            class_1921.method_30676(), new class_9799(256),
            class_1921.method_23591(), new class_9799(256),
            class_1921.method_29707(), new class_9799(256)
    )), new class_9799(4096));

    /**
     * True only the first time an entity asks since the last render, so it is queued once per
     * frame.
     */
    public static boolean begin(class_2586 entity) {
        return !LiveCameraRenderer.isRendering() && QUEUED.add(entity);
    }

    /**
     * Copies only the top pose and normal matrix, so a deferred callback is unaffected by later
     * changes to the caller's stack.
     */
    public static class_4587 copy(class_4587 source) {
        class_4587 result = new class_4587();
        result.method_23760().method_23761().set(source.method_23760().method_23761());
        result.method_23760().method_23762().set(source.method_23760().method_23762());
        return result;
    }

    public static void add(class_243 center, Consumer<class_4597.class_4598> draw) {
        if (!LiveCameraRenderer.isRendering()) {
            PENDING.add(new Entry(center, draw));
        }
    }

    public static void renderWorld() {
        if (PENDING.isEmpty()) {
            return;
        }
        class_310 mc = class_310.method_1551();
        if (class_310.method_29611() && mc.field_1769.method_29362() != null) {
            mc.method_1522().method_29329(mc.field_1769.method_29362());
        }
        mc.method_1522().method_1235(false);
        render();
    }

    public static void render() {
        class_243 camera = class_310.method_1551().field_1773.method_19418().method_19326();
        // Reversed squared distance draws the farthest entries first, so nearer translucent ones
        // blend over them.
        PENDING.sort(Comparator.<Entry>comparingDouble(entry -> entry.center().method_1025(camera)).reversed());
        try {
            for (Entry entry : PENDING) {
                entry.draw().accept(BUFFERS);
                BUFFERS.method_22993();
            }
        } finally {
            // Cleared even if a callback throws, so stale entries never reach the next frame.
            PENDING.clear();
            QUEUED.clear();
        }
    }

    private record Entry(class_243 center, Consumer<class_4597.class_4598> draw) {
    }
}
