/** Stand-in for HoloGui's IGuiRegistry: the GUIs a mod registers by id, each built for a player. */
package mcjty.hologui.api;

import java.util.function.Function;

import net.minecraft.class_1657;

public interface IGuiRegistry {
    void registerGui(String id, Function<class_1657, IGuiComponent<?>> factory);
}
