/*
 * Reports a client's drag gesture on a display module to the server, naming the source display,
 * the module and a ticket. BEGIN and RELEASE turn the view angles into a look vector, KEEP_ALIVE
 * only forwards the ids, and CANCEL only needs the ticket. A failed BEGIN and a finished gesture
 * are answered with a PacketDisplayGestureResult carrying the same ticket.
 */
package mcjty.ariente.display;

import java.util.UUID;

import mcjty.ariente.network.Packets;
import mcjty.lib.network.PayloadContext;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record PacketDisplayGesture(
        class_2338 source, UUID module, UUID ticket, Action action,
        float yaw, float pitch, boolean dragged, boolean allowDrop) implements class_8710 {
    public enum Action { BEGIN, RELEASE, CANCEL, KEEP_ALIVE }

    public static final class_8710.class_9154<PacketDisplayGesture> TYPE = new class_8710.class_9154<>(
            class_2960.method_60655("ariente", "packet_display_gesture"));
    public static final class_9139<class_9129, PacketDisplayGesture> CODEC =
            class_9139.method_56438((t, b) -> t.toBytes(b), PacketDisplayGesture::new);

    public PacketDisplayGesture(class_9129 b) {
        this(b.method_10811(), b.method_10790(), b.method_10790(), b.method_10818(Action.class),
                b.readFloat(), b.readFloat(), b.readBoolean(), b.readBoolean());
    }

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    public void toBytes(class_9129 b) {
        b.method_10807(source); b.method_10797(module); b.method_10797(ticket);
        b.method_10817(action); b.method_52941(yaw); b.method_52941(pitch);
        b.method_52964(dragged); b.method_52964(allowDrop);
    }

    public void handle(PayloadContext ctx) {
        ctx.enqueueWork(() -> {
            class_3222 player = (class_3222) ctx.player();
            if (player == null)
                return;

            // Handled before the angle checks, so a cancel works whatever angles it carries.
            if (action == Action.CANCEL) {
                DisplayGesture.cancel(player, ticket);
                return;
            }
            // Rejects NaN or infinite angles and any pitch past straight up or down. Yaw is
            // wrapped into the -180..180 degree range, so 370 becomes 10.
            if (!Float.isFinite(yaw) || !Float.isFinite(pitch) || pitch < -90 || pitch > 90)
                return;
            class_243 look = class_243.method_1030(pitch, class_3532.method_15393(yaw));
            if (action == Action.BEGIN) {
                // Only a failed start gets a reply, with no target; a successful start sends
                // nothing.
                if (!DisplayGesture.begin(player, source, module, ticket, look))
                    reply(player, null);
                return;
            }
            if (action == Action.KEEP_ALIVE) {
                DisplayGesture.keepAlive(player, source, module, ticket);
                return;
            }
            // RELEASE arrives here; finish may return null, which is sent as no target.
            reply(player, DisplayGesture.finish(player, source, module, ticket, look, dragged, allowDrop));
        });
    }

    /**
     * A null move sends a null target with zero coordinates.
     */
    private void reply(class_3222 player, DisplayGeometry.DragPosition moved) {
        Packets.sendToPlayer(player, new PacketDisplayGestureResult(ticket,
                moved == null ? null : moved.target().method_11016(), moved == null ? 0 : moved.x(),
                moved == null ? 0 : moved.y()));
    }
}
