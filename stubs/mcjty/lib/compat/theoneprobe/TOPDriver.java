/** Stand-in for McJtyLib's TOPDriver: adds a block's lines to The One Probe's display. */
package mcjty.lib.compat.theoneprobe;

import mcjty.theoneprobe.api.IProbeHitData;
import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.ProbeMode;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2680;

public interface TOPDriver {
    void addProbeInfo(ProbeMode mode, IProbeInfo probeInfo, class_1657 player, class_1937 world, class_2680 state, IProbeHitData data);
}
