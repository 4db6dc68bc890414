/*
 * Reads the mouse each step while a flux ship is piloted and turns it into an Aim. Static fields
 * remember which ship is controlled, whether free look is active, and the pitch held during free
 * look. Free look, whether from the key or from movementMouseInput being false, keeps the ship's
 * own heading. Otherwise the player's clamped view yaw and pitch steer. Switching ships, or
 * leaving free look, recenters the player's view on the ship.
 */
package mcjty.ariente.entities.fluxship;

import mcjty.ariente.bindings.KeyBindings;
import mcjty.ariente.config.UtilityConfiguration;

import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_746;

public class FluxShipMouseControls {
    public record Aim(boolean flight, boolean steering, float yaw, float pitch) {}

    private static FluxShipEntity currentShip;
    private static boolean lookingAround;
    private static float heldPitch;

    public static Aim sample(FluxShipEntity ship, boolean movementMouseInput, int keyboardLateral) {
        class_310 minecraft = class_310.method_1551();
        // With mouse control turned off in the configuration, it hands back control and returns an
        // Aim with both flags false.
        if (!UtilityConfiguration.FLUX_SHIP_MOUSE_CONTROL.get()) {
            reset();
            return new Aim(false, false, 0.0F, 0.0F);
        }
        // A different ship means the stored state is stale, so it is cleared and the view is
        // aligned to the new ship.
        if (currentShip != ship) {
            reset();
            currentShip = ship;
            recenter(ship);
        }

        if (!movementMouseInput) {
            // The free-look key is released whenever movement mouse input is off, so it cannot
            // stay held into the next mouse-steered step.
            KeyBindings.shipFreeLook.release();
        }
        boolean orbital = !movementMouseInput || KeyBindings.shipFreeLook.isDown();
        ship.setLocalMouseControls(true, orbital || keyboardLateral != 0);

        if (orbital) {
            // heldPitch is captured only on the first step of free look and then held fixed while
            // free look lasts.
            if (!lookingAround) {
                // Keep the ship's pitch while looking around.
                heldPitch = ship.method_36455();
            }
            lookingAround = true;
            return new Aim(true, false, ship.method_36454(), heldPitch);
        }

        // Leaving free look recenters the view, so steering resumes from the ship's own heading
        // instead of wherever the player was looking.
        if (lookingAround) {
            recenter(ship);
            lookingAround = false;
        }

        // The player's pitch is clamped to ±55° and written back, so the view itself cannot go
        // past the steering range.
        heldPitch = class_3532.method_15363(minecraft.field_1724.method_36455(), -55.0F, 55.0F);
        minecraft.field_1724.method_36457(heldPitch);
        return new Aim(true, true, minecraft.field_1724.method_36454(), heldPitch);
    }

    public static boolean isLookingAround() {
        return lookingAround;
    }

    private static void recenter(FluxShipEntity ship) {
        class_746 player = class_310.method_1551().field_1724;
        player.method_36456(ship.method_36454());
        player.field_5982 = player.method_36454();
        player.method_36457(ship.method_36455());
        player.field_6004 = player.method_36455();
        heldPitch = player.method_36455();
    }

    public static void reset() {
        if (currentShip != null) {
            // Tells the previous ship that local mouse control has ended before the static state
            // is cleared.
            currentShip.setLocalMouseControls(false, true);
        }
        currentShip = null;
        lookingAround = false;
    }
}
