/*
 * Returns the server's result for a drag ticket to the client, which completes the matching drag
 * with a target display position and coordinates, or with no target.
 */
package mcjty.ariente.display;

import java.util.UUID;

import mcjty.ariente.display.client.DisplayModuleDrag;
import mcjty.lib.network.PayloadContext;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record PacketDisplayGestureResult(UUID ticket, class_2338 target, int x, int y) implements class_8710 {
    public static final class_8710.class_9154<PacketDisplayGestureResult> TYPE = new class_8710.class_9154<>(
            class_2960.method_60655("ariente", "packet_display_gesture_result"));
    public static final class_9139<class_9129, PacketDisplayGestureResult> CODEC =
            class_9139.method_56438((t, b) -> t.toBytes(b), PacketDisplayGestureResult::new);

    public PacketDisplayGestureResult(class_9129 b) {
        // A presence boolean comes before the optional position, mirroring toBytes, so x and y
        // still line up when target is null.
        this(b.method_10790(), b.readBoolean() ? b.method_10811() : null, b.method_10816(), b.method_10816());
    }

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    public void toBytes(class_9129 b) {
        b.method_10797(ticket); b.method_52964(target != null);
        if (target != null) b.method_10807(target);
        b.method_10804(x); b.method_10804(y);
    }
    public void handle(PayloadContext ctx) { ctx.enqueueWork(() -> DisplayModuleDrag.complete(ticket, target, x, y)); }
}
