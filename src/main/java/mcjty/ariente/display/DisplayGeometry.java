/*
 * Maps display base blocks to a pixel grid and decides where modules may sit. Each base is 64
 * pixels wide and getHeight() * 64 pixels tall, less a SNAP-pixel strip at the bottom. Bases with
 * the same facing placed side by side form a row, so a module wider than 64 pixels extends into
 * bases to its right while its x stays local to the owning base. neighbor and row walk that row;
 * fits, canPlace and overlaps check bounds and collisions; moduleAt looks up to 8 bases left for
 * the owner of a hit. project and intersect turn a look ray into pixel coordinates and reject rays
 * blocked by blocks.
 */
package mcjty.ariente.display;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2741;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

public class DisplayGeometry {

    public static final int PIXELS = 64;
    public static final int SNAP = 4;

    public static class_2350 facing(DisplayBaseTile tile) {
        return tile.method_11010().method_11654(class_2741.field_12481);
    }

    /**
     * Steps distance blocks along the facing's method_10160 direction, with negative distances
     * going the other way. Returns null if the target is unloaded, not a base, or faces
     * differently.
     */
    public static DisplayBaseTile neighbor(DisplayBaseTile tile, int distance) {
        class_1937 world = tile.method_10997();
        class_2338 pos = tile.method_11016().method_10079(facing(tile).method_10160(), distance);
        return world != null && world.method_22340(pos) && world.method_8321(pos) instanceof DisplayBaseTile other && facing(other) == facing(tile) ? other : null;
    }

    /**
     * Walks to the leftmost base, then collects bases rightward until the first gap.
     */
    public static List<DisplayBaseTile> row(DisplayBaseTile tile) {
        DisplayBaseTile first = tile;
        while (neighbor(first, -1) != null) {
            first = neighbor(first, -1);
        }
        List<DisplayBaseTile> row = new ArrayList<>();
        for (DisplayBaseTile next = first; next != null; next = neighbor(next, 1)) {
            row.add(next);
        }
        return row;
    }

    public static boolean overlaps(int x, int y, int width, int height, int otherX, int otherY, int otherWidth, int otherHeight) {
        // Tests half-open rectangles, so touching edges do not count: x 0, width 16 against otherX
        // 16 gives 16 > 16, which is false.
        return x < otherX + otherWidth && x + width > otherX && y < otherY + otherHeight && y + height > otherY;
    }

    public static boolean fits(DisplayBaseTile tile, int x, int y, DisplayModuleType.Size size) {
        // y runs downward from the top, and the module must end above the bottom strip. For a base
        // of height 1 the limit is 60, so a 16-pixel-tall module fits at y up to 44.
        if (x < 0 || x >= PIXELS || y < 0 || y + size.height() > tile.getHeight() * PIXELS - SNAP) {
            return false;
        }
        // Counts the bases to the right the module spans. At x 60 with width 16, (60 + 15) / 64 =
        // 1, so one neighbor of equal height is needed.
        int extra = (x + size.width() - 1) / PIXELS;
        for (int part = 1; part <= extra; part++) {
            DisplayBaseTile target = neighbor(tile, part);
            if (target == null || target.getHeight() != tile.getHeight()) {
                return false;
            }
        }
        return true;
    }

    public static boolean canPlace(DisplayBaseTile tile, DisplayModuleType.Size size, int x, int y) {
        return canPlace(tile, size, x, y, null);
    }

    public static boolean canPlace(DisplayBaseTile tile, DisplayModuleType.Size size, int x, int y, InstalledModule ignored) {
        // && binds tighter than ||, so the MAX_MODULES check is skipped only when the ignored
        // module is already on this tile, as in a move within one base.
        if ((ignored == null || !tile.modules().contains(ignored)) && tile.modules().size() >= DisplayBaseTile.MAX_MODULES || !fits(tile, x, y, size)) {
            return false;
        }
        // Starts 8 bases to the left because modules owned there can extend over this base. Their
        // x is shifted by part * 64 into this base's coordinates.
        for (int part = -8; part <= (x + size.width() - 1) / PIXELS; part++) {
            DisplayBaseTile target = neighbor(tile, part);
            if (target == null) {
                continue;
            }
            for (InstalledModule other : target.modules()) {
                if (other != ignored && overlaps(x, y, size.width(), size.height(), other.x() + part * PIXELS, other.y(), other.size().width(), other.size().height())) {
                    return false;
                }
            }
        }
        return true;
    }

    public static ModuleHit moduleAt(Hit hit) {
        // Walks left from the hit base and stops at the first gap. x is converted into each
        // candidate owner's local coordinates.
        for (int part = 0; part >= -8; part--) {
            DisplayBaseTile target = neighbor(hit.tile(), part);
            if (target == null) {
                return null;
            }
            int x = hit.x() - part * PIXELS;
            for (InstalledModule module : target.modules()) {
                // The fits check ignores modules that no longer fit their base, for example after
                // the row lost a neighbor.
                if (module.contains(x, hit.y()) && fits(target, module.x(), module.y(), module.size())) {
                    return new ModuleHit(target, module, x - module.x(), hit.y() - module.y());
                }
            }
        }
        return null;
    }

    public static boolean sameScreen(DisplayBaseTile source, DisplayBaseTile target) {
        if (source.method_10997() != target.method_10997() || source.method_11016().method_10264() != target.method_11016().method_10264() || facing(source) != facing(target) || source.getHeight() != target.getHeight()) {
            return false;
        }
        class_2350 right = facing(source).method_10160();
        class_2338 delta = target.method_11016().method_10059(source.method_11016());
        // Projects the block offset onto the rightward axis. The next check rejects targets that
        // are also offset sideways or diagonally from that line.
        int direction = delta.method_10263() * right.method_10148() + delta.method_10260() * right.method_10165();
        if (!source.method_11016().method_10079(right, direction).equals(target.method_11016())) {
            return false;
        }
        int step = Integer.signum(direction);
        // Requires every base between the two to exist. Equal positions give step 0, which skips
        // the loop and returns true.
        for (int distance = step; step != 0 && Math.abs(distance) <= Math.abs(direction); distance += step) {
            if (neighbor(source, distance) == null) {
                return false;
            }
        }
        return true;
    }

    public static DragPosition dragPosition(DisplayBaseTile source, InstalledModule module, Hit start, Hit current) {
        // floorDiv snaps negative values downward. Module x 10 dragged by -15 gives -5, which
        // snaps to -8; that becomes part -1 with local x floorMod(-8, 64) = 56 on the left
        // neighbor.
        int globalX = Math.floorDiv(module.x() + current.x() - start.x(), SNAP) * SNAP;
        int y = Math.floorDiv(module.y() + current.y() - start.y(), SNAP) * SNAP;
        int part = Math.floorDiv(globalX, PIXELS);
        DisplayBaseTile target = neighbor(source, part);
        int x = Math.floorMod(globalX, PIXELS);
        boolean valid = target != null && sameScreen(source, target) && canPlace(target, module.size(), x, y, module);
        return new DragPosition(target, x, y, globalX, valid);
    }

    public static Hit intersect(DisplayBaseTile tile, class_1657 player, double reach) {
        Hit hit = project(tile, player, reach, player.method_5720());
        // project can return points outside the face; intersect keeps only those on the usable
        // pixel area.
        return hit == null || hit.x() < 0 || hit.x() >= PIXELS || hit.y() < 0 || hit.y() >= tile.getHeight() * PIXELS - SNAP ? null : hit;
    }

    public static Hit project(DisplayBaseTile tile, class_1657 player, double reach, class_243 direction) {
        class_243 eye = player.method_33571();
        class_2350 facing = facing(tile);
        class_243 normal = class_243.method_24954(facing.method_10163());
        double denominator = direction.method_1026(normal);
        // Only rays heading into the front face qualify; parallel rays and rays from behind are
        // rejected, with a 0.0001 tolerance.
        if (denominator >= -0.0001D) {
            return null;
        }

        class_243 center = class_243.method_24953(tile.method_11016());
        // Distance along the ray to the plane through the block's center, valid only between 0 and
        // reach.
        double distance = center.method_1020(eye).method_1026(normal) / denominator;
        if (distance < 0.0D || distance > reach) {
            return null;
        }

        class_243 point = eye.method_1019(direction.method_1021(distance));
        class_243 right = class_243.method_24954(facing.method_10160().method_10163());
        // Offset from the center along the rightward axis, shifted by 0.5 so the left edge is 0.
        // An offset of -0.25 gives 0.25 * 64 = 16.
        int x = (int) Math.floor((point.method_1020(center).method_1026(right) + 0.5D) * PIXELS);
        // Measured down from the top of the stack, at pos.y + height; a point 0.5 below the top
        // gives 32.
        int y = (int) Math.floor((tile.method_11016().method_10264() + tile.getHeight() - point.field_1351) * PIXELS);
        class_3965 vanilla = tile.method_10997().method_17742(new class_3959(eye, point, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        // A block hit closer than the plane point means the view is blocked. Squared distances are
        // compared, with a small tolerance.
        if (vanilla.method_17783() != class_239.class_240.field_1333
                && eye.method_1025(vanilla.method_17784()) + 0.0001D < distance * distance) {
            return null;
        }
        return new Hit(tile, x, y, distance);
    }

    public record Hit(DisplayBaseTile tile, int x, int y, double distance) {

        /**
         * Integer division rounds non-negative coordinates down to a multiple of 4, for example 37
         * to 36.
         */
        public int snapX() {
            return x / SNAP * SNAP;
        }

        public int snapY() {
            return y / SNAP * SNAP;
        }
    }

    public record DragPosition(DisplayBaseTile target, int x, int y, int sourceX, boolean valid) {
    }

    public record ModuleHit(DisplayBaseTile owner, InstalledModule module, int x, int y) {
    }
}
