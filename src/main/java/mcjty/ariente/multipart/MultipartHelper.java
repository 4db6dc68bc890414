/*
 * Finds the block entity at a position and, when it is a MultipartTE, reads the part in the given
 * slot to return that part's block entity or state. Null is returned for an unloaded position, a
 * block entity that is not multipart, or an empty slot. The PartPos overload splits the position
 * and slot and delegates.
 */
package mcjty.ariente.multipart;

import mcjty.lib.multipart.PartPos;
import mcjty.lib.multipart.PartSlot;

import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * Helpers to look up the block entity or state of a single part inside a multipart block.
 * Methods return null when there is no such part.
 */
public class MultipartHelper {

    /**
     * The load check applies only when the reader is a level; other readers go straight to the
     * lookup.
     */
    public static class_2586 getBlockEntity(class_1922 world, class_2338 blockPos, PartSlot slot) {
        // Bail out for positions in unloaded chunks.
        if (world instanceof class_1937 level && !level.method_22340(blockPos)) {
            return null;
        }
        class_2586 blockEntity = world.method_8321(blockPos);
        if (blockEntity instanceof MultipartTE mte) {
            // A slot without a part gives null rather than the multipart's own block entity.
            MultipartTE.Part part = mte.getParts().get(slot);
            return part == null ? null : part.getBlockEntity();
        } else {
            return null;
        }
    }

    public static class_2586 getBlockEntity(class_1922 world, PartPos pos) {
        // Same result as the three-argument form, with position and slot taken from the PartPos.
        return getBlockEntity(world, pos.pos(), pos.slot());
    }

    /**
     * Follows the same checks as getBlockEntity but returns the part's state instead.
     */
    public static class_2680 getBlockState(class_1922 world, class_2338 blockPos, PartSlot slot) {
        if (world instanceof class_1937 level && !level.method_22340(blockPos)) {
            return null;
        }
        class_2586 blockEntity = world.method_8321(blockPos);
        if (blockEntity instanceof MultipartTE mte) {
            MultipartTE.Part part = mte.getParts().get(slot);
            return part == null ? null : part.getState();
        } else {
            return null;
        }
    }

    public static class_243 getPlayerEyes(class_1657 player) {
        return player.method_33571();
    }
}
