/*
 * Shows the contents of a window of fluid tanks on a linked block, with optional per-tank history
 * in graph mode. Each sample resolves the link, finds a fluid handler on the linked side or else
 * unsided, and writes one entry per visible tank. Errors are reported as a single "Status" string
 * instead of tank entries. History entries are carried over from the previous snapshot only while
 * a tank keeps the same fluid.
 */
package mcjty.ariente.display;

import mcjty.hologui.api.IGuiComponentRegistry;
import mcjty.hologui.api.components.IPanel;
import mcjty.lib.varia.CapabilityTools;
import mcjty.lib.varia.FluidStack;
import mcjty.lib.varia.IFluidHandler;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2586;

public class FluidDisplayModule extends ResourceDisplayModule {
    @Override public String title() { return "FLUID MODULE"; }

    public static int rows(class_1799 stack) { return number(stack, "Rows", 2, 1, 8); }
    /**
     * Row height depends on the display style: mode 1 gives 32, mode 2 (history graphs) gives 64,
     * any other mode gives 24.
     */
    public static int rowHeight(class_1799 stack) { return switch (mode(stack)) { default -> 24; case 1 -> 32; case 2 -> 64; }; }
    /**
     * A 24-pixel header plus one row per tank: the default 2 rows in mode 0 give 24 + 2*24 = 72,
     * and the maximum 8 rows in mode 2 give 536, inside the 636 height limit.
     */
    @Override public Size size(class_1799 stack) { return new Size(128, 24 + rows(stack) * rowHeight(stack)); }

    public static IFluidHandler fluids(class_2586 tile, class_2350 side) {
        IFluidHandler result = CapabilityTools.fluidHandler(FluidStorage.SIDED.find(tile.method_10997(), tile.method_11016(), side));
        // Falls back to an unsided lookup when the linked face exposes no storage, so blocks that
        // only offer storage without a side still link.
        return result != null ? result : CapabilityTools.fluidHandler(FluidStorage.SIDED.find(tile.method_10997(), tile.method_11016(), null));
    }

    @Override public boolean canLink(class_1937 level, class_2338 pos, class_2350 side) {
        class_2586 tile = level.method_8321(pos); return tile != null && fluids(tile, side) != null;
    }

    @Override public class_2487 sample(class_1937 level, class_1799 stack, class_2487 previous) {
        class_2487 data = new class_2487(); ModuleLink link = ModuleLink.resolve(level, stack);
        if (link.tile() == null) { data.method_10582("Status", link.status()); return data; }
        IFluidHandler handler = fluids(link.tile(), link.side());
        if (handler == null) { data.method_10582("Status", "Fluid storage unavailable"); return data; }
        // The "Tank" setting is 1-based, so a setting of 3 starts at index 2; a start past the
        // last tank is reported instead of showing nothing.
        int first = number(stack, "Tank", 1, 1, 9999) - 1; int tanks = handler.getTanks();
        if (first >= tanks) { data.method_10582("Status", tanks == 0 ? "No fluid tanks" : "Selected tank unavailable"); return data; }
        data.method_10582("Name", link.tile().method_11010().method_26204().method_9518().getString()); data.method_10569("TankCount", tanks);
        class_2499 values = new class_2499(); class_2499 oldValues = previous.method_10554("Tanks", 10);
        // Shows up to `rows` tanks from the start, clipped to the tank count: with 5 tanks, start
        // index 3 and 4 rows, only indices 3 and 4 appear.
        for (int tank = first; tank < Math.min(tanks, first + rows(stack)); tank++) {
            FluidStack fluid = handler.getFluidInTank(tank).copy();
            class_2487 item = new class_2487(); item.method_10569("Tank", tank + 1);
            item.method_10566("Fluid", fluid.saveOptional(level.method_30349()));
            // Empty tanks report 0, and negative amounts or capacities are clamped to 0.
            item.method_10544("Amount", fluid.isEmpty() ? 0L : Math.max(0, fluid.getAmount()));
            item.method_10544("Capacity", Math.max(0, handler.getTankCapacity(tank)));
            if (mode(stack) == 2) {
                class_2487 found = new class_2487();
                // Finds the previous entry for the same tank whose fluid matches, treating an
                // empty side as a match; on a fluid change `found` stays empty, so history starts
                // over.
                for (int i = 0; i < oldValues.size(); i++) {
                    class_2487 previousTank = oldValues.method_10602(i); FluidStack old = FluidStack.parseOptional(level.method_30349(), previousTank.method_10562("HistoryFluid"));
                    if (previousTank.method_10550("Tank") == tank + 1 && (fluid.isEmpty() || old.isEmpty() || fluid.isFluidEqual(old))) { found = previousTank; break; }
                }
                // An empty tank keeps the last remembered fluid, so refilling it with the same
                // fluid keeps its history while a different fluid resets it.
                item.method_10566("HistoryFluid", fluid.isEmpty() ? found.method_10562("HistoryFluid").method_10553() : fluid.saveOptional(level.method_30349()));
                appendHistory(item, found, item.method_10537("Amount"));
            }
            values.add(item);
        }
        data.method_10566("Tanks", values); return data;
    }

    @Override public void configure(IGuiComponentRegistry registry, IPanel panel, ModuleSettings settings) {
        addStyle(registry, panel, settings);
        settings.addNumber(registry, panel, 2, "Tank", "First tank (1-based)", 1, 1, 9999);
        settings.addNumber(registry, panel, 3, "Rows", "Tanks shown", 2, 1, 8);
        // A two-way text choice bound to the "Buckets" flag, showing 0 for millibuckets and 1 for
        // buckets; clicking toggles it.
        panel.add(registry.textChoice(0.3, 4, 7.2, 0.85).name("setting_Buckets").scale(0.48F).addText("Units: Millibuckets (mB)").addText("Units: Buckets (B)").getter(p -> settings.flag("Buckets", false) ? 1 : 0).hitEvent((c, p, e, x, y) -> settings.toggle(p, e, "Buckets", false)));
        settings.addToggle(registry, panel, 5, "Capacity", "Show capacity", true);
        settings.addColorButton(registry, panel, 6);
    }
}
