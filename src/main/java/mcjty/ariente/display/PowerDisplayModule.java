/*
 * Implements the power display module: it reads settings from the module item's config tag, sizes
 * the panel from the enabled rows and the style, and turns a linked block into a fresh tag of
 * power figures on each call to sample. Sampling resolves the link and redirects a linked negarite
 * or posirite tank to the block under its stack. It then fills Name and Available, plus Usage,
 * Output and Fuel where the block supports them. In History style it extends the History array of
 * the tag passed as current, so the history only grows when the previous result is passed back.
 * configure builds the holographic controls that write the same keys that flag and mode read.
 */
package mcjty.ariente.display;

import java.util.HashSet;
import java.util.Set;

import mcjty.ariente.blocks.generators.NegariteGeneratorTile;
import mcjty.ariente.blocks.generators.NegariteTankTile;
import mcjty.ariente.blocks.generators.PosiriteGeneratorTile;
import mcjty.ariente.blocks.generators.PosiriteTankTile;
import mcjty.ariente.power.IPowerBlob;
import mcjty.ariente.power.IPowerReceiver;
import mcjty.ariente.power.IPowerUser;
import mcjty.ariente.power.PowerSystem;
import mcjty.ariente.power.PowerType;
import mcjty.hologui.api.IGuiComponentRegistry;
import mcjty.hologui.api.components.IPanel;
import mcjty.hologui.api.components.ITextChoice;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_3532;

public class PowerDisplayModule implements DisplayModuleType {

    /**
     * Labels for the three styles, in the order of the Mode values 0, 1 and 2 that configure
     * cycles through.
     */
    private static final String[] MODES = {"Numbers", "Meter", "History"};

    @Override
    public String title() {
        return "POWER MODULE";
    }

    /**
     * Returns def only when the key is absent, so a stored false overrides a true default.
     */
    public static boolean flag(class_1799 stack, String name, boolean def) {
        class_2487 tag = DisplayModuleItem.config(stack);
        return tag.method_10545(name) ? tag.method_10577(name) : def;
    }

    public static int mode(class_1799 stack) {
        // A missing Mode reads as 0 (Numbers), because the tag's int getter yields zero for absent
        // keys; stored values are clamped to 0..2.
        return class_3532.method_15340(DisplayModuleItem.config(stack).method_10550("Mode"), 0, 2);
    }

    @Override
    public Size size(class_1799 stack) {
        // One text row per enabled line; Available and Usage default on, Output and Fuel default
        // off.
        int rows = (flag(stack, "Available", true) ? 1 : 0) +
                (flag(stack, "Usage", true) ? 1 : 0) +
                (flag(stack, "Output", false) ? 1 : 0) +
                (flag(stack, "Fuel", false) ? 1 : 0);
        // Numbers style is 64 wide and the other two are 128. Height is 24, plus 10 per row (at
        // least one), plus 12 for Meter or 40 for History. With the default rows, Numbers gives 64
        // by 24+20 = 44, and History gives 128 by 84.
        return new Size(mode(stack) == 0 ? 64 : 128,
                24 + Math.max(1, rows) * 10 + (mode(stack) == 0 ? 0 : mode(stack) == 1 ? 12 : 40));
    }

    @Override
    public boolean canLink(class_1937 level, class_2338 pos, class_2350 side) {
        // Accepts power blobs, receivers, users and either tank type; tanks qualify because sample
        // redirects them to the block beneath their stack.
        class_2586 tile = level.method_8321(pos);
        return tile instanceof IPowerBlob || tile instanceof IPowerReceiver ||
                tile instanceof IPowerUser || tile instanceof NegariteTankTile || tile instanceof PosiriteTankTile;
    }

    @Override
    public class_2487 sample(class_1937 level, class_1799 stack, class_2487 current) {
        // An unresolved link yields a tag holding only the link's status text.
        ModuleLink link = ModuleLink.resolve(level, stack);
        class_2487 result = new class_2487();
        if (link.tile() == null) {
            result.method_10582("Status", link.status());
            return result;
        }

        class_2586 tile = link.tile();
        class_1937 targetLevel = link.level();
        // A linked tank is followed down the stack to the block below it
        if (tile instanceof NegariteTankTile || tile instanceof PosiriteTankTile) {
            boolean negarite = tile instanceof NegariteTankTile;
            // The walk starts on the tank itself and steps down through tanks of the same kind. It
            // stops at the first other block, which may be a tank of the other kind, or at a
            // position that fails the level check.
            class_2338 cursor = tile.method_11016();
            while (targetLevel.method_22340(cursor) && (negarite ? targetLevel.method_8321(cursor) instanceof NegariteTankTile
                    : targetLevel.method_8321(cursor) instanceof PosiriteTankTile)) {
                cursor = cursor.method_10074();
            }
            // If the walk stopped at a position failing the level check, there is no target, and
            // the status below is reported.
            tile = targetLevel.method_22340(cursor) ? targetLevel.method_8321(cursor) : null;
        }
        // Only power-capable blocks get figures; anything else, including whatever sits under a
        // tank stack, reports a status instead.
        if (!(tile instanceof IPowerBlob || tile instanceof IPowerReceiver || tile instanceof IPowerUser)) {
            result.method_10582("Status", "No connected generator");
            return result;
        }

        // Name is the translated display name of the target's block.
        result.method_10582("Name", targetLevel.method_8320(tile.method_11016()).method_26204().method_9518().getString());
        // A blob reports the summed negarite and posirite totals of its own network; a negative
        // cable id means it has no network and counts as zero.
        if (tile instanceof IPowerBlob blob) {
            PowerSystem system = PowerSystem.getPowerSystem(targetLevel);
            long negarite = blob.getCableId() < 0 ? 0 : system.getTotalPower(blob.getCableId(), PowerType.NEGARITE);
            long posirite = blob.getCableId() < 0 ? 0 : system.getTotalPower(blob.getCableId(), PowerType.POSIRITE);
            result.method_10544("Available", negarite + posirite);
        } else {
            // Other power blocks report what their neighbouring cables offer, as computed by
            // availableFlux.
            result.method_10544("Available", availableFlux(targetLevel, tile.method_11016()));
        }

        // Usage is written only for power users, so the History choice below can fall through to
        // Output or Available.
        if (tile instanceof IPowerUser user) {
            result.method_10544("Usage", user.getUsingPower());
        }

        // Generators additionally report Output and the remaining fuel ticks.
        boolean hasFuel = tile instanceof NegariteGeneratorTile || tile instanceof PosiriteGeneratorTile;
        if (hasFuel) {
            boolean negarite = tile instanceof NegariteGeneratorTile;
            boolean working = negarite ? ((NegariteGeneratorTile) tile).isWorking() :
                    ((PosiriteGeneratorTile) tile).isWorking();
            int fuel = negarite ? ((NegariteGeneratorTile) tile).getFuelTicks() :
                    ((PosiriteGeneratorTile) tile).getFuelTicks();
            // Output scales with the number of matching tanks stacked on top
            int tanks = 0;
            class_2338 cursor = tile.method_11016().method_10084();
            while (targetLevel.method_22340(cursor) && (negarite ? targetLevel.method_8321(cursor) instanceof NegariteTankTile
                    : targetLevel.method_8321(cursor) instanceof PosiriteTankTile)) {
                tanks++;
                cursor = cursor.method_10084();
            }
            // Output is 1000 per stacked tank while the generator works, else 0; three tanks on a
            // working generator give 3000.
            result.method_10544("Output", working ? tanks * 1000L : 0L);
            result.method_10569("Fuel", fuel);
        }

        // History style picks Usage when its row is enabled and the value exists, else Output,
        // else Available, which both branches above always write.
        if (mode(stack) == 2) {
            long value = flag(stack, "Usage", true) && result.method_10545("Usage") ? result.method_10537("Usage") :
                    result.method_10545("Output") ? result.method_10537("Output") : result.method_10537("Available");
            long[] source = current.method_10565("History");
            // The new array holds at most 32 samples: the newest kept values of the previous
            // History, with the new value at the end. With 32 previous values, 31 are kept and the
            // oldest drops; with a missing or empty array, the result has length 1.
            long[] history = new long[Math.min(32, source.length + 1)];
            int kept = Math.min(source.length, history.length - 1);
            System.arraycopy(source, source.length - kept, history, 0, kept);
            history[history.length - 1] = value;
            result.method_10564("History", history);
        }
        return result;
    }

    /**
     * Sums network power from blobs on all six sides that can send power and have a network,
     * counting each cable id once so that two faces on one network are not added twice. The cable
     * colour picks which totals count: NEGARITE or POSIRITE adds one type, COMBINED adds both, and
     * any other colour adds nothing. The smaller of the two sums is returned, so a block next to
     * only negarite cables gets 0.
     */
    private static long availableFlux(class_1937 level, class_2338 pos) {
        PowerSystem system = PowerSystem.getPowerSystem(level);
        Set<Integer> counted = new HashSet<>();
        long negarite = 0;
        long posirite = 0;
        for (class_2350 side : class_2350.values()) {
            class_2338 near = pos.method_10093(side);
            if (level.method_22340(near) && level.method_8321(near) instanceof IPowerBlob blob &&
                    blob.canSendPower() && blob.getCableId() >= 0 && counted.add(blob.getCableId())) {
                switch (blob.getCableColor()) {
                    case NEGARITE -> negarite += system.getTotalPower(blob.getCableId(), PowerType.NEGARITE);
                    case POSIRITE -> posirite += system.getTotalPower(blob.getCableId(), PowerType.POSIRITE);
                    case COMBINED -> {
                        negarite += system.getTotalPower(blob.getCableId(), PowerType.NEGARITE);
                        posirite += system.getTotalPower(blob.getCableId(), PowerType.POSIRITE);
                    }
                    default -> {
                    }
                }
            }
        }
        return Math.min(negarite, posirite);
    }

    @Override
    public void configure(IGuiComponentRegistry r, IPanel panel, ModuleSettings settings) {
        // Clicking cycles Mode through 0, 1, 2 and back to 0; the getter clamps, so an
        // out-of-range stored value still shows a valid label.
        ITextChoice choice = r.textChoice(0.3, 1, 7.2, 0.85).name("setting_Mode").scale(0.5F)
                .getter(player -> class_3532.method_15340(settings.number("Mode", 0), 0, 2))
                .hitEvent((c, player, entity, x, y) -> settings.setNumber(player, entity, "Mode", (settings.number("Mode", 0) + 1) % 3));
        // Labels are added in MODES order so each index matches its Mode value.
        for (String mode : MODES) {
            choice.addText("Style: " + mode);
        }
        panel.add(choice);
        // These toggles use the same keys and defaults that flag reads in size and sample.
        settings.addToggle(r, panel, 2, "Available", "Network flux", true);
        settings.addToggle(r, panel, 3, "Usage", "Consumption / tick", true);
        settings.addToggle(r, panel, 4, "Output", "Generation / tick", false);
        settings.addToggle(r, panel, 5, "Fuel", "Fuel remaining", false);
        panel.add(r.text(0.3, 6.2, 8, 0.6).text("History: last 32 seconds of usage / output.").scale(0.35F));
    }
}
