/** Stand-in for The One Probe's IProbeInfo: the lines a probe shows for what it looks at. */
package mcjty.theoneprobe.api;

import net.minecraft.class_2561;

public interface IProbeInfo {
    IProbeInfo text(class_2561 text);
}
