package mcjty.ariente.entities.fluxship;

import mcjty.ariente.bindings.KeyBindings;
import mcjty.ariente.client.CameraAngles;
import mcjty.ariente.config.UtilityConfiguration;

import net.minecraft.class_310;
import net.minecraft.class_3532;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Client-side helpers for flying the flux ship: camera tilt while riding and the key hints
 * shown by the flight HUD.
 */
public class FluxShipClient {

    /** Tilts the first-person camera with the ship while riding a flux ship. */
    public static void cameraAngles(CameraAngles event) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1690.method_31044().method_31034() && event.getCamera().method_19331() == mc.field_1724
                && mc.field_1724 != null && mc.field_1724.method_5854() instanceof FluxShipEntity ship) {
            float partialTick = (float) event.getPartialTick();
            float strength = UtilityConfiguration.FLUX_SHIP_CAMERA_TILT.get().floatValue();
            // A tilt strength of 0 returns before any event angle is changed.
            if (strength == 0) {
                return;
            }
            float heading = ship.getFlightYaw(partialTick);
            float relativeYaw = class_3532.method_15393(event.getYaw() - heading);
            if (UtilityConfiguration.FLUX_SHIP_MOUSE_CONTROL.get()) {
                // Mouse control: roll by the bank, scaled by how far the view is turned from the heading.
                event.setRoll(event.getRoll() + ship.getBank(partialTick) * strength * class_3532.method_15362(relativeYaw * 0.017453292F));
            } else {
                // Rotate the view by the ship's pitch and bank, then read back yaw, pitch and roll.
                Quaternionf rotation = new Quaternionf()
                        .rotationY(-heading * 0.017453292F)
                        .rotateX(ship.getFlightPitch(partialTick) * strength * 0.017453292F)
                        .rotateZ(ship.getBank(partialTick) * strength * 0.017453292F)
                        .rotateY(-relativeYaw * 0.017453292F)
                        .rotateX(event.getPitch() * 0.017453292F);
                // 0.017453292 is pi/180 and 57.295776 is 180/pi, converting between degrees and
                // the radians JOML works in.
                Vector3f angles = rotation.getEulerAnglesYXZ(new Vector3f());
                // Yaw is set as the current yaw plus a difference passed through method_15393, not
                // assigned outright, so it stays in the event's own range.
                event.setYaw(event.getYaw() + class_3532.method_15393(-angles.y * 57.295776F - event.getYaw()));
                event.setPitch(angles.x * 57.295776F);
                event.setRoll(event.getRoll() + angles.z * 57.295776F);
            }
        }
    }

    public static String movementKeys() {
        return KeyBindings.flyForward.getKeyName() + "/" + KeyBindings.flyBackwards.getKeyName() + " Move";
    }

    public static String turnKeys() {
        // The "Mouse / " prefix appears only when mouse control is on.
        return (UtilityConfiguration.FLUX_SHIP_MOUSE_CONTROL.get() ? "Mouse / " : "")
                + KeyBindings.turnLeft.getKeyName() + "/" + KeyBindings.turnRight.getKeyName() + " Turn";
    }

    public static String heightKeys() {
        return KeyBindings.flyUp.getKeyName() + "/" + KeyBindings.flyDown.getKeyName();
    }

    /**
     * Hint for the current control mode: height keys without mouse control, otherwise how to
     * steer with the mouse or leave free look.
     */
    public static String flightHint() {
        // Without mouse control the hint never depends on free-look state.
        if (!UtilityConfiguration.FLUX_SHIP_MOUSE_CONTROL.get()) {
            return heightKeys() + " Rise/descend";
        }
        if (FluxShipMouseControls.isLookingAround()) {
            return "FREE LOOK | Release " + KeyBindings.shipFreeLook.getKeyName() + " to steer";
        }
        return KeyBindings.flyForward.getKeyName() + ": fly toward mouse | " + KeyBindings.shipFreeLook.getKeyName() + " Look around";
    }

    public static String dismountKey() {
        return class_310.method_1551().field_1690.field_1832.method_16007().getString() + "  Dismount";
    }

    public static String firingKey() {
        return KeyBindings.fireShipLaser.getKeyName() + " Hold fire | Aim with hull";
    }
}
