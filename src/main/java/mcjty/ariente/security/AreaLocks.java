/*
 * Keeps a per-level registry of area lock controllers and pushes their lock state onto block
 * entities that implement ILockTarget inside each controller's box. Lock tiles call update and
 * remove as their settings change, and each change re-evaluates the targets in the old and new
 * areas that sit in available chunks, while unavailable chunks are queued in pendingChunks. Block
 * entity and chunk load events queue positions or chunks, and tick later drains both queues,
 * re-registering lock tiles and reconciling other entities. Which controller governs a target is
 * also written into the target's persistent data under TARGET_STATE, so losing all controllers can
 * tell whether to unlock it.
 */
package mcjty.ariente.security;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import mcjty.ariente.blocks.utility.ILockTarget;
import mcjty.ariente.blocks.utility.LockTile;
import mcjty.ariente.blocks.utility.wireless.WirelessLockTile;
import mcjty.ariente.varia.LoadedChunks;
import mcjty.lib.varia.PersistentData;

import net.minecraft.class_18;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2586;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3738;
import net.minecraft.class_7225;

public class AreaLocks extends class_18 {

    private static final String TARGET_STATE = "ArienteAreaLock";

    /**
     * Keyed by controller position, and the value's own pos equals its key, which update relies on
     * when comparing against the replaced entry.
     */
    private final Map<class_2338, Controller> controllers = new HashMap<>();
    /**
     * Block entity positions waiting for their chunk to be available before tick handles them.
     */
    private final Set<class_2338> pending = new HashSet<>();
    /**
     * Chunks an area covered while unavailable; tick moves their block entity positions into
     * pending once method_21730 returns the chunk.
     */
    private final Set<class_1923> pendingChunks = new HashSet<>();

    /**
     * One instance per level, stored as "ariente_area_locks"; a new one starts empty and a saved
     * one is rebuilt by load.
     */
    public static AreaLocks get(class_3218 level) {
        return level.method_17983().method_17924(new class_18.class_8645<>(AreaLocks::new, (tag, registries) -> load(tag), null), "ariente_area_locks");
    }

    public static void loaded(class_2586 te) {
        if (te.method_10997() instanceof class_3218 level) {
            // The add is not done inline: it is wrapped in a class_3738 task given to method_18858
            // on the object from method_8503, so pending only changes from that queued task.
            level.method_8503().method_18858(new class_3738(level.method_8503().method_3780(), () -> get(level).pending.add(te.method_11016().method_10062())));
        }
    }

    public static void tick(class_1937 world) {
        if (world instanceof class_3218 level) {
            AreaLocks data = get(level);
            // Both loops walk a List.copyOf snapshot because they remove from the sets they
            // iterate.
            for (class_1923 chunk : List.copyOf(data.pendingChunks)) {
                class_2818 loadedChunk = level.method_14178().method_21730(chunk.field_9181, chunk.field_9180);
                if (loadedChunk != null) {
                    data.pending.addAll(loadedChunk.method_12021());
                    data.pendingChunks.remove(chunk);
                }
            }

            for (class_2338 pos : List.copyOf(data.pending)) {
                // Chunk coordinates are the block coordinates shifted right by 4, e.g. 37 >> 4 = 2
                // and -1 >> 4 = -1; positions whose chunk is still unavailable stay queued for a
                // later tick.
                if (level.method_14178().method_21730(pos.method_10263() >> 4, pos.method_10260() >> 4) != null) {
                    data.pending.remove(pos);
                    class_2586 te = LoadedChunks.getBlockEntity(level, pos);
                    if (te instanceof LockTile lock) {
                        // Lock tiles re-register themselves through update, which reconciles their
                        // whole area; a wireless lock registers without a key.
                        update(lock, lock.getHorizontalRange(), lock.getVerticalRange(), lock.isLocked(), lock.getKeyId());
                    } else if (te instanceof WirelessLockTile lock) {
                        update(lock, lock.getHorizontalRange(), lock.getVerticalRange(), lock.isLocked(), null);
                    } else if (te != null) {
                        // Any other block entity is reconciled against the controllers already
                        // known, and reconcile ignores it unless it is an ILockTarget.
                        data.reconcile(te);
                    }
                }
            }
        }
    }

    public static void chunkLoaded(class_1937 world, class_2818 chunk) {
        if (world instanceof class_3218 level) {
            class_1923 pos = chunk.method_12004();
            level.method_8503().method_18858(new class_3738(level.method_8503().method_3780(), () -> get(level).pendingChunks.add(pos)));
        }
    }

    /**
     * Copies the target's TARGET_STATE entry into tag when present, so the governing key is kept
     * with the block entity; loadTarget does the reverse and also clears the entry when tag has
     * none, so stale state is not carried over.
     */
    public static void saveTarget(class_2586 te, class_2487 tag) {
        if (PersistentData.get(te).method_10573(TARGET_STATE, 10)) {
            tag.method_10566(TARGET_STATE, PersistentData.get(te).method_10562(TARGET_STATE).method_10553());
        }
    }

    public static void loadTarget(class_2586 te, class_2487 tag) {
        if (tag.method_10573(TARGET_STATE, 10)) {
            PersistentData.get(te).method_10566(TARGET_STATE, tag.method_10562(TARGET_STATE).method_10553());
        } else {
            PersistentData.get(te).method_10551(TARGET_STATE);
        }
    }

    public static void update(class_2586 te, int horizontal, int vertical, boolean locked, @Nullable String keyId) {
        if (te.method_10997() instanceof class_3218 level) {
            AreaLocks data = get(level);
            Controller controller = new Controller(te.method_11016().method_10062(), horizontal, vertical, locked, keyId);
            // Record equality compares every field, so an unchanged call stops here without
            // method_80 or any reconciling.
            Controller previous = data.controllers.put(controller.pos(), controller);
            if (!controller.equals(previous)) {
                data.method_80();
                if (previous != null) {
                    // The old area is revisited too, so targets that a smaller or moved box no
                    // longer covers lose their governed state.
                    data.reconcileLoaded(level, previous);
                }
                data.reconcileLoaded(level, controller);
            }
        }
    }

    public static void remove(class_2586 te) {
        if (te.method_10997() instanceof class_3218 level) {
            AreaLocks data = get(level);
            // method_80 and reconciling only happen when a controller was actually registered at
            // this position.
            Controller controller = data.controllers.remove(te.method_11016());
            if (controller != null) {
                data.method_80();
                data.reconcileLoaded(level, controller);
            }
        }
    }

    /**
     * Visits every chunk overlapping the controller's horizontal square; e.g. a controller whose
     * method_10263 is 100 with horizontal 20 spans 80..120, which is chunks 5..7 on that axis.
     * Unavailable chunks are queued for tick rather than skipped, and the vertical range is only
     * applied by contains.
     */
    private void reconcileLoaded(class_3218 level, Controller controller) {
        int minCX = (controller.pos().method_10263() - controller.horizontal()) >> 4;
        int maxCX = (controller.pos().method_10263() + controller.horizontal()) >> 4;
        int minCZ = (controller.pos().method_10260() - controller.horizontal()) >> 4;
        int maxCZ = (controller.pos().method_10260() + controller.horizontal()) >> 4;
        for (int cx = minCX; cx <= maxCX; cx++) {
            for (int cz = minCZ; cz <= maxCZ; cz++) {
                class_2818 chunk = level.method_14178().method_21730(cx, cz);
                if (chunk == null) {
                    pendingChunks.add(new class_1923(cx, cz));
                } else {
                    for (class_2586 be : List.copyOf(chunk.method_12214().values())) {
                        if (controller.contains(be.method_11016())) {
                            reconcile(be);
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-derives one target's state from all controllers, so the result does not depend on which
     * change triggered it.
     */
    public void reconcile(class_2586 be) {
        if (!(be instanceof ILockTarget target)) {
            return;
        }

        Controller authority = null;
        boolean locked = false;
        // Among controllers that cover the target and whose key it accepts, locked is true if any
        // one is locked, while authority ends as the last match in HashMap order, which decides
        // the stored key.
        for (Controller controller : controllers.values()) {
            if (controller.contains(be.method_11016()) && target.canBeControlledBy(controller.key())) {
                authority = controller;
                locked |= controller.locked();
            }
        }

        class_2487 data = PersistentData.get(be);
        if (authority != null) {
            class_2487 state = new class_2487();
            if (authority.key() != null) {
                state.method_10582("key", authority.key());
            }
            // Only rewrites the entry and calls method_5431 when the stored state differs, so
            // repeated reconciles with no change leave the entity untouched.
            if (!data.method_10573(TARGET_STATE, 10) || !state.equals(data.method_10562(TARGET_STATE))) {
                data.method_10566(TARGET_STATE, state);
                be.method_5431();
            }
            target.setLocked(locked);
        } else if (data.method_10573(TARGET_STATE, 10)) {
            class_2487 state = data.method_10562(TARGET_STATE);
            String previousKey = state.method_10545("key") ? state.method_10558("key") : null;
            data.method_10551(TARGET_STATE);
            be.method_5431();
            if (target.canBeControlledBy(previousKey)) {
                target.setLocked(false);
            }
        }
    }

    /**
     * Mirrors method_75: a missing key is restored as null, and positions round-trip through the
     * long from method_10063 and method_10092.
     */
    private static AreaLocks load(class_2487 tag) {
        AreaLocks data = new AreaLocks();
        class_2499 list = tag.method_10554("controllers", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 value = (class_2487) list.get(i);
            class_2338 pos = class_2338.method_10092(value.method_10537("pos"));
            data.controllers.put(pos, new Controller(pos, value.method_10550("horizontal"), value.method_10550("vertical"), value.method_10577("locked"), value.method_10545("key") ? value.method_10558("key") : null));
        }
        return data;
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (Controller controller : controllers.values()) {
            class_2487 value = new class_2487();
            value.method_10544("pos", controller.pos().method_10063());
            value.method_10569("horizontal", controller.horizontal());
            value.method_10569("vertical", controller.vertical());
            value.method_10556("locked", controller.locked());
            if (controller.key() != null) {
                value.method_10582("key", controller.key());
            }
            list.add(value);
        }
        tag.method_10566("controllers", list);
        return tag;
    }

    private record Controller(class_2338 pos, int horizontal, int vertical, boolean locked, @Nullable String key) {

        /**
         * Box test with inclusive bounds on both horizontal axes and the vertical axis;
         * differences are taken as long so subtracting extreme coordinates cannot overflow int.
         * E.g. with horizontal 8 and vertical 4, offsets of 8, 4 and -8 are inside, but an offset
         * of 9 on a horizontal axis is not.
         */
        private boolean contains(class_2338 pos) {
            return Math.abs((long) pos.method_10263() - this.pos.method_10263()) <= this.horizontal
                    && Math.abs((long) pos.method_10264() - this.pos.method_10264()) <= this.vertical
                    && Math.abs((long) pos.method_10260() - this.pos.method_10260()) <= this.horizontal;
        }
    }
}
