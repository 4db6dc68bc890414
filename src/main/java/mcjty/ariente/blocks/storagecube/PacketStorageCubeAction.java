/*
 * A request, run for the sending player, that acts on a storage cube's hologram view: subscribing,
 * closing, dismissing, moving items or sorting. CODEC writes the fields with toBytes and reads
 * them back in the same order through the buffer constructor. handle runs on the work queue, finds
 * the StorageCubeTile at pos in the player's level and dispatches on action, passing revision on
 * to transfer and sort.
 */
package mcjty.ariente.blocks.storagecube;

import mcjty.hologui.gui.HoloGuiEntity;
import mcjty.lib.network.PayloadContext;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record PacketStorageCubeAction(class_2338 pos, int entityId, Action action, int source, int destination,
                                      int amount, long revision) implements class_8710 {

    public static final class_8710.class_9154<PacketStorageCubeAction> TYPE = new class_8710.class_9154<>(class_2960.method_60655("ariente", "packet_storage_cube_action"));

    public static final class_9139<class_9129, PacketStorageCubeAction> CODEC = class_9139.method_56438(
            (pkt, buf) -> pkt.toBytes(buf),
            PacketStorageCubeAction::new);


    /**
     * Read back with Action.class, so both sides must share the same list of constants.
     */
    public enum Action {
        SUBSCRIBE,
        CLOSE,
        DISMISS,
        TRANSFER,
        QUICK_MOVE,
        SORT_NAME,
        SORT_COUNT
    }

    // Constructor for simple actions
    public PacketStorageCubeAction(class_2338 pos, int entityId, Action action) {
        // Slot fields that do not apply get -1, amount and revision 0.
        this(pos, entityId, action, -1, -1, 0, 0);
    }

    public PacketStorageCubeAction(class_9129 buf) {
        // Order must mirror toBytes: position, entity id, action, source, destination, amount,
        // revision.
        this(buf.method_10811(),
                buf.method_10816(),
                buf.method_10818(Action.class),
                buf.method_10816(),
                buf.method_10816(),
                buf.method_10816(),
                buf.method_10792());
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public void toBytes(class_9129 buf) {
        buf.method_10807(pos);
        buf.method_10804(entityId);
        buf.method_10817(action);
        buf.method_10804(source);
        buf.method_10804(destination);
        buf.method_10804(amount);
        buf.method_10791(revision);
    }

    public void handle(PayloadContext context) {
        context.enqueueWork(() -> {
            class_3222 player = (class_3222) context.player();
            // Nothing happens without a player or when method_22340 rejects pos.
            if (player != null && player.method_37908().method_22340(pos)) {
                class_2586 te = player.method_37908().method_8321(pos);
                if (te instanceof StorageCubeTile) {
                    // CLOSE is checked before canUse, so a player can always leave a view; every
                    // other action needs canUse to pass.
                    if (action == Action.CLOSE) {
                        ((StorageCubeTile) te).unsubscribe(player, entityId);
                    } else if (((StorageCubeTile) te).canUse(player, entityId)) {
                        // DISMISS unsubscribes and then calls method_31472 on the entity with
                        // entityId; TRANSFER and QUICK_MOVE share transfer with a flag, SORT_NAME
                        // and SORT_COUNT share sort, and both are followed by refresh for the same
                        // view.
                        if (action == Action.DISMISS) {
                            ((StorageCubeTile) te).unsubscribe(player, entityId);
                            ((HoloGuiEntity) player.method_37908().method_8469(entityId)).method_31472();
                        } else if (action == Action.SUBSCRIBE) {
                            ((StorageCubeTile) te).subscribe(player, entityId);
                        } else if (action == Action.TRANSFER || action == Action.QUICK_MOVE) {
                            ((StorageCubeTile) te).transfer(player, entityId, revision, source, destination, amount, action == Action.QUICK_MOVE);
                            ((StorageCubeTile) te).refresh(player, entityId);
                        } else if (action == Action.SORT_NAME || action == Action.SORT_COUNT) {
                            ((StorageCubeTile) te).sort(player, entityId, revision, action == Action.SORT_COUNT);
                            ((StorageCubeTile) te).refresh(player, entityId);
                        }
                    }
                }
            }
        });
    }
}
