/** Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the client's side of the connection. */
package net.minecraft;

public class class_634 {
    private final class_1863 recipeManager = new class_1863();

    public class_1863 method_2877() {
        return recipeManager;
    }

    /** The server's recipes, as sent when the player joins and after each reload. */
    public void method_11106(class_2788 packet) {
        recipeManager.method_20702(packet.comp_1912());
    }
}
