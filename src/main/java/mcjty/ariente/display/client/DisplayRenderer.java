/*
 * Renders rows of adjacent display tiles as one panel drawn from the row's first tile, and draws
 * the placement preview for a held module. The block-entity render call does no drawing itself. It
 * resolves the row, shifts a copied pose stack to the first tile, and queues renderRow with
 * WorldHolograms under the row's center. renderRow and preview both rely on transform, which maps
 * one block to 64 canvas units, so module coordinates, row slices and preview cells all share that
 * scale.
 */
package mcjty.ariente.display.client;

import java.util.List;

import mcjty.ariente.client.WorldHolograms;
import mcjty.ariente.display.DisplayAppearance;
import mcjty.ariente.display.DisplayBackground;
import mcjty.ariente.display.DisplayBaseTile;
import mcjty.ariente.display.DisplayGeometry;
import mcjty.ariente.display.DisplayModuleItem;
import mcjty.ariente.display.DisplayModuleType;
import mcjty.ariente.display.InstalledModule;

import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_827;

/** Draws a whole row of displays as one horizontal strip from its first tile. */
public class DisplayRenderer implements class_827<DisplayBaseTile> {
    public DisplayRenderer(class_5614.class_5615 context) { }

    /**
     * Moves to the top of the tile's face, turns by the facing's horizontal angle, and scales by
     * 1/64 with y negated. Canvas y therefore grows downward from the top edge, and 64 units span
     * one block.
     */
    public static void transform(class_4587 poses, DisplayBaseTile tile) {
        class_2350 facing = DisplayGeometry.facing(tile);
        class_2350 right = facing.method_10160();
        poses.method_22904(0.5 - right.method_10148() * 0.5, tile.getHeight(),
                0.5 - right.method_10165() * 0.5);
        poses.method_22907(class_7833.field_40716.rotationDegrees(-facing.method_10144()));
        float scale = 1.0F / 64.0F;
        poses.method_22905(scale, -scale, scale);
    }

    public class_238 getRenderBoundingBox(DisplayBaseTile tile) {
        return tile.getRenderBoundingBox();
    }

    @Override
    public void method_3569(DisplayBaseTile tile, float partialTick, class_4587 poses,
            class_4597 buffer, int light, int overlay) {
        // No display is queued while a live camera pass is in progress.
        if (LiveCameraRenderer.isRendering()) return;
        List<DisplayBaseTile> row = DisplayGeometry.row(tile);
        DisplayBaseTile first = row.get(0);
        // When begin refuses the first tile, nothing is queued for this row.
        if (!WorldHolograms.begin(first)) return;

        // The pose stack is copied because drawing is deferred. The copy is then moved by the
        // block offset from this tile to the first, so the row is drawn from the first tile's
        // position whichever member is rendering.
        class_4587 snapshot = WorldHolograms.copy(poses);
        snapshot.method_46416(first.method_11016().method_10263() - tile.method_11016().method_10263(), 0,
                first.method_11016().method_10260() - tile.method_11016().method_10260());
        // The row center is the first tile's block center, plus half the extra row length along
        // the facing's rotated axis, raised by half the extra height. For example, three tiles two
        // high give 1 block along that axis and 0.5 up.
        class_243 center = class_243.method_24953(first.method_11016())
                .method_1019(class_243.method_24954(DisplayGeometry.facing(first).method_10160().method_10163())
                        .method_1021((row.size() - 1) / 2.0)).method_1031(0, (first.getHeight() - 1) / 2.0, 0);
        WorldHolograms.add(center, buffers -> renderRow(first, row, snapshot, buffers));
    }

    private static void renderRow(DisplayBaseTile tile, List<DisplayBaseTile> row, class_4587 poses,
            class_4597.class_4598 buffer) {
        poses.method_22903();
        transform(poses, tile);
        DisplayCanvas c = new DisplayCanvas(poses, buffer);
        // Height loses 4 units from the full block span: height 2 gives 124, and a three-tile row
        // is 192 wide.
        int h = tile.getHeight() * 64 - 4, w = row.size() * 64;
        DisplayAppearance appearance = tile.appearance();
        c.fill(0, 0, w, h, appearance.surfaceColor());
        // Each layer is flushed before the pose moves in depth, so the surface, the overlay and
        // the modules are drawn in that order at separate depths.
        buffer.method_22993();
        poses.method_22904(0, 0, 0.02);
        if (appearance.type() == DisplayBackground.TRANSPARENT && appearance.alpha() > 0) {
            // Scan lines run every 4 units from y=4, each 0.25 units tall, and are drawn only on a
            // transparent background with nonzero alpha.
            for (int y = 4; y < h; y += 4) {
                c.fill(0, y, w, 0.25F, appearance.scanLineColor());
            }
        }
        if (appearance.border()) {
            c.border(0, 0, w, h, 0xB077EDFF);
            // Short 6-unit accents are drawn on the four corners, over the border.
            c.fill(0, 0, 6, 1.5F, 0xFFC0FBFF); c.fill(0, h - 1.5F, 6, 1.5F, 0xFFC0FBFF);
            c.fill(w - 6, 0, 6, 1.5F, 0xFFC0FBFF); c.fill(w - 6, h - 1.5F, 6, 1.5F, 0xFFC0FBFF);
        }
        buffer.method_22993();
        poses.method_22904(0, 0, 0.1);
        for (int member = 0; member < row.size(); member++) {
            DisplayBaseTile owner = row.get(member);
            for (InstalledModule module : owner.modules()) {
                // Modules being dragged are hidden, and modules that do not fit their tile are
                // skipped instead of drawn.
                if (DisplayModuleDrag.hides(module.id())) continue;
                if (!DisplayGeometry.fits(owner, module.x(), module.y(), module.size())) continue;
                poses.method_22903();
                // Each member owns a 64-unit-wide slice, so a module at x=10 on member 2 lands at
                // canvas x=138.
                poses.method_46416(member * 64 + module.x(), module.y(), 0);
                DisplayModuleRenderers.render(c, module);
                buffer.method_22993();
                poses.method_22909();
            }
        }
        poses.method_22909();
    }

    /** Outline and tag drawn over the hit cell while a module is held. */
    public static void preview(DisplayGeometry.Hit hit, class_1799 held,
            class_4587 poses, class_4597 buffers) {
        // Does nothing unless the held item is a display module.
        if (!(held.method_7909() instanceof DisplayModuleItem moduleItem)) return;
        DisplayModuleType type = moduleItem.type();
        DisplayModuleType.Size size = type.size(held);
        boolean fits = DisplayGeometry.canPlace(hit.tile(), size, hit.snapX(), hit.snapY());
        poses.method_22903();
        transform(poses, hit.tile());
        // Drawn 0.5 units off the surface so it sits over the panel layers.
        poses.method_22904(0, 0, 0.5);
        DisplayCanvas c = new DisplayCanvas(poses, buffers);
        int color = fits ? 0x54FFB1 : 0xFF596C;
        // The fill uses the chosen color at low alpha and the border uses it at full alpha. The
        // label is inset 3 units and clipped to the cell width minus 6.
        c.fill(hit.snapX(), hit.snapY(), size.width(), size.height(),
                0x28000000 | color);
        c.border(hit.snapX(), hit.snapY(), size.width(), size.height(), 0xFF000000 | color);
        c.text(fits ? "INSTALL" : "NO ROOM", hit.snapX() + 3, hit.snapY() + 3,
                color, 0.65F, size.width() - 6);
        poses.method_22909();
    }

    /**
     * Rows reach past this tile's own block, so rendering must not be culled to it.
     */
    @Override
    public boolean method_3563(DisplayBaseTile tile) { return true; }

    public int method_33893() { return 64; }
}
