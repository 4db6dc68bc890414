/*
 * Shows the stored energy of a linked block, with optional capacity, percentage, per-tick rate and
 * a history graph. Each sample resolves the link, finds an energy handler on the linked side or
 * else unsided, and records amount, capacity and the current game tick. The rate comes from the
 * previous snapshot's amount and tick. Link or handler failures are reported as a single "Status"
 * string.
 */
package mcjty.ariente.display;

import mcjty.hologui.api.IGuiComponentRegistry;
import mcjty.hologui.api.components.IPanel;
import mcjty.lib.varia.CapabilityTools;
import mcjty.lib.varia.IEnergyStorage;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;

import team.reborn.energy.api.EnergyStorage;

public class ForgeEnergyDisplayModule extends ResourceDisplayModule {
    @Override public String title() { return "FORGE ENERGY MODULE"; }
    @Override public Size size(class_1799 stack) {
        // One line for the amount plus one per enabled extra; the defaults (capacity and percent
        // on, rate off) give 3 lines.
        int rows = 1 + (flag(stack, "Capacity", true) ? 1 : 0) + (flag(stack, "Percent", true) ? 1 : 0) + (flag(stack, "Rate", false) ? 1 : 0);
        // With the defaults this is 24 + 3*10 = 54 pixels, plus 12 for mode 1 or 40 for the mode 2
        // graph.
        return new Size(128, 24 + rows * 10 + (mode(stack) == 1 ? 12 : mode(stack) == 2 ? 40 : 0));
    }

    public static IEnergyStorage energy(class_2586 tile, class_2350 side) {
        IEnergyStorage result = CapabilityTools.energyHandler(EnergyStorage.SIDED.find(tile.method_10997(), tile.method_11016(), side));
        // Falls back to the unsided storage when the linked face exposes none.
        return result != null ? result : CapabilityTools.energyHandler(EnergyStorage.SIDED.find(tile.method_10997(), tile.method_11016(), null));
    }

    @Override public boolean canLink(class_1937 level, class_2338 pos, class_2350 side) {
        class_2586 tile = level.method_8321(pos); return tile != null && energy(tile, side) != null;
    }

    @Override public class_2487 sample(class_1937 level, class_1799 stack, class_2487 previous) {
        class_2487 data = new class_2487(); ModuleLink link = ModuleLink.resolve(level, stack);
        if (link.tile() == null) { data.method_10582("Status", link.status()); return data; }
        IEnergyStorage handler = energy(link.tile(), link.side());
        if (handler == null) { data.method_10582("Status", "FE storage unavailable"); return data; }
        data.method_10582("Name", link.tile().method_11010().method_26204().method_9518().getString());
        long amount = Math.max(0, handler.getEnergyStored()); data.method_10544("Amount", amount);
        // The tick is read from the linked block's level, so the rate uses that dimension's clock.
        data.method_10544("Capacity", Math.max(0, handler.getMaxEnergyStored())); long now = link.level().method_8510(); data.method_10544("Tick", now);
        long delta = now - previous.method_10537("Tick");
        // A rate is only reported when the previous sample is 1..40 ticks old: 1000 rising to 1400
        // over 20 ticks gives 20.0 per tick, while an older or missing sample leaves "Rate" out.
        if (previous.method_10545("Tick") && delta > 0 && delta <= 40) data.method_10549("Rate", (amount - previous.method_10537("Amount")) / (double) delta);
        // Only the graph style keeps history, built from the previous snapshot and the new amount.
        if (mode(stack) == 2) appendHistory(data, previous, amount);
        return data;
    }

    @Override public void configure(IGuiComponentRegistry registry, IPanel panel, ModuleSettings settings) {
        addStyle(registry, panel, settings);
        settings.addToggle(registry, panel, 2, "Capacity", "Show capacity", true);
        settings.addToggle(registry, panel, 3, "Percent", "Show percentage", true);
        settings.addToggle(registry, panel, 4, "Rate", "Net buffer change / tick", false);
        settings.addToggle(registry, panel, 5, "Compact", "Abbreviate large numbers", true);
        settings.addColorButton(registry, panel, 6);
    }
}
