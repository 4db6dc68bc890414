package mcjty.ariente.entities.fluxship;

import net.minecraft.class_3532;

/**
 * The flux ship's power numbers, kept in one place.
 */
public class FluxShipEnergy {
    /**
     * From empty, recharge alone fills this in 1,200,000 / 1000 = 1200 ticks.
     */
    public static final int CAPACITY = 1_200_000;
    /** Recharge per tick. */
    public static final int CHARGE_PER_TICK = 1000;
    /** Drawn per tick at full thrust; see {@link #flightCost(double, double)} for the scaling. */
    public static final int FULL_THRUST_COST = 50;
    public static final String CHARGE_TAG = "FluxShipCharge";

    /**
     * Per-tick flight draw. Horizontal speed and climb speed are each normalized against their
     * caps and the larger fraction is used; descending adds nothing. The result runs from 2 up
     * to 50.
     */
    public static int flightCost(double horizontalSpeed, double climbSpeed) {
        // Speeds are divided by their caps and the larger share is used. For example, horizontal
        // 2.6 gives 0.5. A negative climb counts as 0.
        double thrust = Math.max(horizontalSpeed / 5.2, Math.max(0, climbSpeed) / 0.35);
        // The clamp caps cost at 50 above either cap, and standing still still costs 2. Thrust 0.5
        // gives 2 + 24 = 26.
        return 2 + (int) Math.round(48.0 * class_3532.method_15350(thrust, 0.0, 1.0));
    }
}
