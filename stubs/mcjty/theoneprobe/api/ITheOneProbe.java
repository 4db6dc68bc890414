/** Stand-in for The One Probe's API, as a mod that asks for it gets it: the entities it must not show. */
package mcjty.theoneprobe.api;

import java.util.function.BiPredicate;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

public interface ITheOneProbe {
    void registerEntityBlacklist(BiPredicate<class_1657, class_1297> blacklist);
}
