/** Stand-in for Fabric API's ClientPlayNetworking: payloads between the local client and the server. */
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import net.fabricmc.fabric.impl.networking.PayloadTransport;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static final Queue<Runnable> INBOX = new ArrayDeque<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static void send(class_8710 payload) {
        class_8710 received = PayloadTransport.transfer(PayloadTypeRegistry.playC2S(), payload);
        ServerPlayNetworking.deliver(Launcher.current().player(), received);
    }

    /**
     * Queues a payload sent to a server player for the client's next tick, when that player is the
     * local one: as over a connection, the server's code goes on before the client sees it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void deliver(class_3222 player, T payload) {
        Launcher host = Launcher.current();
        if (host == null || host.player() != player) {
            return;
        }
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) {
            INBOX.add(() -> handler.receive(payload, new Context(host.client(), host.client().field_1724)));
        }
    }

    /** Runs the client handlers of the payloads that arrived, in order; the client does this as its tick starts. */
    public static void receive() {
        for (Runnable received; (received = INBOX.poll()) != null; ) {
            received.run();
        }
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client, class_746 player) {
    }
}
