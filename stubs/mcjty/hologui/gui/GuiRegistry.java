/** Stand-in for HoloGui's GUI registry: the registered GUIs, built on demand for a player. */
package mcjty.hologui.gui;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.api.IGuiRegistry;

import net.minecraft.class_1657;

public class GuiRegistry implements IGuiRegistry {
    private static final Map<String, Function<class_1657, IGuiComponent<?>>> GUIS = new HashMap<>();

    @Override
    public void registerGui(String id, Function<class_1657, IGuiComponent<?>> factory) {
        GUIS.put(id, factory);
    }

    /** The page of a registered GUI for the player, or null for an unknown id. */
    static IGuiComponent<?> create(String id, class_1657 player) {
        Function<class_1657, IGuiComponent<?>> factory = GUIS.get(id);
        return factory == null ? null : factory.apply(player);
    }
}
