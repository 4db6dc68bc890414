/*
 * Draws the fluid and energy display modules onto a canvas from each module's snapshot tag, with
 * per-item options (flags, colour, chart mode) read from the module's stack. init registers the
 * two renderers by module type. Each renderer draws a titled panel and then shows either a status
 * message or stacked text readings, ending with an optional chart. Fluid display names are cached
 * per module in a weak map and rebuilt only when the module's snapshot version changes. chart
 * draws a fill bar in mode 1, a 32-slot history bar chart in mode 2, and nothing otherwise.
 */
package mcjty.ariente.display.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import mcjty.ariente.display.FluidDisplayModule;
import mcjty.ariente.display.InstalledModule;
import mcjty.ariente.display.ResourceDisplayModule;
import mcjty.ariente.setup.Registration;
import mcjty.lib.varia.FluidStack;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_310;

public class ResourceDisplayRenderers {

    private static final int WHITE = 0x00e8faff;
    private static final int CYAN = 0x0083eaff;
    /**
     * Keyed weakly by module, so a cached entry does not keep a discarded module alive; values
     * pair the names with the snapshot version they were built from.
     */
    private static final Map<InstalledModule, FluidNames> FLUID_NAMES = new WeakHashMap<>();

    public static void init() {
        // Must run before any of these module types is rendered, since the renderers are only
        // reachable through this registration.
        DisplayModuleRenderers.register(Registration.DISPLAY_FLUIDS.get().type(), ResourceDisplayRenderers::fluids);
        DisplayModuleRenderers.register(Registration.DISPLAY_FE.get().type(), ResourceDisplayRenderers::energy);
    }

    private static boolean status(DisplayCanvas canvas, class_2487 data, int width) {
        // A Status entry replaces all readings: true tells the caller to return right after the
        // header panel.
        if (data.method_10545("Status")) {
            canvas.text(data.method_10558("Status"), 6, 20, 0x00ffbc7a, .6f, width - 12);
            return true;
        }
        return false;
    }

    private static int color(class_1799 stack) {
        // Yields only the colour bits; chart adds the opaque alpha byte itself.
        return ResourceDisplayModule.number(stack, "Color", 0x00b8f4ff, 0, 0xffffff);
    }

    private static String percentage(long amount, long capacity) {
        // A capacity of zero or below gives n/a instead of dividing by zero; 250 of 1000 gives
        // "25.0%", and Locale.ROOT keeps the dot separator.
        return capacity <= 0 ? "n/a" : String.format(Locale.ROOT, "%.1f%%", 100D * amount / capacity);
    }

    private static String energyAmount(long amount, class_1799 stack) {
        // Compact defaults to on and uses the shared short amount format; off prints every digit.
        return (ResourceDisplayModule.flag(stack, "Compact", true) ? DisplayModuleRenderers.amount(amount) : Long.toString(amount)) + " FE";
    }

    private static String fluidAmount(long amount, class_1799 stack) {
        // With Buckets on, 1500 mB prints as "1.500 B"; otherwise the raw millibucket count is
        // shown.
        return ResourceDisplayModule.flag(stack, "Buckets", false) ? String.format(Locale.ROOT, "%.3f B", amount / 1000D) : amount + " mB";
    }

    private static void energy(DisplayCanvas canvas, InstalledModule module) {
        class_2487 data = module.snapshot();
        class_1799 stack = module.stack();
        int width = module.size().width();
        DisplayModuleRenderers.panel(canvas, module, "FE / " + data.method_10558("Name"));
        if (status(canvas, data, width)) {
            return;
        }

        // Lines start at y 20 and each enabled line pushes the next 10 down, so the chart lands 2
        // below whatever was last drawn.
        int y = 20;
        canvas.text("Stored " + energyAmount(data.method_10537("Amount"), stack), 6, y, WHITE, .65f, width - 12);
        y += 10;
        if (ResourceDisplayModule.flag(stack, "Capacity", true)) {
            canvas.text("Capacity " + energyAmount(data.method_10537("Capacity"), stack), 6, y, WHITE, .65f, width - 12);
            y += 10;
        }
        if (ResourceDisplayModule.flag(stack, "Percent", true)) {
            canvas.text("Filled " + percentage(data.method_10537("Amount"), data.method_10537("Capacity")), 6, y, CYAN, .65f, width - 12);
            y += 10;
        }
        if (ResourceDisplayModule.flag(stack, "Rate", false)) {
            // Rate is optional in the snapshot; %+ forces a sign, so 12.5 prints "+12.5 FE/t" and
            // -3 prints "-3.0 FE/t".
            canvas.text("Net " + (data.method_10545("Rate") ? String.format(Locale.ROOT, "%+.1f FE/t", data.method_10574("Rate")) : "n/a"), 6, y, WHITE, .65f, width - 12);
            y += 10;
        }
        chart(canvas, data, stack, 6, y + 2, width - 12);
    }

    private static void fluids(DisplayCanvas canvas, InstalledModule module) {
        class_2487 data = module.snapshot();
        class_1799 stack = module.stack();
        int width = module.size().width();
        DisplayModuleRenderers.panel(canvas, module, "FLUID / " + data.method_10558("Name"));
        if (status(canvas, data, width)) {
            return;
        }

        // 10 = compound tag type
        class_2499 tanks = data.method_10554("Tanks", 10);
        FluidNames saved = FLUID_NAMES.get(module);
        // Names are resolved once per snapshot version rather than on every frame; a missing cache
        // entry or any version mismatch triggers a full rebuild.
        if (saved == null || saved.version() != module.snapshotVersion()) {
            List<String> names = new ArrayList<>();
            for (int i = 0; i < tanks.size(); i++) {
                // Each tank's Fluid tag is parsed against the current client world's registries;
                // an empty stack is labelled "Empty".
                FluidStack fluid = FluidStack.parseOptional(class_310.method_1551().field_1687.method_30349(), tanks.method_10602(i).method_10562("Fluid"));
                names.add(fluid.isEmpty() ? "Empty" : fluid.getDisplayName().getString());
            }
            saved = new FluidNames(module.snapshotVersion(), names);
            FLUID_NAMES.put(module, saved);
        }
        // Shows at most as many tanks as the stack's row count allows; the names list holds one
        // entry per tank, so get(i) stays in range.
        for (int i = 0; i < Math.min(tanks.size(), FluidDisplayModule.rows(stack)); i++) {
            class_2487 tank = tanks.method_10602(i);
            // Rows are spaced by the stack's row height; with a height of 32, the second tank's
            // title sits at y 52.
            int y = 20 + i * FluidDisplayModule.rowHeight(stack);
            canvas.text("Tank " + tank.method_10550("Tank") + "/" + data.method_10550("TankCount") + ": " + saved.names().get(i), 6, y, CYAN, .6f, width - 12);
            String amount = fluidAmount(tank.method_10537("Amount"), stack);
            if (ResourceDisplayModule.flag(stack, "Capacity", true)) {
                amount += " / " + fluidAmount(tank.method_10537("Capacity"), stack);
            }
            amount += " (" + percentage(tank.method_10537("Amount"), tank.method_10537("Capacity")) + ")";
            canvas.text(amount, 6, y + 10, WHITE, .55f, width - 12);
            // The tank tag itself feeds the chart, so Amount, Capacity and History come from that
            // tank rather than from the whole snapshot.
            chart(canvas, tank, stack, 6, y + 21, width - 12);
        }
    }

    private static void chart(DisplayCanvas canvas, class_2487 data, class_1799 stack, int x, int y, int width) {
        int mode = ResourceDisplayModule.mode(stack);
        // Forces full alpha so the configured colour always draws opaque.
        int color = 0xff000000 | color(stack);
        if (mode == 1) {
            long capacity = data.method_10537("Capacity");
            // The fraction is capped at 1 and is 0 when capacity is not positive; 750 of 1000
            // fills 75% of the width.
            float fraction = capacity <= 0 ? 0F : (float) Math.min(1D, data.method_10537("Amount") / (double) capacity);
            canvas.fill(x, y, width, 5, 0xff183748);
            canvas.fill(x, y, width * fraction, 5, color);
        } else if (mode == 2) {
            long[] history = data.method_10565("History");
            // The scale is at least 1 and at least the capacity, and it grows to the largest
            // reading, so no bar exceeds 30 and there is no division by zero.
            long max = Math.max(1, data.method_10537("Capacity"));
            for (long value : history) {
                max = Math.max(max, value);
            }
            canvas.poses().method_22903();
            // Grid lines are nudged back slightly in depth so the bars draw over them; the
            // push/pop pair keeps the shift from reaching later fills.
            canvas.poses().method_22904(0, 0, -.01D);
            // Four guide lines at offsets 0, 10, 20 and 30, matching the 30-unit chart height.
            for (int line = 0; line <= 3; line++) {
                canvas.fill(x, y + line * 10, width, .4F, 0x304daac2);
            }
            canvas.poses().method_22909();
            for (int i = 0; i < history.length; i++) {
                float height = 30F * history[i] / max;
                // History fills the rightmost slots of 32: with 8 readings the first bar sits in
                // slot 24; bars keep a 0.7 gap and at least 0.5 height.
                canvas.fill(x + (32 - history.length + i) * width / 32F, y + 30 - height, width / 32F - .7F, Math.max(.5F, height), color);
            }
            // The label is placed in the last 52 units of the chart width.
            canvas.text("32 readings", x + width - 52, y + 32, CYAN, .45f, 52);
        }
    }

    private record FluidNames(int version, List<String> names) {
    }
}
