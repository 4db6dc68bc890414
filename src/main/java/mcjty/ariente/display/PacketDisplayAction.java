/*
 * Sends a click on a display's base block from client to server, carrying the base position, the
 * hand and whether it was a left click. The server checks the player and the block again, then
 * takes one action in a fixed order.
 */
package mcjty.ariente.display;

import mcjty.lib.network.PayloadContext;

import net.minecraft.class_1268;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * The hit point on the display is computed on the server from the player's view.
 * Shift-right-click removes the module under the hit point; right-click with a module
 * item installs it; otherwise the module under the hit point is interacted with.
 */
public record PacketDisplayAction(class_2338 base, class_1268 hand, boolean leftClick) implements class_8710 {

    public static final class_8710.class_9154<PacketDisplayAction> TYPE = new class_8710.class_9154<>(
            class_2960.method_60655("ariente", "packet_display_action"));
    /**
     * Encoding uses toBytes and decoding the buffer constructor, both in the order position, hand,
     * boolean.
     */
    public static final class_9139<class_9129, PacketDisplayAction> CODEC = class_9139.method_56438(
            (t, b) -> t.toBytes(b), PacketDisplayAction::new);

    public PacketDisplayAction(class_9129 b) {
        this(b.method_10811(), b.method_10818(class_1268.class), b.readBoolean());
    }

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    public void toBytes(class_9129 b) { b.method_10807(base); b.method_10817(hand); b.method_52964(leftClick); }

    public void handle(PayloadContext ctx) {
        ctx.enqueueWork(() -> {
            class_3222 player = (class_3222) ctx.player();
            // Ignores spectators, unloaded positions, other block entities, and blocks the player
            // may not modify.
            if (player == null || player.method_7325() || !player.method_37908().method_22340(base)) return;
            if (!(player.method_37908().method_8321(base) instanceof DisplayBaseTile tile) || !player.method_37908().method_8505(player, base)) return;
            // Reach is the player's interaction range, capped at 8 blocks.
            DisplayGeometry.Hit hit = DisplayGeometry.intersect(tile, player, Math.min(8.0, player.method_55754()));
            if (hit == null) return;

            DisplayGeometry.ModuleHit module = DisplayGeometry.moduleAt(hit);
            // Checked first so that sneaking with a module in hand removes instead of installing;
            // a sneak right-click on an empty area does nothing.
            if (!leftClick && player.method_5715()) {
                if (module != null)
                    module.owner().removeModule(player, module.module());
                return;
            }
            // A plain right-click over an installed module stops here, so only left clicks reach
            // interact and installing happens only on an empty area.
            if (!leftClick && module != null) {
                return;
            }

            if (!leftClick && player.method_5998(hand).method_7909() instanceof DisplayModuleItem) {
                tile.install(player, hand, hit);
                return;
            }
            if (module == null)
                return;

            // The module gets the coordinates from moduleAt relative to itself, along with its
            // stack and snapshot.
            module.module().type().interact(player, module.module().stack(), module.module().snapshot(),
                    leftClick, module.x(), module.y());
        });
    }
}
