/*
 * Shows the items held in a linked block's inventory, either as a list of the most stored items or
 * as a paged grid. Linking and scanning share one inventory lookup: the sided item storage first,
 * then an unsided lookup, then a plain inventory wrapper. scan totals stacks by item and tag,
 * sorts them and caches the snapshot per level and per linked position and side, so samples within
 * 20 ticks reuse it. sample slices the sorted list into the page chosen by the Count, Columns,
 * Grid and Page settings and writes it as tag entries.
 */
package mcjty.ariente.display;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import mcjty.ariente.items.ItemData;
import mcjty.hologui.api.IGuiComponentRegistry;
import mcjty.hologui.api.components.IPanel;
import mcjty.lib.container.IItemHandler;
import mcjty.lib.container.InvWrapper;
import mcjty.lib.varia.CapabilityTools;

import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.minecraft.class_1263;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2586;
import net.minecraft.class_3532;

public class StorageDisplayModule implements DisplayModuleType {

    /**
     * Per-level snapshot cache; the weak keys let a level's entries go once the level itself is no
     * longer referenced.
     */
    private static final Map<class_1937, Map<Source, InventorySnapshot>> CACHE = new WeakHashMap<>();

    private record Source(class_2338 pos, class_2350 side) {}
    /**
     * Items are grouped by item plus ItemData tag, so stacks that differ only in count merge while
     * differently tagged ones stay apart.
     */
    private record StackKey(class_1792 item, class_2487 tag) {}
    /**
     * stack is a one-item representative; count is the long total across all slots.
     */
    private record ItemCount(class_1799 stack, long count) {}
    /**
     * An empty status marks a successful scan.
     */
    private record InventorySnapshot(long tick, List<ItemCount> items, String status) {}

    @Override
    public String title() {
        return "STORAGE MODULE";
    }

    public static int setting(class_1799 stack, String name, int def, int min, int max) {
        class_2487 tag = DisplayModuleItem.config(stack);
        return class_3532.method_15340(tag.method_10545(name) ? tag.method_10550(name) : def, min, max);
    }

    public static int count(class_1799 stack) {
        // Items per page: Count clamped to 1..64 (default 2), then capped at 25 per column; with 2
        // columns, a Count of 64 becomes 50.
        return Math.min(setting(stack, "Count", 2, 1, 64), columns(stack) * 25);
    }

    public static int columns(class_1799 stack) {
        return setting(stack, "Columns", 4, 1, 8);
    }

    public static boolean grid(class_1799 stack) {
        // A missing Grid key reads as false, so list view is the default.
        return DisplayModuleItem.config(stack).method_10577("Grid");
    }

    @Override
    public Size size(class_1799 stack) {
        if (grid(stack)) {
            // Columns never exceed the item count, and rows round up; Count 10 with 4 columns
            // gives 3 rows and a 108 by 96 panel.
            int columns = Math.min(columns(stack), count(stack));
            int rows = (count(stack) + columns - 1) / columns;
            return new Size(columns * 24 + 12, 24 + rows * 24);
        }
        // List view shows at most 16 rows of 20 pixels; the default Count of 2 gives 128 by 60.
        int rows = Math.min(16, count(stack));
        return new Size(128, 20 + rows * 20);
    }

    public static IItemHandler inventory(class_2586 tile, class_2350 side) {
        // A null result means none of the three lookups found a usable inventory.
        IItemHandler handler = CapabilityTools.itemHandler(ItemStorage.SIDED.find(tile.method_10997(), tile.method_11016(), side));
        if (handler == null) {
            handler = CapabilityTools.itemHandler(ItemStorage.SIDED.find(tile.method_10997(), tile.method_11016(), null));
        }
        return handler != null ? handler : tile instanceof class_1263 container ? new InvWrapper(container) : null;
    }

    @Override
    public boolean canLink(class_1937 level, class_2338 pos, class_2350 side) {
        class_2586 tile = level.method_8321(pos);
        return tile != null && inventory(tile, side) != null;
    }

    // Scans are cached per linked side for 20 ticks
    private static InventorySnapshot scan(ModuleLink link) {
        long tick = link.level().method_8510();
        Map<Source, InventorySnapshot> cache = CACHE.computeIfAbsent(link.level(), k -> new HashMap<>());
        // Each scan first drops this level's entries that are 20 or more ticks old, so a reused
        // snapshot is at most 19 ticks stale.
        cache.entrySet().removeIf(entry -> tick - entry.getValue().tick() >= 20);
        Source source = new Source(link.pos(), link.side());
        InventorySnapshot cached = cache.get(source);
        if (cached != null) {
            return cached;
        }

        IItemHandler handler = inventory(link.tile(), link.side());
        // Failures are returned without caching, so the next sample tries again.
        if (handler == null) {
            return new InventorySnapshot(tick, List.of(), "Inventory unavailable");
        }

        Map<StackKey, ItemCount> totals = new HashMap<>();
        for (int slot = 0; slot < handler.getSlots(); slot++) {
            class_1799 stack = handler.getStackInSlot(slot);
            // Empty slots are skipped; every other stack adds its count to its key's total, and
            // the first stack seen becomes the one-item representative.
            if (!stack.method_7960()) {
                StackKey key = new StackKey(stack.method_7909(), ItemData.get(stack));
                ItemCount existing = totals.get(key);
                totals.put(key, existing == null ? new ItemCount(stack.method_46651(1), stack.method_7947()) :
                        new ItemCount(existing.stack(), existing.count() + stack.method_7947()));
            }
        }

        List<ItemCount> items = new ArrayList<>(totals.values());
        // Largest total comes first, then ties are ordered by translation key and then by the
        // tag's text form.
        items.sort(Comparator.comparingLong((ItemCount item) -> item.count()).reversed()
                .thenComparing(item -> item.stack().method_7922())
                .thenComparing(item -> String.valueOf(ItemData.get(item.stack()))));
        InventorySnapshot snapshot = new InventorySnapshot(tick, items, "");
        cache.put(source, snapshot);
        return snapshot;
    }

    @Override
    public class_2487 sample(class_1937 level, class_1799 stack, class_2487 current) {
        class_2487 result = new class_2487();
        ModuleLink link = ModuleLink.resolve(level, stack);
        if (link.tile() == null) {
            result.method_10582("Status", link.status());
            return result;
        }

        InventorySnapshot snapshot = scan(link);
        if (!snapshot.status().isEmpty()) {
            result.method_10582("Status", snapshot.status());
            return result;
        }

        // List view caps a page at 16 items and always shows the first page; grid view pages
        // through everything.
        int pageSize = grid(stack) ? count(stack) : Math.min(16, count(stack));
        // The page count rounds up and is at least 1, even for an empty inventory. With 45 types
        // and 20 per page there are 3 pages, and a Page setting of 5 is clamped to the last page,
        // covering items 40 to 44.
        int pages = Math.max(1, (snapshot.items().size() + pageSize - 1) / pageSize);
        int page = grid(stack) ? Math.min(pages - 1, setting(stack, "Page", 1, 1, 9999) - 1) : 0;
        class_2499 items = new class_2499();
        for (int i = page * pageSize; i < Math.min(snapshot.items().size(), (page + 1) * pageSize); i++) {
            ItemCount source = snapshot.items().get(i);
            class_2487 entry = new class_2487();
            // Each entry holds the representative stack, encoded with the level's registries, plus
            // the full long count.
            entry.method_10566("Item", source.stack().method_57358(level.method_30349()));
            entry.method_10544("Count", source.count());
            items.add(entry);
        }
        result.method_10566("Items", items);
        result.method_10569("Types", snapshot.items().size());
        // Page is written back 1-based, matching the setting.
        result.method_10569("Page", page + 1);
        result.method_10569("Pages", pages);
        return result;
    }

    @Override
    public void configure(IGuiComponentRegistry r, IPanel panel, ModuleSettings settings) {
        // Clicking flips the Grid flag; index 0 shows list view, 1 shows grid view.
        panel.add(r.textChoice(0.3, 1, 7.2, 0.85).name("setting_Grid").scale(0.48F)
                .addText("View: Most stored").addText("View: Item grid")
                .getter(player -> settings.flag("Grid", false) ? 1 : 0)
                .hitEvent((c, player, entity, x, y) -> settings.toggle(player, entity, "Grid", false)));
        // Ranges and defaults match those that setting applies in count, columns and sample.
        settings.addNumber(r, panel, 2.1, "Count", "Items / page", 2, 1, 64);
        settings.addNumber(r, panel, 3.2, "Columns", "Grid columns", 4, 1, 8);
        settings.addNumber(r, panel, 4.3, "Page", "Grid page", 1, 1, 9999);
        panel.add(r.text(0.3, 5.6, 8, 0.6).text("Counts combine matching items and tags.").scale(0.38F));
        panel.add(r.text(0.3, 6.3, 8, 0.6).text("List: up to 16 most stored. Grid: all pages.").scale(0.35F));
    }
}
