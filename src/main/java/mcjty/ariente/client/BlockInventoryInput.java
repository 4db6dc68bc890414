/*
 * Turns a qualifying attack on a block's inventory slot into a click packet for the server and
 * suppresses the normal attack. A static latch links the two methods: attack sets it after sending
 * one packet, and every later attack gesture is then cancelled without sending anything. tick, run
 * each client tick, releases the latch once the attack key is up, a screen is open, or the client
 * lacks field_1724 or field_1687.
 */
package mcjty.ariente.client;

import mcjty.ariente.blocks.utility.BlockInventoryInteraction;
import mcjty.ariente.blocks.utility.PacketClickStorage;
import mcjty.lib.network.ClientNetworking;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3965;

public class BlockInventoryInput {

    private static boolean consumingAttack = false;

    public static void attack(InputGesture event) {
        if (!event.isAttack()) {
            return;
        }
        class_310 mc = class_310.method_1551();
        if (consumingAttack) {
            event.setCanceled(true);
            event.setSwingHand(false);
            return;
        }

        if (mc.field_1724 != null && mc.field_1687 != null) {
            if (mc.field_1755 == null) {
                if (mc.field_1724.method_7337()) {
                    if (mc.field_1765 instanceof class_3965 blockHitResult) {
                        // A negative slot means the hit spot maps to no slot, so the attack is
                        // left alone and the latch stays unset.
                        int slot = BlockInventoryInteraction.getSlot(mc.field_1687, blockHitResult);
                        if (slot >= 0) {
                            consumingAttack = true;

                            event.setCanceled(true);
                            event.setSwingHand(false);

                            PacketClickStorage message = new PacketClickStorage(blockHitResult.method_17777(), slot);
                            ClientNetworking.sendToServer(message);
                        }
                    }
                }
            }
        }
    }

    public static void tick() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) {
            consumingAttack = false;
        } else {
            class_304 mapping = mc.field_1690.field_1886;
            if (mc.field_1755 != null || !mapping.method_1434()) {
                consumingAttack = false;
            }
        }
    }

}
