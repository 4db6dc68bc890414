/**
 * Stand-in for The One Probe itself: what its overlay shows for a block the player looks at, and
 * whether it shows an entity. As on the real host, McJtyLib's provider hands a BaseBlock to the
 * block's probe driver, and a mod that asks for the probe's API gets it.
 */
package mcjty.theoneprobe;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Function;

import mcjty.lib.blocks.BaseBlock;
import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.ITheOneProbe;
import mcjty.theoneprobe.api.ProbeMode;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;

public final class TheOneProbe {
    private static final List<BiPredicate<class_1657, class_1297>> ENTITY_BLACKLIST = new ArrayList<>();
    private static final ITheOneProbe PROBE = ENTITY_BLACKLIST::add;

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

    /** A mod asks for the probe's API: its function gets it. */
    public static void getTheOneProbe(Function<ITheOneProbe, Void> request) {
        request.apply(PROBE);
    }

    /** Whether the probe shows an entity the player looks at: it does unless a mod hides it from this player. */
    public static boolean showsEntity(class_1657 player, class_1297 entity) {
        return ENTITY_BLACKLIST.stream().noneMatch(hidden -> hidden.test(player, entity));
    }
}
