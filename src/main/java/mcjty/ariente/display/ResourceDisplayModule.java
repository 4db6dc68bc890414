/*
 * Shared static helpers for display modules that keep their settings in the module item's config
 * tag. They provide clamped number and boolean readers, a style chooser that cycles Mode through
 * three values, and a way to append a value to a rolling History array of at most 32 longs.
 */
package mcjty.ariente.display;

import mcjty.hologui.api.IGuiComponentRegistry;
import mcjty.hologui.api.components.IPanel;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3532;

/** Small shared helpers for resource-style display modules. */
public abstract class ResourceDisplayModule implements DisplayModuleType {

    public static int number(class_1799 stack, String name, int def, int min, int max) {
        class_2487 tag = DisplayModuleItem.config(stack);
        // Falls back to def only when the key is absent, then clamps either value into min..max.
        return class_3532.method_15340(tag.method_10545(name) ? tag.method_10550(name) : def, min, max);
    }

    public static boolean flag(class_1799 stack, String name, boolean def) {
        class_2487 tag = DisplayModuleItem.config(stack);
        return tag.method_10545(name) ? tag.method_10577(name) : def;
    }

    public static int mode(class_1799 stack) {
        // Unlike a plain int read, a missing Mode defaults here to 1 (Meter).
        return number(stack, "Mode", 1, 0, 2);
    }

    protected static void addStyle(IGuiComponentRegistry r, IPanel panel, ModuleSettings settings) {
        panel.add(r.textChoice(0.3, 1, 7.2, 0.85).name("setting_Mode").scale(0.48F)
                .addText("Style: Numbers").addText("Style: Meter").addText("Style: History")
                .getter(player -> mode(settings.stack()))
                .hitEvent((c, player, entity, x, y) -> settings.setNumber(player, entity, "Mode", (mode(settings.stack()) + 1) % 3)));
    }

    protected static void appendHistory(class_2487 tag, class_2487 current, long value) {
        long[] source = current.method_10565("History");
        long[] history = new long[Math.min(32, source.length + 1)];
        // kept is one less than the new length. That means every old value when there are fewer
        // than 32, otherwise the newest 31, so a full array of 32 drops its oldest entry.
        int kept = history.length - 1;
        System.arraycopy(source, source.length - kept, history, 0, kept);
        history[history.length - 1] = value;
        tag.method_10564("History", history);
    }
}
