/*
 * Sent to the server to ask for a display's data, naming the display position, the layout version
 * held and a module count. The server passes the request and its sending player to
 * DisplayDataSender.
 */
package mcjty.ariente.display;

import mcjty.lib.network.PayloadContext;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record PacketRequestDisplayData(class_2338 pos, long layoutVersion, int modules)
        implements class_8710 {
    public static final class_8710.class_9154<PacketRequestDisplayData> TYPE = new class_8710.class_9154<>(
            class_2960.method_60655("ariente", "packet_request_display_data"));
    public static final class_9139<class_9129, PacketRequestDisplayData> CODEC =
            class_9139.method_56438((t, b) -> t.toBytes(b), PacketRequestDisplayData::new);

    /**
     * layoutVersion and modules are a fixed-width long and int, unlike the varints in other
     * display packets, and must be read in the order toBytes writes them.
     */
    public PacketRequestDisplayData(class_9129 b) {
        this(b.method_10811(), b.readLong(), b.readInt());
    }

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    public void toBytes(class_9129 b) {
        b.method_10807(pos);
        b.method_52974(layoutVersion);
        b.method_53002(modules);
    }

    public void handle(PayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // Requests with no player attached are dropped.
            if (ctx.player() != null)
                DisplayDataSender.request((class_3222) ctx.player(), this);
        });
    }
}
