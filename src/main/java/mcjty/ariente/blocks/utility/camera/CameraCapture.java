/*
 * Builds a compact NBT snapshot of what a camera block can see. A breadth-first flood fill starts
 * at the camera's own cell and spreads through block faces that are not closed, bounded by a
 * sphere of the given range and by a plane behind the camera. It records every non-air block it
 * touches as a palette plus a packed long array. Fluid interiors are then dropped, the set is
 * trimmed by squared distance to fit MAX_BLOCKS, and visible living entities are added as colored
 * markers. Per-thread scratch arrays carry cell flags from the fill into these later passes, so
 * each scan runs its steps in order on one thread.
 */
package mcjty.ariente.blocks.utility.camera;

import it.unimi.dsi.fastutil.longs.LongArrayList;

import java.util.Arrays;
import java.util.BitSet;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_3610;
import net.minecraft.class_3726;

public class CameraCapture {

    /**
     * Range limits in blocks; both scan and CameraTile.capture reject anything outside
     * MIN_RANGE..MAX_RANGE with an IllegalArgumentException.
     */
    public static final int MIN_RANGE = 8, DEFAULT_RANGE = 30, MAX_RANGE = 100;

    public static final int MAX_BLOCKS = 16384;
    public static final int MAX_ENTITIES = 16;
    public static final int ORIGIN_DISTANCE = 2;
    /**
     * Capacity of the flood-fill queue; once this many cells have been queued, further open
     * neighbors are still classified and captured but never entered.
     */
    private static final int MAX_SPACE_CELLS = 2_200_000;
    /**
     * Each cell byte keeps bits 0-5 as closed faces indexed by direction ordinal, bit 6 (REACHED)
     * once the fill has entered the cell, and bit 7 (KNOWN) once its block has been examined.
     */
    private static final int FACE_MASK = 0x3f;
    private static final int REACHED = 64;
    private static final int KNOWN = 128;

    private static final class_2350[] DIRECTIONS = class_2350.values();
    /**
     * Cell index of offset (0,0,0) from the camera; offsets are stored as x+128, y+128 and z+128
     * in successive bytes. A reached cell lies within MAX_RANGE of the origin, which is
     * ORIGIN_DISTANCE from the camera, so its coordinates stay within ±102 and a one-block step
     * never leaves the 256-cube.
     */
    private static final int ORIGIN = 128 | 128 << 8 | 128 << 16;
    /**
     * One workspace per thread, reused across scans and cleared at the start of each, so the 16
     * MiB cell array and the queue are allocated once per thread.
     */
    private static final ThreadLocal<ScanWorkspace> WORKSPACE =
            ThreadLocal.withInitial(ScanWorkspace::new);

    /**
     * True when relative lies on or ahead of the plane perpendicular to normal; a dot product of
     * exactly zero counts as in front.
     */
    public static boolean inFront(final class_243 relative, final class_2350 normal) {
        return relative.method_1026(class_243.method_24954(normal.method_10163())) >= 0.0;
    }

    private static class ScanWorkspace {
        private final byte[] cells = new byte[256 * 256 * 256];
        private final int[] queue = new int[MAX_SPACE_CELLS];
        /**
         * Marks cells whose block carries a fluid, so the surface pass can drop fluid cells that
         * have no reached non-fluid neighbor.
         */
        private final BitSet fluids = new BitSet(cells.length);
    }

    /**
     * Block view over the level used for every block and shape query during the fill; it keeps the
     * last chunk looked up and fetches another only when the chunk coordinates change, which suits
     * a fill that mostly moves one block at a time.
     */
    private static class ConnectedView implements class_1922 {
        private final class_1937 level;
        private final class_2338 camera;
        private int chunkX = Integer.MIN_VALUE;
        private int chunkZ = Integer.MIN_VALUE;
        private class_2818 chunk;

        private ConnectedView(final class_1937 level, final class_2338 camera) {
            this.level = level;
            this.camera = camera;
        }

        @Override
        public class_2586 method_8321(final class_2338 pos) {
            updateChunk(pos);
            return chunk == null ? null : chunk.method_12201(pos, class_2818.class_2819.field_12859);
        }

        /**
         * Chunk coordinates are block coordinates shifted right by 4; a null lookup result is
         * cached as well, and isLoaded reports it as not loaded.
         */
        private void updateChunk(final class_2338 pos) {
            final int x = pos.method_10263() >> 4;
            final int z = pos.method_10260() >> 4;
            if (x != chunkX || z != chunkZ) {
                this.chunkX = x;
                this.chunkZ = z;
                this.chunk = level.method_8398().method_21730(x, z);
            }
        }

        private boolean isLoaded(final class_2338 pos) {
            updateChunk(pos);
            return chunk != null;
        }

        @Override
        public class_2680 method_8320(final class_2338 pos) {
            updateChunk(pos);
            // Positions without a chunk read as the default state of one fixed block, and the
            // camera's own position reads as air, so the camera block is never reported through
            // this view.
            return chunk == null ? class_2246.field_9987.method_9564()
                    : pos.equals(camera) ? class_2246.field_10124.method_9564() : chunk.method_8320(pos);
        }

        @Override
        public class_3610 method_8316(final class_2338 pos) {
            return method_8320(pos).method_26227();
        }

        @Override
        public int method_31605() {
            return level.method_31605();
        }

        @Override
        public int method_31607() {
            return level.method_31607();
        }
    }

    public static class_2487 scan(final class_1937 level, final class_2338 camera,
                                  final class_2350 normal) {
        return scan(level, camera, normal, DEFAULT_RANGE);
    }

    /**
     * The origin used for the range sphere, the plane and entity distances sits ORIGIN_DISTANCE
     * blocks behind the camera, opposite normal.
     */
    public static class_2487 scan(final class_1937 level, final class_2338 camera,
                                  final class_2350 normal, final int range) {
        if (range < MIN_RANGE || range > MAX_RANGE)
            throw new IllegalArgumentException("Invalid camera range");
        final class_2338 origin = camera.method_10079(normal, -ORIGIN_DISTANCE);
        final class_243 center = class_243.method_24953(origin);
        final class_243 cameraCenter = class_243.method_24953(camera);
        final ConnectedView view = new ConnectedView(level, camera);
        final var workspace = WORKSPACE.get();
        // Reset the reused workspace; leftover REACHED or fluid bits from an earlier scan would
        // otherwise block or distort this fill.
        Arrays.fill(workspace.cells, (byte) 0);
        workspace.fluids.clear();
        // The camera cell starts known, reached and with no closed faces, so the fill can leave it
        // in every direction.
        workspace.cells[ORIGIN] = (byte) (KNOWN | REACHED);
        workspace.queue[0] = ORIGIN;
        int tail = 1;
        final int rangeSquared = range * range;
        final class_2338.class_2339 pos = new class_2338.class_2339();
        // shapeMasks caches face masks per block state identity; paletteIds gives each distinct
        // state the next palette index in first-seen order.
        final Map<class_2680, Integer> shapeMasks = new IdentityHashMap<>();
        final Map<class_2680, Integer> paletteIds = new HashMap<>();
        final class_2499 palette = new class_2499();
        final LongArrayList blocks = new LongArrayList();

        // Flood fill outward from the origin through faces that are not closed
        for (int head = 0; head < tail; head++) {
            final int current = workspace.queue[head];
            final int x = (current & 255) - 128;
            final int y = (current >> 8 & 255) - 128;
            final int z = (current >> 16 & 255) - 128;
            final int closedFaces = workspace.cells[current] & FACE_MASK;
            for (final class_2350 direction : DIRECTIONS) {
                // A face closed on the current cell stops movement out of it in that direction.
                if ((closedFaces & 1 << direction.ordinal()) != 0) continue;
                final int nx = x + direction.method_10148();
                final int ny = y + direction.method_10164();
                final int nz = z + direction.method_10165();
                // The neighbor index is formed by adding the step to each byte directly, which
                // works because coordinates never reach the byte edges.
                final int next = current + direction.method_10148() + (direction.method_10164() << 8) +
                        (direction.method_10165() << 16);
                int flags = workspace.cells[next] & 0xff;
                if ((flags & REACHED) != 0) continue;
                if ((flags & KNOWN) == 0) {
                    // Converts the camera-relative offset to an origin-relative one; with normal
                    // north (0,0,-1), camera offset (0,0,-5) becomes (0,0,-7), whose dot with
                    // normal is 7 (in front) and squared length is 49.
                    final int ox = nx + normal.method_10148() * ORIGIN_DISTANCE;
                    final int oy = ny + normal.method_10164() * ORIGIN_DISTANCE;
                    final int oz = nz + normal.method_10165() * ORIGIN_DISTANCE;
                    // Cells outside the sphere or behind the plane are marked known with every
                    // face closed, so they are never captured, entered or examined again.
                    if (ox * ox + oy * oy + oz * oz > rangeSquared ||
                            ox * normal.method_10148() +
                            oy * normal.method_10164() +
                            oz * normal.method_10165() < 0) {
                        workspace.cells[next] = (byte) (KNOWN | FACE_MASK);
                        continue;
                    }
                    pos.method_10103(camera.method_10263() + nx, camera.method_10264() + ny,
                            camera.method_10260() + nz);
                    // Unloaded chunks get the same treatment, so the fill never reads them.
                    if (!view.isLoaded(pos)) {
                        workspace.cells[next] = (byte) (KNOWN | FACE_MASK);
                        continue;
                    }
                    final class_2680 state = view.method_8320(pos);
                    // Classification happens once per cell, on first contact; the block goes into
                    // blocks even if this approach cannot enter it, which is how the walls
                    // bounding the reachable space get captured.
                    flags = KNOWN | closedFaces(state, view, pos, shapeMasks);
                    workspace.cells[next] = (byte) flags;
                    if (!state.method_26215()) {
                        // Blocks of this render type that carry a non-empty fluid state are
                        // flagged for the surface pass.
                        if (state.method_26217() == class_2464.field_11455 &&
                                !state.method_26227().method_15769())
                            workspace.fluids.set(next);
                        final int id = paletteIds.computeIfAbsent(state, key -> {
                            palette.add(class_2512.method_10686(key));
                            return palette.size() - 1;
                        });
                        // Packed entry: the low 24 bits hold the cell index in the same layout as
                        // pack, and the palette id starts at bit 24.
                        blocks.add(next | (long) id << 24);
                    }
                }
                // Entry needs the neighbor's face opposite the travel direction to be open; a
                // solid wall stays known but unreached, and a later approach through one of its
                // open faces may still enter it.
                if ((flags & 1 << direction.method_10153().ordinal()) != 0) continue;
                if (tail >= MAX_SPACE_CELLS) continue;
                workspace.cells[next] = (byte) (flags | REACHED);
                workspace.queue[tail++] = next;
            }
        }

        final LongArrayList surfaces = new LongArrayList(Math.min(MAX_BLOCKS, blocks.size()));
        // Histogram of kept blocks by squared distance from the origin; every recorded block
        // passed the range check, so indices stay within 0..rangeSquared.
        final int[] distances = new int[rangeSquared + 1];
        for (int i = 0; i < blocks.size(); i++) {
            final long packed = blocks.getLong(i);
            final int cell = (int) (packed & 0xffffff);
            // Fluid cells are kept only when fluidSurface finds a reached non-fluid neighbor, so
            // the inside of a body of water is dropped while its visible surface remains.
            if (workspace.fluids.get(cell) && !fluidSurface(workspace, cell)) continue;
            surfaces.add(packed);
            distances[distanceSquared(cell, normal)]++;
        }
        int cutoff = rangeSquared;
        int count = surfaces.size();
        // Over the limit, cutoff becomes the largest squared distance whose cumulative count still
        // fits: if distances 0..400 hold 16000 blocks and distance 401 holds 500, adding 401 would
        // give 16500 > 16384, so cutoff is 400 and count 16000. count then equals exactly the
        // number of entries within cutoff, which sizes captured.
        if (count > MAX_BLOCKS) {
            count = 0;
            cutoff = -1;
            for (int distance = 0; distance <= rangeSquared &&
                    count + distances[distance] <= MAX_BLOCKS; distance++) {
                count += distances[distance];
                cutoff = distance;
            }
        }
        final long[] captured = new long[count];
        int index = 0;
        for (int i = 0; i < surfaces.size(); i++) {
            final long packed = surfaces.getLong(i);
            if (distanceSquared((int) (packed & 0xffffff), normal) <= cutoff) {
                captured[index++] = packed;
            }
        }

        final class_2499 entities = new class_2499();
        // Candidates are alive, non-invisible, non-spectator living entities in a box around the
        // origin widened by range on each side, sorted nearest first so the MAX_ENTITIES cap keeps
        // the closest.
        final List<class_1309> nearby = level.method_8390(class_1309.class,
                new class_238(origin).method_1014(range), entity -> entity.method_5805() &&
                        !entity.method_5767() && !entity.method_7325());
        nearby.sort(Comparator.comparingDouble(entity -> entity.method_5707(center)));
        for (final class_1309 entity : nearby) {
            final class_243 target = entity.method_5829().method_1005();
            class_243 relative = target.method_1020(center);
            final class_2338 offset = class_2338.method_49638(target).method_10059(camera);
            // An entity is kept only if its bounding-box center is within the surface cutoff as a
            // squared distance, on or ahead of the plane, and in a cell the fill reached, so
            // entities behind walls are left out.
            if (relative.method_1027() > cutoff || !inFront(relative, normal) ||
                    (workspace.cells[(int) pack(offset, 0)] & REACHED) == 0) continue;
            final class_2487 marker = new class_2487();
            // Marker positions are relative to the camera block's center, not the origin, rounded
            // to an eighth of a block: 1.3 × 8 = 10.4 rounds to 10, stored as 1.25.
            relative = target.method_1020(cameraCenter);
            marker.method_10548("X", (float) (Math.round(relative.field_1352 * 8.0) / 8.0));
            marker.method_10548("Y", (float) (Math.round(relative.field_1351 * 8.0) / 8.0));
            marker.method_10548("Z", (float) (Math.round(relative.field_1350 * 8.0) / 8.0));
            // Players get one marker color, every other living entity another.
            marker.method_10569("Color", entity instanceof class_1657 ? 0x78edff : 0xffbd70);
            entities.add(marker);
            if (entities.size() == MAX_ENTITIES) break;
        }

        final class_2487 result = new class_2487();
        result.method_10569("Facing", normal.method_10146());
        result.method_10569("Range", range);
        // Equals rangeSquared when nothing was trimmed, otherwise the trimmed cutoff.
        result.method_10569("SurfaceRadiusSquared", cutoff);
        result.method_10566("Palette", palette);
        result.method_10564("Blocks", captured);
        result.method_10566("Entities", entities);
        return result;
    }

    /**
     * Each axis is shifted by 128 into its own byte and the palette id sits from bit 24; offset
     * (1,-2,3) with id 5 gives 129 | 126<<8 | 131<<16 | 5<<24 = 92503681. Offsets must lie in
     * -128..127 per axis or the bytes overlap.
     */
    public static long pack(final class_2338 offset, final int paletteId) {
        return offset.method_10263() + 128L | (offset.method_10264() + 128L) << 8 | (offset.method_10260() + 128L) << 16 |
                (long) paletteId << 24;
    }

    /**
     * Inverse of pack for the low 24 bits; the palette id is ignored.
     */
    public static class_2338 offset(final long packed) {
        return new class_2338((int) (packed & 255) - 128,
                (int) (packed >> 8 & 255) - 128, (int) (packed >> 16 & 255) - 128);
    }

    /**
     * Unsigned shift, so the id is read from the upper bits without sign extension.
     */
    public static int paletteId(final long packed) {
        return (int) (packed >>> 24);
    }

    /**
     * Squared distance from the origin for a packed cell index, using the same camera-to-origin
     * shift as the fill.
     */
    private static int distanceSquared(final int cell, final class_2350 normal) {
        final int x = (cell & 255) - 128 + normal.method_10148() * ORIGIN_DISTANCE;
        final int y = (cell >> 8 & 255) - 128 + normal.method_10164() * ORIGIN_DISTANCE;
        final int z = (cell >> 16 & 255) - 128 + normal.method_10165() * ORIGIN_DISTANCE;
        return x * x + y * y + z * z;
    }

    /**
     * True when any of the six neighbors was entered by the fill and holds no fluid.
     */
    private static boolean fluidSurface(final ScanWorkspace workspace, final int cell) {
        for (final class_2350 direction : DIRECTIONS) {
            final int next = cell + direction.method_10148() + (direction.method_10164() << 8) +
                    (direction.method_10165() << 16);
            if ((workspace.cells[next] & REACHED) != 0 && !workspace.fluids.get(next))
                return true;
        }
        return false;
    }

    /**
     * Bitmask, by direction ordinal, of faces that fully cover their side: air gives 0, a full
     * opaque cube gives all six, and otherwise each face of the collision shape under an empty
     * context is tested. Results are cached per state, except for blocks with dynamic bounds,
     * whose shape can vary by position.
     */
    private static int closedFaces(final class_2680 state, final class_1922 view,
                                   final class_2338 pos, final Map<class_2680, Integer> cache) {
        if (state.method_26215()) return 0;
        final boolean dynamic = state.method_26204().method_9543();
        final Integer saved = dynamic ? null : cache.get(state);
        if (saved != null) return saved;
        int mask = 0;
        if (state.method_26216(view, pos)) {
            mask = FACE_MASK;
        } else {
            final class_265 shape = state.method_26202(view, pos,
                    class_3726.method_16194());
            for (final class_2350 direction : DIRECTIONS) {
                if (class_2248.method_9501(shape, direction)) mask |= 1 << direction.ordinal();
            }
        }
        if (!dynamic) cache.put(state, mask);
        return mask;
    }
}
