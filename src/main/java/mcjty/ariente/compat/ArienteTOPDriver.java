/*
 * Supplies The One Probe lines for the block entity at the probed position, adding one line for
 * each interface or type it matches.
 */
package mcjty.ariente.compat;

import mcjty.ariente.blocks.ExtremeMachineTile;
import mcjty.ariente.power.IPowerUser;
import mcjty.lib.compat.theoneprobe.TOPDriver;
import mcjty.theoneprobe.api.IProbeHitData;
import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.ProbeMode;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * The probe lines of Ariente's machines: the flux they use and whether an extreme circuit is in.
 */
public class ArienteTOPDriver implements TOPDriver {

    /**
     * One shared instance, since the driver keeps no state.
     */
    public static final ArienteTOPDriver DRIVER = new ArienteTOPDriver();

    @Override
    public void addProbeInfo(ProbeMode mode, IProbeInfo probeInfo, class_1657 player, class_1937 world, class_2680 state, IProbeHitData data) {
        class_2586 tile = world.method_8321(data.getPos());
        // The checks are independent, so a tile that is both a power user and an upgraded extreme
        // machine gets both lines, and a position with no block entity gets none.
        if (tile instanceof IPowerUser user) {
            probeInfo.text(class_2561.method_43469("message.ariente.probe.using", user.getUsingPower()));
        }
        // An extreme machine without the circuit adds nothing.
        if (tile instanceof ExtremeMachineTile machine && machine.hasExtremeCircuit()) {
            probeInfo.text(class_2561.method_43471("message.ariente.extreme_circuit.upgraded"));
        }
    }
}
