package mcjty.ariente.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import mcjty.ariente.blocks.ExtremeMachineTile;
import mcjty.ariente.setup.Registration;
import mcjty.theoneprobe.TheOneProbe;
import mcjty.theoneprobe.api.ProbeMode;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

/** Job 39: The One Probe shows a machine's flux use and its extreme circuit through the machine's driver. */
class ProbeTest {

    @Test
    void machinesShowTheirPowerAndCircuit() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        class_2338 pos = new class_2338(20, 80, 20);
        world.method_8652(pos, Registration.SMELTER.get().method_9564(), 3);
        assertEquals(List.of("message.ariente.probe.using[0]"), lines(host, pos));
        assertTrue(((ExtremeMachineTile) world.method_8321(pos)).installExtremeCircuit());
        assertEquals(List.of("message.ariente.probe.using[0]", "message.ariente.extreme_circuit.upgraded"), lines(host, pos));
    }

    private static List<String> lines(Launcher host, class_2338 pos) {
        return TheOneProbe.probeBlock(host.player(), host.server().method_30002(), pos, ProbeMode.NORMAL).stream().map(class_2561::getString).toList();
    }
}
