package mcjty.ariente.items.armor;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import mcjty.ariente.Ariente;
import mcjty.hologui.api.IHoloGuiEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_3218;

public class PowerArmorConfiguration {
    /**
     * Weak keys mean an entry never keeps a player alive. The value is the UUID of that player's
     * gui entity.
     */
    private static final Map<class_1657, UUID> OPEN_GUIS = new WeakHashMap<>();

    public static void openConfigurationGui(class_1657 player) {
        if (player == null || !(player.method_37908() instanceof class_3218 level)) {
            return;
        }
        UUID guiId = OPEN_GUIS.get(player);
        class_1297 entity = guiId == null ? null : level.method_14190(guiId);
        // A stale UUID whose entity is gone falls through, opens a new gui and replaces the entry.
        if (entity instanceof IHoloGuiEntity gui && !entity.method_31481()) {
            // Calling again while the armor gui is showing closes it, so this acts as a toggle.
            if ("ariente.armor".equals(gui.getGuiId())) {
                entity.method_31472();
                OPEN_GUIS.remove(player);
            } else {
                gui.switchGui("ariente.armor");
                gui.setTimeout(80);
            }
            return;
        }

        IHoloGuiEntity openedGui = Ariente.guiHandler.openHoloGui(player, "ariente.armor", 1.0);
        OPEN_GUIS.put(player, openedGui.getEntity().method_5667());
    }
}
