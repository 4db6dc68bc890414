/*
 * Keeps one pair of engine loops for each flux ship registered on the client, and switches them on
 * and off every client tick. entityJoined registers ships. clientTick walks the registry, stops
 * the sounds of ships that are gone or in another level and unregisters those ships, and calls
 * update twice for each remaining ship. The exterior loop is wanted while the ship thrusts and
 * field_1724 is not riding it; the interior loop is wanted while field_1724 rides it. update
 * creates, restarts or releases a MovingSoundFluxShip, and the static ticks counter paces the
 * restarts.
 */
package mcjty.ariente.sounds;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nullable;

import mcjty.ariente.entities.fluxship.FluxShipEntity;

import net.minecraft.class_1144;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3419;

public class FluxShipSounds {

    /**
     * Keyed by identity, so each ship object gets its own entry whatever its equals method says.
     */
    private static final Map<FluxShipEntity, EngineLoops> SHIPS = new IdentityHashMap<>();
    private static int ticks = 0;

    public static void entityJoined(class_1297 entity) {
        // Only entities whose level returns true from method_8608 are registered. computeIfAbsent
        // stops a ship that joins twice from getting a second pair.
        if (entity.method_37908().method_8608() && entity instanceof FluxShipEntity) {
            SHIPS.computeIfAbsent((FluxShipEntity) entity, ship -> new EngineLoops());
        }
    }

    public static void clientTick() {
        class_310 mc = class_310.method_1551();
        // When field_1687 is set and method_1493 returns true, the whole tick is skipped: ticks
        // does not advance and no loop changes.
        if (mc.field_1687 != null && mc.method_1493()) {
            return;
        }

        ticks++;
        class_1144 soundHandler = mc.method_1483();
        // Both categories must have a volume above 0. If either is 0, no loop is wanted, so
        // existing loops are deactivated and later released.
        boolean audible = mc.field_1690.method_1630(class_3419.field_15250) > 0.0F
                && mc.field_1690.method_1630(class_3419.field_15254) > 0.0F;

        Iterator<Map.Entry<FluxShipEntity, EngineLoops>> it = SHIPS.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<FluxShipEntity, EngineLoops> entry = it.next();
            FluxShipEntity ship = entry.getKey();
            EngineLoops loops = entry.getValue();

            // Removing through the iterator prunes the map during the walk without a
            // ConcurrentModificationException.
            if (!ship.method_5805() || ship.method_37908() != mc.field_1687) {
                if (loops.exterior != null) {
                    soundHandler.method_4870(loops.exterior);
                }
                if (loops.interior != null) {
                    soundHandler.method_4870(loops.interior);
                }
                it.remove();
                continue;
            }

            boolean riding = mc.field_1724 != null && mc.field_1724.method_5854() == ship;
            // Exhaust strength above 0.001 counts as thrusting. When the ship's method_5701 is
            // true, both loops are unwanted.
            boolean thrusting = audible && !ship.method_5701() && ship.getExhaustStrength(1.0F) > 0.001F;

            // At most one of the two loops is wanted at a time, because riding decides which. The
            // interior loop passes field_1724 as listener, so it is built in pilot mode.
            loops.exterior = update(loops.exterior, ship, null, thrusting && !riding, soundHandler);
            loops.interior = update(loops.interior, ship, mc.field_1724, thrusting && riding, soundHandler);
        }
    }

    @Nullable
    private static MovingSoundFluxShip update(@Nullable MovingSoundFluxShip sound, FluxShipEntity ship,
                                              @Nullable class_1657 listener, boolean wanted,
                                              class_1144 soundHandler) {
        if (wanted) {
            // A new sound replaces the old one when it is null, when method_4793 reports it done,
            // or when method_4877 does not report it. That last check runs only on ticks divisible
            // by 20 (20, 40, …), so a sound that has not started yet is not duplicated every tick.
            if (sound == null || sound.method_4793() || (!soundHandler.method_4877(sound) && ticks % 20 == 0)) {
                sound = new MovingSoundFluxShip(listener, ship);
                soundHandler.method_4873(sound);
            }
            sound.setActive(true);
        } else if (sound != null) {
            sound.setActive(false);
            // After deactivation the reference is kept while the sound still runs, so it can fade
            // out or be reactivated. It is dropped once the sound is done or no longer reported.
            if (sound.method_4793() || !soundHandler.method_4877(sound)) {
                return null;
            }
        }
        return sound;
    }

    /**
     * Per-ship holder. Each field is null while that loop is not held.
     */
    private static class EngineLoops {
        private MovingSoundFluxShip exterior;
        private MovingSoundFluxShip interior;
    }
}
