package mcjty.ariente.config;

import java.util.function.Supplier;

/**
 * Loot settings. Each is read from a JVM system property when asked for, so a launch sets it with
 * -Dariente.blueprintLootCount=3.
 */
public class LootConfiguration {

    /** Blueprints added to a vanilla chest's loot: the first of a basic machine, the others by rarity. */
    public static final Supplier<Integer> BLUEPRINT_LOOT_COUNT = () -> Integer.getInteger("ariente.blueprintLootCount", 2);

    private LootConfiguration() {
    }
}
