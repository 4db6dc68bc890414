/*
 * Carries a player's flux ship control input as a network payload: three movement axes, a fire
 * flag, two mouse mode flags, and a yaw and pitch. CODEC pairs toBytes with the buffer
 * constructor. handle applies the input, on the server's work queue, to the ship the sender is
 * riding.
 */
package mcjty.ariente.entities.fluxship;

import mcjty.lib.network.PayloadContext;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class PacketShipAction implements class_8710 {
    public static final class_8710.class_9154<PacketShipAction> TYPE = new class_8710.class_9154<>(
            class_2960.method_60655("ariente", "packet_ship_action"));

    public static final class_9139<class_9129, PacketShipAction> CODEC = class_9139.method_56438(
            PacketShipAction::toBytes, PacketShipAction::new);

    private final int forward;
    private final int turn;
    private final int vertical;
    private final boolean firing;
    private final boolean mouseFlight;
    private final boolean mouseSteering;
    private final float yaw;
    private final float pitch;

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * The shorter constructors set firing and both mouse flags to false and yaw and pitch to 0.
     */
    public PacketShipAction(int forward, int turn, int vertical) {
        this(forward, turn, vertical, false);
    }

    public PacketShipAction(int forward, int turn, int vertical, boolean firing) {
        this(forward, turn, vertical, firing, false, false, 0, 0);
    }

    public PacketShipAction(int forward, int turn, int vertical, boolean firing,
                            boolean mouseFlight, boolean mouseSteering, float yaw, float pitch) {
        this.forward = forward;
        this.turn = turn;
        this.vertical = vertical;
        this.firing = firing;
        this.mouseFlight = mouseFlight;
        this.mouseSteering = mouseSteering;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public PacketShipAction(class_9129 buf) {
        // Reads in exactly the order toBytes writes: three bytes, three booleans, then two floats.
        // Changing one side alone breaks decoding.
        this(buf.readByte(), buf.readByte(), buf.readByte(), buf.readBoolean(), buf.readBoolean(),
                buf.readBoolean(), buf.readFloat(), buf.readFloat());
    }

    public void toBytes(class_9129 buf) {
        // The axes travel as single bytes, so only values from -128 to 127 survive the round trip;
        // 200 would arrive as -56.
        buf.method_52997(forward);
        buf.method_52997(turn);
        buf.method_52997(vertical);
        buf.method_52964(firing);
        buf.method_52964(mouseFlight);
        buf.method_52964(mouseSteering);
        buf.method_52941(yaw);
        buf.method_52941(pitch);
    }

    public void handle(PayloadContext context) {
        // Deferred to the main thread. The input is dropped when the context has no player or the
        // player is not riding a FluxShipEntity.
        context.enqueueWork(() -> {
            class_3222 player = (class_3222) context.player();
            if (player != null && player.method_5854() instanceof FluxShipEntity ship) {
                ship.handleInput(player, forward, turn, vertical, firing, mouseFlight, mouseSteering, yaw, pitch);
            }
        });
    }
}
