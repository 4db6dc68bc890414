/** Stand-in for HoloGui's GUI registry: pages that belong to no block, built for the player who opens them. */
package mcjty.hologui.api;

import java.util.function.Function;

import net.minecraft.class_1657;

public interface IGuiRegistry {
    void registerGui(String id, Function<class_1657, IGuiComponent<?>> factory);
}
