/*
 * Maps each display module type to a draw function, and supplies the built-in functions for power,
 * storage, text, alien-text and camera modules. init registers these and runs
 * ResourceDisplayRenderers.init. render dispatches on module.type() and draws nothing for an
 * unregistered type. The built-in functions read the module's snapshot tag and its stack settings,
 * draw a common frame through panel, and shorten numbers with amount. Parsed text lines and
 * decoded storage icons are cached per InstalledModule in weak maps, so an entry can be dropped
 * once its key is no longer referenced.
 */
package mcjty.ariente.display.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import mcjty.ariente.display.AlienTextDisplayModule;
import mcjty.ariente.display.DisplayModuleItem;
import mcjty.ariente.display.DisplayModuleType;
import mcjty.ariente.display.InstalledModule;
import mcjty.ariente.display.PowerDisplayModule;
import mcjty.ariente.display.StorageDisplayModule;
import mcjty.ariente.display.TextDisplayModule;
import mcjty.ariente.setup.Registration;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_310;

public class DisplayModuleRenderers {

    /**
     * A later register for the same type replaces the earlier renderer.
     */
    private static final Map<DisplayModuleType, ModuleRenderer> RENDERERS = new HashMap<>();
    /**
     * Lines are computed once per key and never refreshed, so changed text shows only under a key
     * that is not equal to the old one. alienText shares this map with text.
     */
    private static final Map<InstalledModule, List<String>> TEXT_LINES = new WeakHashMap<>();
    /**
     * Each entry keeps the snapshotVersion its icons were decoded from; storage rebuilds it when
     * the version differs.
     */
    private static final Map<InstalledModule, ItemIcons> ITEM_ICONS = new WeakHashMap<>();
    private static final int CYAN = 0x83EAFF;
    private static final int WHITE = 0xE8FAFF;

    public static void register(DisplayModuleType type, ModuleRenderer renderer) {
        RENDERERS.put(type, renderer);
    }

    public static void init() {
        register(Registration.DISPLAY_POWER.get().type(), DisplayModuleRenderers::power);
        register(Registration.DISPLAY_STORAGE.get().type(), DisplayModuleRenderers::storage);
        register(Registration.DISPLAY_TEXT.get().type(), DisplayModuleRenderers::text);
        register(Registration.DISPLAY_ALIEN_TEXT.get().type(), DisplayModuleRenderers::alienText);
        register(Registration.DISPLAY_CAMERA.get().type(), CameraDisplayRenderer::render);
        ResourceDisplayRenderers.init();
    }

    public static void render(DisplayCanvas canvas, InstalledModule module) {
        ModuleRenderer renderer = RENDERERS.get(module.type());
        if (renderer != null) {
            renderer.render(canvas, module);
        }
    }

    /**
     * Draws the dark fill 0.04 back so that the border, the accent bar, the title (clipped to w -
     * 12) and the divider at y 14 sit over it. The power and storage bodies start just below, at y
     * 19 or 20.
     */
    static void panel(DisplayCanvas c, InstalledModule module, String title) {
        int w = module.size().width();
        int h = module.size().height();
        c.poses().method_22903();
        c.poses().method_22904(0D, 0D, -0.04D);
        c.fill(1F, 1F, w - 2, h - 2, 0xDD081925);
        c.poses().method_22909();
        c.border(1F, 1F, w - 2, h - 2, 0x8057C9E9);
        c.fill(1F, 1F, 2F, 8F, 0xFF77EFFF);
        c.text(title, 7F, 5F, CYAN, 0.6F, w - 12);
        c.fill(6F, 14F, w - 12F, 0.5F, 0x4057C9E9);
    }

    /**
     * Uses one decimal with a suffix. 1,234,567 gives 1.2M and 12,345 gives 12.3k, but 9,999 stays
     * 9999 because k starts at 10,000. Negative values fall through as plain numbers.
     */
    public static String amount(long value) {
        if (value >= 1_000_000_000L) {
            return String.format(Locale.ROOT, "%.1fG", value / 1_000_000_000D);
        }
        if (value >= 1_000_000L) {
            return String.format(Locale.ROOT, "%.1fM", value / 1_000_000D);
        }
        if (value >= 10_000L) {
            return String.format(Locale.ROOT, "%.1fk", value / 1_000D);
        }
        return Long.toString(value);
    }

    private static void power(DisplayCanvas c, InstalledModule module) {
        class_2487 data = module.snapshot();
        class_1799 stack = module.stack();
        int w = module.size().width();
        panel(c, module, "POWER / " + data.method_10558("Name"));
        // A Status string in the snapshot replaces the whole body with that message.
        if (data.method_10545("Status")) {
            c.text(data.method_10558("Status"), 6F, 20F, 0xFFBC7A, 0.6F, w - 12);
            return;
        }
        int y = 20;
        String[] keys = {"Available", "Usage", "Output", "Fuel"};
        String[] labels = {"Flux ", "Use ", "Gen ", "Fuel "};
        // A row whose flag is off is skipped without leaving a gap, since y advances only for rows
        // that are drawn. The third argument is true for the first two keys and false for the
        // others.
        for (int index = 0; index < keys.length; index++) {
            if (!PowerDisplayModule.flag(stack, keys[index], index < 2)) {
                continue;
            }
            // Fuel is read as an int and divided by 20 with integer division, so 1200 shows 60s.
            // Available has no suffix, Usage and Output get /t, and a missing key shows n/a.
            String value = data.method_10545(keys[index]) ? index == 3 ? amount(data.method_10550("Fuel") / 20) + "s"
                    : amount(data.method_10537(keys[index])) + (index == 0 ? "" : "/t") : "n/a";
            c.text(labels[index] + value, 6F, y, WHITE, 0.65F, w - 12);
            y += 10;
        }
        // Mode 1 fills the bar by Available over Usage, capped at 1. For example, 500 available
        // against 2000 usage fills a quarter. Zero usage gives a full bar if anything is
        // available, otherwise an empty one.
        if (PowerDisplayModule.mode(stack) == 1) {
            c.fill(6F, y + 2F, w - 12F, 5F, 0xFF183748);
            long available = data.method_10537("Available");
            long usage = data.method_10537("Usage");
            float fraction = (float) (usage == 0L ? available > 0L ? 1D : 0D : Math.min(1D, (double) available / Math.max(1L, usage)));
            c.fill(6F, y + 2F, (w - 12F) * fraction, 5F, 0xFF63E8CB);
        } else if (PowerDisplayModule.mode(stack) == 2) {
            long[] history = data.method_10565("History");
            // max starts at 1, so an all-zero history is never divided by zero.
            long max = 1L;
            for (long value : history) {
                max = Math.max(max, value);
            }
            c.poses().method_22903();
            c.poses().method_22904(0D, 0D, -0.01D);
            for (int line = 0; line <= 3; line++) {
                c.fill(6F, y + line * 10F, w - 12F, 0.4F, 0x304DAAC2);
            }
            c.poses().method_22909();
            // Bars are right-aligned across 32 slots, so 10 entries occupy slots 22 to 31. Each
            // bar is at least 0.5 high.
            for (int index = 0; index < history.length; index++) {
                float h = 30F * history[index] / max;
                c.fill(6F + (32 - history.length + index) * (w - 12F) / 32F, y + 30F - h,
                        (w - 12F) / 32F - 0.7F, Math.max(0.5F, h), 0xD075EEDE);
            }
            c.text("32s", w - 22F, y + 32F, CYAN, 0.45F, 18);
        }
    }

    private static void storage(DisplayCanvas c, InstalledModule module) {
        class_2487 data = module.snapshot();
        class_1799 stack = module.stack();
        boolean grid = StorageDisplayModule.grid(stack);
        int w = module.size().width();
        panel(c, module, grid ? "STORAGE " + data.method_10550("Page") + "/" + data.method_10550("Pages") : "MOST STORED");
        if (data.method_10545("Status")) {
            c.text(data.method_10558("Status"), 6F, 20F, 0xFFBC7A, 0.65F, w - 12);
            return;
        }
        // 10 is the compound tag type
        class_2499 items = data.method_10554("Items", 10);
        // The method carries on after this message; with no items, the loops below draw nothing.
        if (items.isEmpty()) {
            c.text("Empty inventory", 6F, 20F, CYAN, 0.6F, w - 12);
        }
        // cols is the smaller of the configured columns and count. Only the grid layout uses it.
        int cols = Math.min(StorageDisplayModule.columns(stack), StorageDisplayModule.count(stack));
        ItemIcons saved = ITEM_ICONS.get(module);
        // Stacks are decoded from each entry's Item tag only when there is no cache or the version
        // differs. An unchanged snapshot reuses the same stacks on every frame, in the same order
        // as items.
        if (saved == null || saved.version() != module.snapshotVersion()) {
            List<class_1799> result = new ArrayList<>();
            for (int index = 0; index < items.size(); index++) {
                result.add(class_1799.method_57359(class_310.method_1551().field_1687.method_30349(), items.method_10602(index).method_10562("Item")));
            }
            saved = new ItemIcons(module.snapshotVersion(), result);
            ITEM_ICONS.put(module, saved);
        }
        List<class_1799> icons = saved.icons();
        for (int index = 0; index < items.size(); index++) {
            class_2487 entry = items.method_10602(index);
            class_1799 item = icons.get(index);
            // Grid cells are 24 units square with the count beneath; with 3 columns, index 4 lands
            // at (30, 44). List rows are 20 apart, with the name and count at x 28.
            int x = grid ? 6 + index % cols * 24 : 6;
            int y = grid ? 20 + index / cols * 24 : 19 + index * 20;
            c.item(item, x, y);
            String count = amount(entry.method_10537("Count"));
            if (grid) {
                c.text(count, x, y + 17F, WHITE, 0.5F, 22);
            } else {
                c.text(item.method_7964().getString(), 28F, y + 1F, WHITE, 0.6F, w - 34);
                c.text(count, 28F, y + 10F, CYAN, 0.6F, w - 34);
            }
        }
    }

    private static void text(DisplayCanvas c, InstalledModule module) {
        class_2487 config = DisplayModuleItem.config(module.stack());
        int color = config.method_10545("Color") ? config.method_10550("Color") : 0xB8F4FF;
        int scale = TextDisplayModule.scale(module.stack());
        List<String> lines = TEXT_LINES.computeIfAbsent(module, key -> TextDisplayModule.lines(key.stack()));
        for (int line = 0; line < lines.size(); line++) {
            c.text(lines.get(line), 6F, 6 + line * 10F * scale, color, scale, module.size().width() - 12);
        }
    }

    private static void alienText(DisplayCanvas c, InstalledModule module) {
        class_2487 config = DisplayModuleItem.config(module.stack());
        int color = config.method_10545("Color") ? config.method_10550("Color") : 0xB8F4FF;
        int scale = TextDisplayModule.scale(module.stack());
        List<String> lines = TEXT_LINES.computeIfAbsent(module, key -> AlienTextDisplayModule.lines(key.stack()));
        for (int line = 0; line < lines.size(); line++) {
            String symbols = lines.get(line);
            for (int column = 0; column < symbols.length(); column++) {
                char symbol = symbols.charAt(column);
                if (symbol != ' ') {
                    c.alienGlyph(AlienTextDisplayModule.glyphIndex(symbol), 6F + column * 10F * scale,
                            6F + line * 10F * scale, 8F * scale, color);
                }
            }
        }
    }

    /**
     * version is compared with module.snapshotVersion() to decide whether the icons can be reused.
     */
    private record ItemIcons(int version, List<class_1799> icons) {
    }

    @FunctionalInterface
    public interface ModuleRenderer {
        void render(DisplayCanvas canvas, InstalledModule module);
    }
}
