/*
 * Places two chargers, gives power only to the one at 10,64,10 through TestWorld.supply, and
 * spawns a flux ship charged to 1000 above each. After 40 ticks it checks that only the ship over
 * the powered charger has landed and gained charge.
 */
package mcjty.ariente.blocks.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import mcjty.ariente.TestWorld;
import mcjty.ariente.entities.fluxship.FluxShipEntity;
import mcjty.ariente.setup.Registration;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;

/** Job 30: a powered charger recharges the ship that has landed on it; unpowered, it does not. */
class ChargerTest {

    @Test
    void poweredChargerRechargesADockedShip() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        class_2338 powered = new class_2338(10, 64, 10);
        class_2338 unpowered = new class_2338(30, 64, 10);
        world.method_8652(powered, Registration.CHARGER.get().method_9564(), 3);
        world.method_8652(unpowered, Registration.CHARGER.get().method_9564(), 3);
        TestWorld.supply(world, powered, class_2350.field_11039, class_2350.field_11034);
        // Each ship starts centred on its charger and half a block above the charger's top at y
        // 65; the ship over the unpowered charger is the control case.
        FluxShipEntity ship = FluxShipEntity.create(world, 10.5, 65.5, 10.5);
        FluxShipEntity other = FluxShipEntity.create(world, 30.5, 65.5, 10.5);
        for (FluxShipEntity s : new FluxShipEntity[]{ship, other}) {
            s.setCharge(1000);
            world.method_8649(s);
        }
        // An empty ship sinks onto the charger, then the charge flows.
        for (int i = 0; i < 40; i++) {
            host.tick();
        }
        // The ship's y must end on the charger's top face at 65, within 1e-6.
        assertEquals(65.0, ship.method_23318(), 1.0E-6);
        assertTrue(ship.getCharge() > 10000);
        // The unpowered charger leaves the second ship at exactly its starting 1000, so landing
        // alone adds no charge.
        assertEquals(1000, other.getCharge());
    }
}
