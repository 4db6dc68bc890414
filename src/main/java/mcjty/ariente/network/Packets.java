/*
 * Static helpers that send a payload from the server to one player, to every player in a given
 * server level, or to everyone tracking an entity. Each fan-out method routes through
 * sendToPlayer, so all sends go via ServerPlayNetworking.send.
 */
package mcjty.ariente.network;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class Packets {

    private Packets() {
    }

    public static void sendToPlayer(class_3222 player, class_8710 packet) {
        ServerPlayNetworking.send(player, packet);
    }

    public static void sendToPlayersInDimension(class_3218 serverLevel, class_8710 packet) {
        PlayerLookup.world(serverLevel).forEach(player -> sendToPlayer(player, packet));
    }

    public static void sendToPlayersTrackingEntityAndSelf(class_1297 entity, class_8710 packet) {
        PlayerLookup.tracking(entity).forEach(p -> sendToPlayer(p, packet));
        // PlayerLookup.tracking covers the entity's watchers; when the entity is itself a server
        // player, it is sent the packet as well.
        if (entity instanceof class_3222)
            sendToPlayer((class_3222) entity, packet);
    }
}
