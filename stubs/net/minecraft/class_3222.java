/** Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player connected to the server, with an operator level. */
package net.minecraft;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public final class_3225 field_13974 = new class_3225(this);
    /**
     * The operator level is stored on the player and set through the constructor or the setter in
     * this stub; Minecraft looks it up from the server's operator list.
     */
    private int permissionLevel;
    private boolean disconnected;

    public class_3222(MinecraftServer server, class_3218 world, int permissionLevel) {
        super(world);
        this.field_13995 = server;
        this.permissionLevel = permissionLevel;
    }

    public void setPermissionLevel(int level) {
        this.permissionLevel = level;
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    public boolean method_14239() {
        return disconnected;
    }

    public void disconnect() {
        disconnected = true;
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(this), field_13995);
    }

    public class_2168 method_5671() {
        return new class_2168(this, method_51469(), permissionLevel);
    }
}
