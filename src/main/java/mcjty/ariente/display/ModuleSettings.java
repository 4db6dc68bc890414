/*
 * Backs the hologram settings pages of a display module, whether the module is held in a hand or
 * installed in a display tile. Each instance is tied to one module by UUID and looks up the live
 * stack again on every read or write, so a page stops working once the module leaves the hand or
 * the display. Reads go through config(), number() and flag(). Writes go through edit(), which
 * hands installed modules to the tile and writes held stacks directly. Static helpers register the
 * pages for each hand, rebuild pages for installed modules from a tag, and lay out the components.
 */
package mcjty.ariente.display;

import java.util.Locale;
import java.util.UUID;
import java.util.function.Consumer;

import mcjty.ariente.Ariente;
import mcjty.ariente.gui.HoloGuiTools;
import mcjty.ariente.items.ItemData;
import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.api.IGuiComponentRegistry;
import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.hologui.api.components.IPanel;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

/**
 * Shared module configuration behavior used by held module items and modules installed in a display.
 */
public class ModuleSettings {
    /**
     * Only one mode is active: player and hand are set for a held module, owner for an installed
     * one, and the other fields stay null.
     */
    private final class_1657 player;
    private final class_1268 hand;
    private final UUID id;
    private final DisplayModuleItem item;
    private final DisplayBaseTile owner;

    private ModuleSettings(class_1657 player, class_1268 hand, class_1799 stack) {
        this.player = player;
        this.hand = hand;
        this.owner = null;
        this.item = (DisplayModuleItem) stack.method_7909();
        // A stack without a ModuleId gets a constant UUID; stack() still requires the held stack
        // to carry a ModuleId equal to id.
        id = ItemData.get(stack).method_25928("ModuleId")
                ? ItemData.get(stack).method_25926("ModuleId") : new UUID(0L, 0L);
    }

    private ModuleSettings(DisplayBaseTile owner, InstalledModule module) {
        this.owner = owner;
        id = module.id();
        item = (DisplayModuleItem) module.stack().method_7909();
        this.player = null;
        this.hand = null;
    }

    /**
     * Resolves the stack on every call rather than caching it. An installed module gives the empty
     * stack once the tile is removed or the module is gone. A held module must be the same item in
     * the same hand with a matching ModuleId, so swapping in another module of that item yields
     * empty instead of editing the wrong stack.
     */
    public class_1799 stack() {
        if (owner != null) {
            InstalledModule module = owner.findModule(id);
            return owner.method_11015() || module == null ? class_1799.field_8037 : module.stack();
        }
        class_1799 stack = player.method_5998(hand);
        return stack.method_7909() == item && ItemData.has(stack)
                && ItemData.get(stack).method_25928("ModuleId") && id.equals(ItemData.get(stack).method_25926("ModuleId"))
                ? stack : class_1799.field_8037;
    }

    public class_2487 config() {
        return DisplayModuleItem.config(stack());
    }

    public class_1937 level() {
        return owner == null ? player.method_37908() : owner.method_10997();
    }

    /**
     * Only installed modules have a snapshot; a held module gets a new empty tag.
     */
    public class_2487 snapshot() {
        InstalledModule module = owner == null ? null : owner.findModule(id);
        return module == null ? new class_2487() : module.snapshot();
    }

    /**
     * Each call resolves the stack twice through config(), and a missing key returns fallback.
     */
    public int number(String key, int fallback) {
        return config().method_10545(key) ? config().method_10550(key) : fallback;
    }

    public boolean flag(String key, boolean fallback) {
        return config().method_10545(key) ? config().method_10577(key) : fallback;
    }

    /**
     * Nothing is written while stack() is empty. An installed module is changed through the tile,
     * and if the tile refuses, the hologram entity is discarded. A held module is changed only by
     * its holder: the inventory is then marked changed and the open container sends its updates.
     * An edit from any other actor is ignored.
     */
    void edit(class_1657 actor, IHoloGuiEntity gui, Consumer<class_2487> change) {
        if (stack().method_7960()) {
            return;
        }
        if (owner != null) {
            if (!owner.configureModule(actor, id, change) && gui != null) {
                gui.getEntity().method_31472();
            }
        } else if (actor == player) {
            DisplayModuleItem.editConfig(stack(), change);
            player.method_31548().method_5431();
            player.field_7512.method_7623();
        }
    }

    public void setNumber(class_1657 actor, IHoloGuiEntity gui, String key, int value) {
        edit(actor, gui, tag -> tag.method_10569(key, value));
    }

    public void text(class_1657 actor, IHoloGuiEntity gui, String key, String value) {
        edit(actor, gui, tag -> tag.method_10582(key, value));
    }

    /**
     * The new value is read before edit, so it flips the stored value, or the fallback when none
     * is stored: with fallback true and no key, true is read and false is stored.
     */
    public void toggle(class_1657 actor, IHoloGuiEntity gui, String key, boolean fallback) {
        boolean value = !flag(key, fallback);
        edit(actor, gui, tag -> tag.method_10556(key, value));
    }

    public void addToggle(IGuiComponentRegistry r, IPanel panel, double y, String key, String title, boolean fallback) {
        // Options are Off, then On; the getter selects the shown option by index.
        panel.add(r.textChoice(0.3, y, 7.2, 0.85)
                .name("setting_" + key)
                .scale(0.48f).addText(title + ": Off").addText(title + ": On")
                .getter(playerEntity -> flag(key, fallback) ? 1 : 0)
                .hitEvent((component, p, entity, mx, my) -> toggle(p, entity, key, fallback)));
    }

    public void addNumber(IGuiComponentRegistry r, IPanel panel, double y, String key,
                          String title, int fallback, int min, int max) {
        panel.add(r.integerSlider(0.3, y, 7.2, 0.95)
                .name("setting_" + key)
                .label(title).range(min, max)
                .getter((p, e) -> number(key, fallback))
                .changed((p, e, value) -> setNumber(p, e, key, value)));
    }

    /**
     * Held modules switch by the gui id registered for their hand, installed ones by tag. An empty
     * stack leaves the page unchanged.
     */
    private void switchPage(IHoloGuiEntity gui, boolean color) {
        if (stack().method_7960()) {
            return;
        }
        if (owner == null) {
            gui.switchGui(guiId(hand, color));
        } else {
            gui.switchTag(installedTag(id, color));
        }
    }

    /**
     * The swatch uses the same Color default as the color picker, so the two must change together.
     */
    public void addColorButton(IGuiComponentRegistry r, IPanel panel, double y) {
        panel.add(r.button(0.3, y, 4.0, 0.8)
                .text("Color...").scale(0.60f)
                .swatch(() -> number("Color", 0xB8F4FF))
                .hitEvent((c, p, e, x, yy) -> switchPage(e, true)));
    }

    /**
     * Must produce the same strings that register() uses, since switchPage looks pages up by this
     * id.
     */
    public static String guiId(class_1268 hand, boolean color) {
        return "ariente.display." + (color ? "color." : "module.") + hand.name().toLowerCase(Locale.ROOT);
    }

    /**
     * installedTag(id, true) gives "module-color:" followed by the UUID text; createInstalled
     * parses it back from after the first colon.
     */
    public static String installedTag(UUID id, boolean color) {
        return (color ? "module-color:" : "module:") + id;
    }

    public static boolean isInstalledTag(String tag) {
        return tag.startsWith("module:") || tag.startsWith("module-color:");
    }

    /**
     * A tag with no colon gives indexOf -1, so the whole tag is parsed and UUID.fromString throws.
     * That case and any malformed UUID are treated like a removed module and show the notice
     * panel.
     */
    public static IGuiComponent<?> createInstalled(DisplayBaseTile owner, String tag,
                                                   IGuiComponentRegistry registry) {
        InstalledModule module;
        try {
            module = owner.findModule(UUID.fromString(tag.substring(tag.indexOf(':') + 1)));
        } catch (IllegalArgumentException e) {
            module = null;
        }
        if (module == null) {
            return registry.panel(0, 0, 8, 8).add(registry.text(0.3, 2, 8, 1)
                    .text("This module is no longer installed.").scale(0.45f));
        }
        return createPanel(registry, new ModuleSettings(owner, module), tag.startsWith("module-color:"));
    }

    /**
     * Each page reads the held stack only when it is created.
     */
    public static void register() {
        for (class_1268 hand : class_1268.values()) {
            Ariente.guiHandler.getGuiRegistry().registerGui(guiId(hand, false), p -> create(p, hand, false));
            Ariente.guiHandler.getGuiRegistry().registerGui(guiId(hand, true), p -> create(p, hand, true));
        }
    }

    private static IGuiComponent<?> create(class_1657 player, class_1268 hand, boolean color) {
        IGuiComponentRegistry r = Ariente.guiHandler.getComponentRegistry();
        class_1799 stack = player.method_5998(hand);
        if (!(stack.method_7909() instanceof DisplayModuleItem)) {
            return r.panel(0, 0, 8, 8).add(r.text(0.3, 2, 8, 1)
                    .text("Hold the module to configure it.").scale(0.5f));
        }
        return createPanel(r, new ModuleSettings(player, hand, stack), color);
    }

    /**
     * The color page offers Back and a picker; a pick stores Color and returns to the main page.
     * The main page lets the module type add controls bound to these settings. Its footer text
     * re-resolves the stack each time it is read, so it shows the footprint or why editing
     * stopped.
     */
    private static IGuiComponent<?> createPanel(IGuiComponentRegistry r, ModuleSettings settings,
                                                boolean color) {
        IPanel panel = HoloGuiTools.createPanelWithHelp(r, class_2960.method_60655(
                "ariente", "construction/displays"));
        panel.add(r.text(0.3, 0, 8, 1)
                .text(color ? "MODULE COLOR" : settings.item.type().title())
                .scale(0.65f).color(0x76EAFF));

        if (color) {
            panel.add(r.button(6.4, 0.1, 1.6, 0.65).name("color_close")
                    .text("Back").scale(0.40f).hitEvent((c, p, e, x, y) -> settings.switchPage(e, false)));
            panel.add(r.colorPicker(0.4, 1.0, 6.8, 5.4)
                    .name("color_picker")
                    .color(() -> settings.number("Color", 0xB8F4FF))
                    .selected((p, e, rgb) -> {
                        settings.setNumber(p, e, "Color", rgb);
                        settings.switchPage(e, false);
                    }));
            panel.add(r.text(0.3, 7.4, 8, 0.5).text("Choose a hue, then select a shade.").scale(0.38f));
        } else {
            settings.item.type().configure(r, panel, settings);
            panel.add(r.text(0.3, 7.4, 8, 0.5).text(() -> {
                if (settings.stack().method_7960()) {
                    return settings.owner == null ? "Hold the original module to edit." : "Module returned to your inventory.";
                }
                DisplayModuleType.Size size = settings.item.type().size(settings.stack());
                // For example, a 128 x 64 footprint spans two blocks by one.
                return "Footprint: " + size.width() + " x " + size.height() + " px | 64 px = 1 block";
            }).scale(0.32f));
        }
        return panel;
    }
}
