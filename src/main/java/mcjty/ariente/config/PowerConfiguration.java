package mcjty.ariente.config;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * Power and machine settings. Each is read from a JVM system property when asked for, so a
 * launch sets it with -Dariente.purifierMaxTubes=6; the defaults agree with the in-game help.
 */
public class PowerConfiguration {

    /** A purifier line holds 1 to this many tubes. */
    public static final Supplier<Integer> PURIFIER_MAX_TUBES = number("purifierMaxTubes", 4);
    /** Raw items for one tube; each further tube adds the extra yield: 2 to 5 raw for 1 to 4 tubes. */
    public static final Supplier<Integer> PURIFIER_BASE_YIELD = number("purifierBaseYield", 2);
    public static final Supplier<Integer> PURIFIER_EXTRA_YIELD = number("purifierExtraYield", 1);
    /** Flux of each kind per tick, for each tube. */
    public static final Supplier<Integer> PURIFIER_POWER_PER_TUBE = number("purifierPowerPerTube", 10);
    public static final Supplier<Integer> PURIFIER_TICKS_PER_TUBE = number("purifierTicksPerTube", 40);
    public static final Supplier<Integer> PURIFIER_RING_PARTICLES = number("purifierRingParticles", 6);
    public static final Supplier<Integer> PURIFIER_RING_STREAMS = number("purifierRingStreams", 3);
    public static final Supplier<Integer> PURIFIER_RING_PERIOD = number("purifierRingPeriod", 40);
    public static final Supplier<Integer> PURIFIER_RING_TRAIL_TICKS = number("purifierRingTrailTicks", 10);
    /** Flux of each kind the smelter takes a tick while it works, and its cooking speed against a furnace. */
    public static final Supplier<Integer> SMELTER_POWER_PER_TICK = number("smelterPowerPerTick", 10);
    public static final Supplier<Integer> SMELTER_SPEED = number("smelterSpeed", 2);
    /** Mod ids whose raw materials automatic purifier recipes prefer, first listed first. */
    public static final Supplier<List<String>> PURIFIER_PREFERRED_OUTPUT_MODS =
            () -> Arrays.asList(System.getProperty("ariente.purifierPreferredOutputMods", "minecraft").split(","));

    private PowerConfiguration() {
    }

    private static Supplier<Integer> number(String name, int defaultValue) {
        return () -> Integer.getInteger("ariente." + name, defaultValue);
    }
}
