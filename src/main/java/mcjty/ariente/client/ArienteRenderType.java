package mcjty.ariente.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1921;

/**
 * Render layers of the mod's own. An item drawn flat onto a block face gets a layer of its own,
 * one per layer the item would use, so the decal sorts with the block it sits on.
 */
public class ArienteRenderType extends class_1921 {

    private static final Map<class_1921, class_1921> DISPLAY_ITEMS = new ConcurrentHashMap<>();
    /** Tank windows and beams: block-atlas quads with their own light, blended. */
    public static final class_1921 TANK_CONTENTS = new ArienteRenderType("ariente_tank_contents");
    /** The flux ship's hull and laser: block-atlas models, solid, lit by the world. */
    public static final class_1921 SHIP_HULL = new ArienteRenderType("ariente_ship_hull");
    /** The flux ship's exhaust strands: block-atlas quads with their own light and alpha, added onto what is behind. */
    public static final class_1921 SHIP_EXHAUST = new ArienteRenderType("ariente_ship_exhaust");

    private ArienteRenderType(String name) {
        super(name);
    }

    public static class_1921 displayItem(class_1921 base) {
        return DISPLAY_ITEMS.computeIfAbsent(base, layer -> new ArienteRenderType("ariente_display_item[" + layer + "]"));
    }
}
