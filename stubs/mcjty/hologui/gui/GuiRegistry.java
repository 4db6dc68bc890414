/** Stand-in for HoloGui's GUI registry: the registered GUIs by id, each built for the player who opens it. */
package mcjty.hologui.gui;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.api.IGuiRegistry;

import net.minecraft.class_1657;

public class GuiRegistry implements IGuiRegistry {
    private final Map<String, Function<class_1657, IGuiComponent<?>>> guis = new HashMap<>();

    @Override
    public void registerGui(String id, Function<class_1657, IGuiComponent<?>> factory) {
        guis.put(id, factory);
    }

    /** The page of GUI id for player, or null for an id nothing registered. */
    IGuiComponent<?> create(String id, class_1657 player) {
        Function<class_1657, IGuiComponent<?>> factory = guis.get(id);
        return factory == null ? null : factory.apply(player);
    }
}
