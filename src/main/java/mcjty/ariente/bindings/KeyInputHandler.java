/*
 * Reads the mod's keys each client tick and sends them to the server. The armor key sends a
 * configure packet on each click. While the local player pilots a flux ship, one control packet
 * goes out every tick, carrying key axes and the mouse aim.
 */
package mcjty.ariente.bindings;

import mcjty.ariente.entities.fluxship.FluxShipEntity;
import mcjty.ariente.entities.fluxship.FluxShipMouseControls;
import mcjty.ariente.entities.fluxship.PacketShipAction;
import mcjty.ariente.items.armor.PacketConfigureArmor;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

/** Turns the mod's keys into packets each client tick: the ship's controls while piloting, and the armor page. */
public class KeyInputHandler {

    public void onClientTick() {
        class_310 mc = class_310.method_1551();
        // Nothing is sent before a player exists, such as on the title screen.
        if (mc.field_1724 == null) {
            return;
        }
        if (KeyBindings.configureArmor.consumeClick()) {
            ClientPlayNetworking.send(new PacketConfigureArmor());
        }
        // The player must ride the ship and also be its controlling passenger; a mere passenger
        // sends nothing.
        if (mc.field_1724.method_5854() instanceof FluxShipEntity ship && ship.method_5642() == mc.field_1724) {
            int forward = axis(KeyBindings.flyForward, KeyBindings.flyBackwards);
            // Yaw grows turning right.
            int turn = axis(KeyBindings.turnRight, KeyBindings.turnLeft);
            // The mouse steers only while no screen takes it.
            FluxShipMouseControls.Aim aim = FluxShipMouseControls.sample(ship, mc.field_1755 == null, turn);
            // The packet goes out every tick even with no key down, so releasing all keys reaches
            // the server as zeros.
            ClientPlayNetworking.send(new PacketShipAction(forward, turn, axis(KeyBindings.flyUp, KeyBindings.flyDown),
                    KeyBindings.fireShipLaser.isDown(), aim.flight(), aim.steering(), aim.yaw(), aim.pitch()));
        } else {
            // Mouse steering state is cleared whenever the player is not piloting.
            FluxShipMouseControls.reset();
        }
    }

    /**
     * Down counts as 1, so only positive gives 1, only negative gives -1, and both or neither give
     * 0.
     */
    private static int axis(Binding positive, Binding negative) {
        return (positive.isDown() ? 1 : 0) - (negative.isDown() ? 1 : 0);
    }
}
