/*
 * Places a smelter and reads the probe lines for it before and after installing an extreme
 * circuit, comparing untranslated keys with their arguments. A second test spawns a flux ship by
 * using its item on stone, checks the probe shows the ship, then makes the player its pilot and,
 * after a tick, checks that neither the ship nor its hologram GUI is shown.
 */
package mcjty.ariente.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import mcjty.ariente.TestWorld;
import mcjty.ariente.blocks.ExtremeMachineTile;
import mcjty.ariente.entities.fluxship.FluxShipEntity;
import mcjty.ariente.setup.Registration;
import mcjty.theoneprobe.TheOneProbe;
import mcjty.theoneprobe.api.ProbeMode;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** Job 39: The One Probe shows a machine's flux use and its extreme circuit through the machine's driver, and hides the vehicle HUDs. */
class ProbeTest {

    @Test
    void machinesShowTheirPowerAndCircuit() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        class_2338 pos = new class_2338(20, 80, 20);
        world.method_8652(pos, Registration.SMELTER.get().method_9564(), 3);
        // Keys come back unresolved, so the expected line is the key with its argument list, here
        // a use of 0.
        assertEquals(List.of("message.ariente.probe.using[0]"), lines(host, pos));
        // installExtremeCircuit must report success; only then does the second probe line appear.
        assertTrue(((ExtremeMachineTile) world.method_8321(pos)).installExtremeCircuit());
        assertEquals(List.of("message.ariente.probe.using[0]", "message.ariente.extreme_circuit.upgraded"), lines(host, pos));
    }

    /** Job 39: the probe does not show the ship's cockpit panel, nor the ship to its pilot. */
    @Test
    void vehicleHudsAreHidden() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        class_3222 player = host.player();
        class_2338 ground = new class_2338(-40, 63, 40);
        // Stone at the spawn point gives the ship item a block to be used on.
        world.method_8652(ground, class_2246.field_10340.method_9564(), 3);
        TestWorld.use(player, world, new class_1799(Registration.FLUX_SHIP.get()), ground);
        // The ship is found by type among the world's entities; orElseThrow fails the test if none
        // spawned.
        FluxShipEntity ship = (FluxShipEntity) world.entityList().stream().filter(FluxShipEntity.class::isInstance).findFirst().orElseThrow();
        assertTrue(TheOneProbe.showsEntity(player, ship));
        // The player interacts with the ship; the tick lets that take effect before the probe is
        // asked again.
        ship.method_5688(player, class_1268.field_5808);
        host.tick();
        assertFalse(TheOneProbe.showsEntity(player, ship));
        assertFalse(TheOneProbe.showsEntity(player, (net.minecraft.class_1297) ship.getHoloGui()));
    }

    private static List<String> lines(Launcher host, class_2338 pos) {
        // Probes in NORMAL mode as the booted player and renders each line with getString, so
        // tests compare plain strings.
        return TheOneProbe.probeBlock(host.player(), host.server().method_30002(), pos, ProbeMode.NORMAL).stream().map(class_2561::getString).toList();
    }
}
