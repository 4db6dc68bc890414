package mcjty.ariente.blocks.utility;

import mcjty.lib.tileentity.GenericTileEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

/**
 * A block entity whose front face shows item slots that a click can take from, like the smelter's
 * input and output areas.
 */
public abstract class StorageTile extends GenericTileEntity {

    protected StorageTile(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    /** The slot under a hit on the face of a storage block, or -1. */
    public static int getSlot(class_3965 hit, class_1937 level) {
        return level.method_8321(hit.method_17777()) instanceof StorageTile storage ? storage.getSlot(hit) : -1;
    }

    protected abstract int getSlot(class_3965 hit);

    /** Hands the items of a slot to the player. */
    public abstract void giveToPlayer(int slot, class_1657 player);
}
