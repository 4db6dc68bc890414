/**
 * Stand-in for The One Probe itself: what its overlay shows for a block the player looks at. As
 * on the real host, McJtyLib's provider hands a BaseBlock to the block's probe driver.
 */
package mcjty.theoneprobe;

import java.util.ArrayList;
import java.util.List;

import mcjty.lib.blocks.BaseBlock;
import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.ProbeMode;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;

public final class TheOneProbe {
    private TheOneProbe() {
    }

    /** The lines the probe shows for the block at pos. */
    public static List<class_2561> probeBlock(class_1657 player, class_1937 world, class_2338 pos, ProbeMode mode) {
        List<class_2561> lines = new ArrayList<>();
        class_2680 state = world.method_8320(pos);
        if (state.method_26204() instanceof BaseBlock block && block.getProbeDriver() != null) {
            IProbeInfo info = new IProbeInfo() {
                @Override
                public IProbeInfo text(class_2561 text) {
                    lines.add(text);
                    return this;
                }
            };
            block.getProbeDriver().addProbeInfo(mode, info, player, world, state, () -> pos);
        }
        return lines;
    }
}
