/*
 * Opens, switches and closes the "ariente.armor" holo GUI for a player, and builds that GUI's
 * panel from the modules installed in the suit pieces being worn. register must run first so the
 * id resolves to createGui. openConfigurationGui remembers the UUID of each player's GUI entity in
 * a weak map and looks it up on the next call to decide between closing, switching or opening.
 * Each row's getter and click handler read the slot again at the time they run, and toggle checks
 * the stack once more before flipping the stored flag.
 */
package mcjty.ariente.items.armor;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import mcjty.ariente.Ariente;
import mcjty.ariente.api.ArmorUpgradeType;
import mcjty.ariente.items.ItemData;
import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.api.IGuiComponentRegistry;
import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.hologui.api.components.IPanel;
import mcjty.lib.varia.Tools;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

/** The holo GUI that configures the worn power suit; the configureArmor key opens and closes it. */
public class PowerArmorConfiguration {
    /**
     * Keys are weak, so an entry for a player object that is no longer referenced elsewhere can be
     * dropped by the garbage collector.
     */
    private static final Map<class_1657, UUID> OPEN_GUIS = new WeakHashMap<>();

    public static void openConfigurationGui(class_1657 player) {
        // Runs only when the player's level is a class_3218; on any other level nothing opens or
        // closes.
        if (player == null || !(player.method_37908() instanceof class_3218 level)) {
            return;
        }
        UUID guiId = OPEN_GUIS.get(player);
        class_1297 entity = guiId == null ? null : level.method_14190(guiId);
        // A stale UUID whose entity is gone or removed falls through to open a new GUI, and the
        // put below then overwrites the entry.
        if (entity instanceof IHoloGuiEntity gui && !entity.method_31481()) {
            // Pressing again while the armor GUI shows closes it; a GUI showing another page is
            // reused and switched instead of spawning a second entity.
            if ("ariente.armor".equals(gui.getGuiId())) {
                entity.method_31472();
                OPEN_GUIS.remove(player);
            } else {
                gui.switchGui("ariente.armor");
                gui.setTimeout(80);
            }
            return;
        }

        // The new GUI entity's UUID is recorded so the next call can find it.
        IHoloGuiEntity openedGui = Ariente.guiHandler.openHoloGui(player, "ariente.armor", 1.0);
        OPEN_GUIS.put(player, openedGui.getEntity().method_5667());
    }

    public static void register() {
        Ariente.guiHandler.getGuiRegistry().registerGui("ariente.armor", PowerArmorConfiguration::createGui);
    }

    /** One toggle per module installed in the worn suit pieces; a click switches the module on or off. */
    private static IGuiComponent<?> createGui(class_1657 player) {
        IGuiComponentRegistry registry = Ariente.guiHandler.getComponentRegistry();
        IPanel panel = registry.panel(0, 0, 8, 8);
        double y = 0;
        // Only the four armor slots are scanned, and stacks that are not a PowerSuit are skipped.
        for (class_1304 slot : new class_1304[]{class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166}) {
            class_1799 stack = player.method_6118(slot);
            if (!(stack.method_7909() instanceof PowerSuit)) {
                continue;
            }
            // The label prefix is the path of the item's registry id.
            String piece = Tools.getId(stack.method_7909()).method_12832();
            for (ArmorUpgradeType type : ArmorUpgradeType.values()) {
                String key = type.getModuleKey();
                // A row appears only for modules whose key exists in the stack's item data; the
                // boolean under that key is the on/off state.
                if (ItemData.get(stack).method_10545(key)) {
                    // The piece is read again on each click and draw, as it may have been swapped.
                    panel.add(registry.textChoice(0.3, y, 7.4, 0.8).name(piece + "/" + key).scale(0.48F)
                            .addText(piece + " " + type.getDescription() + ": Off").addText(piece + " " + type.getDescription() + ": On")
                            .getter(p -> ItemData.get(p.method_6118(slot)).method_10577(key) ? 1 : 0)
                            .hitEvent((component, p, gui, x, yy) -> toggle(p.method_6118(slot), key)));
                    // Rows are stacked 0.9 apart, each 0.8 high, so three modules sit at y 0, 0.9
                    // and 1.8.
                    y += 0.9;
                }
            }
        }
        return panel;
    }

    private static void toggle(class_1799 stack, String key) {
        // Does nothing if the slot no longer holds a PowerSuit or the key has gone, so a click on
        // an outdated row can't create a new key.
        if (stack.method_7909() instanceof PowerSuit && ItemData.get(stack).method_10545(key)) {
            ItemData.update(stack, tag -> tag.method_10556(key, !tag.method_10577(key)));
        }
    }
}
