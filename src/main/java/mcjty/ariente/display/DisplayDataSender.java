/*
 * Streams encoded module snapshots to players in fragments, keeping one queue per player that caps
 * pending entries and queued bytes. broadcast pushes a module's new snapshot to every player
 * watching its chunk. request lets a client ask for chosen modules after distance, layout,
 * chunk-watch and per-tick rate checks. Both paths end in enqueue, which skips snapshots the
 * player already has or is already receiving. tick must run once per server tick: it sends up to
 * PACKETS_PER_TICK fragments per player, records finished snapshots and chains a newer snapshot
 * behind one already in flight. logout and stopped discard queue state.
 */
package mcjty.ariente.display;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import mcjty.ariente.network.Packets;

import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class DisplayDataSender {

    /**
     * Serves two budgets: fragments sent per player per tick in tick(), and requests accepted per
     * player per tick in request().
     */
    public static final int PACKETS_PER_TICK = 4;
    /**
     * Caps the number of pending entries, the request cooldown map and the delivered map of each
     * player queue.
     */
    private static final int MAX_PENDING = 128;
    /**
     * 8 MiB (8,388,608 bytes), counted over the current and queued next arrays of every pending
     * entry of one player.
     */
    private static final int MAX_QUEUED_BYTES = 8 * 1024 * 1024;

    /**
     * Static state shared by all callers, with no synchronization, so every method must run on the
     * server thread.
     */
    private static final Map<class_3222, PlayerQueue> QUEUES = new HashMap<>();

    /** Queues a module's current snapshot for every player tracking its chunk. */
    public static void broadcast(DisplayBaseTile base, int index) {
        class_3218 world = (class_3218) base.method_10997();
        for (class_3222 player : world.method_14178().field_17254
                .method_17210(new class_1923(base.method_11016()), false)) {
            enqueue(player, base, index, false);
        }
    }

    public static void request(class_3222 player, PacketRequestDisplayData request) {
        class_3218 world = player.method_51469();
        // Squared distance against 64 * 64 rejects requests from more than 64 blocks away, then
        // unloaded positions and blocks that are not display bases.
        if (player.method_5707(request.pos().method_46558()) > 64 * 64 || !world.method_22340(request.pos())
                || !(world.method_8321(request.pos()) instanceof DisplayBaseTile base)) {
            return;
        }
        // A request for an outdated layout, or for a chunk the player is not watching, is dropped
        // without any reply.
        if (base.layoutVersion() != request.layoutVersion() || !world.method_14178().field_17254
                .method_17210(new class_1923(request.pos()), false).contains(player)) {
            return;
        }
        PlayerQueue queue = queue(player);
        long tick = world.method_8510();
        // The per-tick counter resets when the world time moves on, so the fifth request within
        // one tick is ignored.
        if (queue.requestTick != tick) {
            queue.requestTick = tick;
            queue.requestsThisTick = 0;
        }
        // Each position has a cooldown: a request accepted at tick 100 blocks repeats for that
        // position until tick 140.
        if (queue.requestsThisTick >= PACKETS_PER_TICK || tick < queue.requests.getOrDefault(request.pos(), Long.MIN_VALUE)) {
            return;
        }
        queue.requestsThisTick++;
        queue.requests.put(request.pos(), tick + 40L);
        // Evicts the oldest cooldown entry. Re-putting an existing position keeps its original
        // place in the LinkedHashMap order.
        if (queue.requests.size() > MAX_PENDING) {
            queue.requests.remove(queue.requests.keySet().iterator().next());
        }
        // request.modules() is a bitmask over module indices; for example, mask 5 (binary 101)
        // selects modules 0 and 2.
        for (int index = 0; index < base.modules().size(); index++) {
            if ((request.modules() & (1 << index)) != 0) {
                InstalledModule module = base.modules().get(index);
                if (observed(player, base, module)) {
                    // An empty snapshot is refreshed first so the reply carries real content.
                    if (module.snapshot().method_33133()) {
                        module.refresh(world);
                    }
                    // rebaseline = true skips the delivered check, so a client that lost its copy
                    // is sent the snapshot again.
                    enqueue(player, base, index, true);
                }
            }
        }
    }

    private static PlayerQueue queue(class_3222 player) {
        PlayerQueue queue = QUEUES.get(player);
        // A player who changed world gets a fresh queue, which drops pending data, delivered
        // records and cooldowns from the old world.
        if (queue == null || queue.world != player.method_37908()) {
            queue = new PlayerQueue(player.method_51469());
            QUEUES.put(player, queue);
        }
        return queue;
    }

    private static boolean observed(class_3222 player, DisplayBaseTile base, InstalledModule module) {
        int range = module.type().observationDistance();
        // Compares squared distances to avoid a square root; a range of 16 allows a squared
        // distance up to 256.
        return player.method_5707(base.method_11016().method_46558()) <= range * range;
    }

    private static void enqueue(class_3222 player, DisplayBaseTile base, int index, boolean rebaseline) {
        InstalledModule module = base.modules().get(index);
        if (!observed(player, base, module)) {
            return;
        }
        PlayerQueue queue = queue(player);
        Key key = new Key(base.method_11016(), index);
        Sent delivered = queue.delivered.get(key);
        // Skips a routine broadcast when the player already fully received this layout and
        // snapshot version.
        if (!rebaseline && delivered != null && delivered.layout() == base.layoutVersion() && delivered.version() == module.snapshotVersion()) {
            return;
        }
        Pending pending = queue.pending.get(key);
        // Skips when the pending entry already carries this version, either as its current
        // snapshot or as the queued next one.
        if (pending != null && pending.layout == base.layoutVersion() && pending.latestVersion() == module.snapshotVersion()) {
            return;
        }
        byte[] bytes = module.encodedSnapshot();
        // An entry that has started sending (offset > 0) under the same layout keeps its current
        // bytes and takes the new snapshot as its next one. Otherwise the entry is replaced whole
        // and starts again at offset 0.
        boolean active = pending != null && pending.layout == base.layoutVersion() && pending.offset > 0;
        int retainedActive = active ? pending.bytes.length : 0;
        // Byte accounting: the old entry's full size is removed and its current bytes are added
        // back if kept. With 1000 queued bytes, an active 300-byte entry and a new 200-byte
        // snapshot, the total becomes 1000 - 300 + 300 + 200 = 1200.
        int removed = pending == null ? 0 : pending.size();
        // A new key is refused when 128 entries are pending, and any snapshot is refused if it
        // would exceed the byte cap. A refused snapshot is dropped until a later broadcast or
        // request.
        if ((queue.pending.size() >= MAX_PENDING && pending == null)
                || queue.queuedBytes - removed + retainedActive + bytes.length > MAX_QUEUED_BYTES) {
            return;
        }
        queue.queuedBytes += retainedActive + bytes.length - removed;
        if (active) {
            pending.nextBytes = bytes;
            pending.nextVersion = module.snapshotVersion();
        } else {
            // Replacing an existing key keeps its position in the send order; a new key goes to
            // the end.
            queue.pending.put(key, new Pending(base, index, bytes, module.snapshotVersion()));
        }
    }

    public static void tick() {
        // Drops queues of disconnected players and of players whose world no longer matches the
        // queue's world.
        QUEUES.entrySet().removeIf(entry -> entry.getKey().method_14239() || entry.getKey().method_37908() != entry.getValue().world);
        QUEUES.forEach((player, queue) -> {
            for (int packet = 0; packet < PACKETS_PER_TICK && !queue.pending.isEmpty(); packet++) {
                // Takes the oldest entry and removes it with its bytes. An unfinished entry is
                // re-added at the end, so modules take turns fragment by fragment.
                Key key = queue.pending.keySet().iterator().next();
                Pending pending = queue.pending.remove(key);
                queue.queuedBytes -= pending.size();
                // Stale entries are dropped without sending: removed tile, changed layout,
                // different world, index past the module list, or player out of observation range.
                if (pending.base.method_11015() || pending.base.layoutVersion() != pending.layout
                        || pending.base.method_10997() != player.method_37908() || pending.index >= pending.base.modules().size()
                        || !observed(player, pending.base, pending.base.modules().get(pending.index))) {
                    continue;
                }
                // Sends bytes from offset up to offset + FRAGMENT_BYTES, clamped to the snapshot
                // length; the packet carries the total length and offset so the client can
                // reassemble.
                int length = Math.min(pending.bytes.length, pending.offset + DisplayDataCodec.FRAGMENT_BYTES);
                Packets.sendToPlayer(player, new PacketDisplayData(key.pos(), pending.layout, pending.index, pending.version,
                        pending.bytes.length, pending.offset, Arrays.copyOfRange(pending.bytes, pending.offset, length)));
                pending.offset = length;
                if (length == pending.bytes.length) {
                    // A snapshot counts as delivered only after its last fragment has been sent.
                    queue.delivered.put(key, new Sent(pending.layout, pending.version));
                    if (queue.delivered.size() > MAX_PENDING) {
                        queue.delivered.remove(queue.delivered.keySet().iterator().next());
                    }
                }
                // After the current snapshot finishes, a queued newer snapshot becomes current and
                // starts at offset 0.
                if (length == pending.bytes.length && pending.nextBytes != null) {
                    pending.bytes = pending.nextBytes;
                    pending.version = pending.nextVersion;
                    pending.nextBytes = null;
                    pending.offset = 0;
                }
                // Re-queues any entry with bytes left and restores its size, which was subtracted
                // when it was taken.
                if (pending.offset < pending.bytes.length) {
                    queue.pending.put(key, pending);
                    queue.queuedBytes += pending.size();
                }
            }
        });
    }

    /**
     * Removes the player's queue so it cannot be reused after logout.
     */
    public static void logout(class_1657 player) {
        QUEUES.remove(player);
    }

    public static void stopped() {
        QUEUES.clear();
    }

    /**
     * Per-player send state, bound to the world it was created for.
     */
    private static class PlayerQueue {
        private final class_3218 world;
        private final LinkedHashMap<Key, Pending> pending = new LinkedHashMap<>();
        private final LinkedHashMap<class_2338, Long> requests = new LinkedHashMap<>();
        private final LinkedHashMap<Key, Sent> delivered = new LinkedHashMap<>();
        private int queuedBytes;
        /**
         * Starts at -1 so the first request always resets the per-tick counter.
         */
        private long requestTick = -1;
        private int requestsThisTick;

        private PlayerQueue(class_3218 world) {
            this.world = world;
        }
    }

    private record Key(class_2338 pos, int index) {
    }

    private record Sent(long layout, int version) {
    }

    /**
     * One module's transfer: layout is fixed at creation, while bytes, version and offset advance
     * as chained snapshots are sent.
     */
    private static class Pending {
        private final DisplayBaseTile base;
        private final int index;
        private final long layout;
        private byte[] bytes;
        private int version;
        private int offset;
        private byte[] nextBytes;
        private int nextVersion;

        private Pending(DisplayBaseTile base, int index, byte[] bytes, int version) {
            this.base = base;
            this.index = index;
            this.layout = base.layoutVersion();
            this.bytes = bytes;
            this.version = version;
        }

        /**
         * Reports the newest version this entry will deliver, used to skip duplicate enqueues.
         */
        private int latestVersion() {
            return nextBytes == null ? version : nextVersion;
        }

        /**
         * Counts both arrays, matching how queuedBytes is charged in enqueue.
         */
        private int size() {
            return bytes.length + (nextBytes == null ? 0 : nextBytes.length);
        }
    }
}
