/** Stand-in for The One Probe's IProbeHitData: where the probe hit. */
package mcjty.theoneprobe.api;

import net.minecraft.class_2338;

public interface IProbeHitData {
    class_2338 getPos();
}
