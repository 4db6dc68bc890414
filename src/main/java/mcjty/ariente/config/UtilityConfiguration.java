package mcjty.ariente.config;

import java.util.function.Supplier;

/**
 * Vehicle settings. Each is read from a JVM system property when asked for, as
 * -Dariente.fluxShipCameraTilt=0.5.
 */
public class UtilityConfiguration {

    /** How far the first-person camera follows the ship's pitch and bank: 0 keeps it level, 1 follows fully. */
    public static final Supplier<Double> FLUX_SHIP_CAMERA_TILT = () -> Double.parseDouble(System.getProperty("ariente.fluxShipCameraTilt", "1.0"));
    /** Whether the mouse steers the ship (flying toward where the pilot looks). */
    public static final Supplier<Boolean> FLUX_SHIP_MOUSE_CONTROL = () -> Boolean.parseBoolean(System.getProperty("ariente.fluxShipMouseControl", "false"));

    private UtilityConfiguration() {
    }
}
