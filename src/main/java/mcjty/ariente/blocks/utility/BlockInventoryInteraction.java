/*
 * Works out which slot of a smelter or storage tile a block hit points at, and gives that slot's
 * item to a player only after guard checks pass and a fresh ray trace from the player lands on the
 * same block and slot.
 */
package mcjty.ariente.blocks.utility;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2586;
import net.minecraft.class_3965;

public class BlockInventoryInteraction {

    /**
     * The tile at the hit position resolves the slot itself: smelters through an instance method,
     * storage through a static one that also needs the world.
     */
    public static int getSlot(class_1937 world, class_3965 result) {
        class_2586 te = world.method_8321(result.method_17777());
        if (te instanceof SmelterTile) {
            return ((SmelterTile)te).getSlot(result);
        } else if (te instanceof StorageTile) {
            return StorageTile.getSlot(result, world);
        }
        // Any other tile, or no tile, yields -1, which extract rejects through its slot >= 0
        // check.
        return -1;
    }

    public static boolean extract(class_1657 player, class_2338 pos, int slot) {
        if (!player.method_37908().field_9236 && player.method_5805() && !player.method_7325() && (slot >= 0)) {
            // Make sure the player can reach the block and is really looking at it
            if (player.method_56093(pos, 0.0)) {
                class_239 hit = player.method_5745(player.method_55754(), 1.0F, false);
                if (hit instanceof class_3965) {
                    // The slot is recomputed from this new hit rather than taken from the caller,
                    // so a slot sent for another face or block returns false and gives nothing.
                    if (((class_3965) hit).method_17777().equals(pos) && getSlot(player.method_37908(), (class_3965) hit) == slot) {
                        // We're looking in the right direction
                        class_2586 te = player.method_37908().method_8321(pos);
                        if (te instanceof SmelterTile) {
                            ((SmelterTile) te).giveToPlayer(slot, player);
                        } else if (te instanceof StorageTile) {
                            ((StorageTile) te).giveToPlayer(slot, player);
                        }
                        // True is returned once the aim matches, even if the tile there is no
                        // longer a smelter or storage tile and nothing was given.
                        return true;
                    }
                }
            }
        }
        return false;
    }



}
