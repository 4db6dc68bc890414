/** Stand-in for McJtyLib's ClientNetworking: sends a payload from the client to the server. */
package mcjty.lib.network;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_8710;

public final class ClientNetworking {
    public static void sendToServer(class_8710 payload) {
        ClientPlayNetworking.send(payload);
    }
}
