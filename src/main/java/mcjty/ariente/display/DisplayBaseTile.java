/*
 * Holds the state of one wall-display segment: its height, appearance, settings revision and
 * installed modules. It keeps every base in a DisplayGeometry row in agreement on height,
 * appearance and revision. Placement, configure and the first server tick each copy one set of
 * values to the whole row and call changed() on every base. Each successful module install, move,
 * reconfigure or removal also ends in changed(), which bumps layoutVersion, and applyReadings
 * ignores readings tagged with an older layout. The server tick refreshes modules near a player
 * and broadcasts them by index. The same write/read pair serves world saves and client sync, and
 * only sync adds the layout version.
 */
package mcjty.ariente.display;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import mcjty.ariente.Ariente;
import mcjty.ariente.blocks.ArienteBlockEntity;
import mcjty.ariente.gui.HoloGuiTools;
import mcjty.ariente.setup.Registration;
import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.api.IGuiComponentRegistry;
import mcjty.hologui.api.IGuiTile;
import mcjty.hologui.api.components.IPanel;
import mcjty.hologui.api.components.ITextChoice;
import mcjty.lib.blocks.BaseBlock;
import mcjty.lib.blocks.RotationType;
import mcjty.lib.builder.BlockBuilder;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_7225;

/**
 * One block-wide segment of a horizontally contiguous wall display. Every segment in a row has the same
 * height and surface.
 */
public class DisplayBaseTile extends ArienteBlockEntity implements IGuiTile {

    /**
     * Upper bound for the row height in blocks, used by the slider range, by clamping in read and
     * tickServer, and by the render box.
     */
    public static final int MAX_HEIGHT = 10;
    /**
     * Cap on modules loaded from one tag in read, which also keeps module indexes within the 32
     * bits of the requestReadings mask.
     */
    public static final int MAX_MODULES = 32;
    /** A one-pixel-thick selection volume. */
    public static final class_265 SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 1.0, 16.0);

    /** Loaded displays on the client. */
    public static final Set<DisplayBaseTile> LOADED = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Height in blocks, kept equal across the row and between 1 and MAX_HEIGHT.
     */
    private int height = 1;
    /**
     * Settings revision shared by the row; the base with the highest value supplies the settings
     * when the row is merged.
     */
    private long revision;
    /**
     * Starts at a random value rather than zero, so two instances rarely share a layout version
     * and stale readings are unlikely to match by coincidence.
     */
    private long layoutVersion = UUID.randomUUID().getLeastSignificantBits();
    /**
     * Set until the first server tick merges the row; that merge clears it on every base in the
     * row, so one row merges once.
     */
    private boolean reconcile = true;
    private DisplayAppearance appearance = DisplayAppearance.DEFAULT;
    private final List<InstalledModule> modules = new ArrayList<>();
    /**
     * Game time before which requestReadings returns an empty mask; read resets it to 0.
     */
    private long nextDataRequest;

    public DisplayBaseTile(class_2338 pos, class_2680 state) {
        super(Registration.DISPLAY_BASE_TILE.get(), pos, state);
    }

    public static BaseBlock createBlock() {
        return new BaseBlock(new BlockBuilder()
                .properties(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9632(2.0F).method_22488())
                .tileEntitySupplier(DisplayBaseTile::new)) {
            @Override
            public RotationType getRotationType() {
                return RotationType.HORIZROTATION;
            }

            @Override
            public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
                return DisplayBaseTile.SHAPE;
            }
        };
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Only client-side instances are tracked; server bases never enter LOADED.
        if (field_11863.field_9236) {
            LOADED.add(this);
        }
    }

    public int getHeight() {
        return height;
    }

    public DisplayBackground background() {
        return appearance.type();
    }

    public DisplayAppearance appearance() {
        return appearance;
    }

    public List<InstalledModule> modules() {
        return Collections.unmodifiableList(modules);
    }

    @Override
    public void onBlockPlacedBy(class_1937 level, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        if (level.field_9236) {
            return;
        }
        // Joining the wall inherits the established row instead of blindly forming a one-base display.
        List<DisplayBaseTile> row = DisplayGeometry.row(this);
        // With an empty row the height falls back to 1, and the revision below falls back to 0.
        int rowHeight = row.stream().mapToInt(DisplayBaseTile::getHeight).max().orElse(1);
        // Surface settings come from the left neighbour first, then the right one; a base with no
        // neighbours keeps its own appearance.
        DisplayBaseTile surfaceSource = DisplayGeometry.neighbor(this, -1);
        if (surfaceSource == null) {
            surfaceSource = DisplayGeometry.neighbor(this, 1);
        }
        DisplayAppearance sharedAppearance = surfaceSource == null ? appearance : surfaceSource.appearance;
        long sharedRevision = row.stream().mapToLong(base -> base.revision).max().orElse(0);
        for (DisplayBaseTile base : row) {
            base.height = rowHeight;
            base.appearance = sharedAppearance;
            base.revision = sharedRevision;
            base.changed();
        }
    }

    /** Bumps the layout version, marks the base dirty and sends a block update to clients. */
    public void changed() {
        layoutVersion = layoutVersion + 1;
        method_5431();
        field_11863.method_8413(field_11867, method_11010(), method_11010(), 2);
    }

    private void configure(class_1657 player, int newHeight, DisplayAppearance newAppearance) {
        List<DisplayBaseTile> row = DisplayGeometry.row(this);
        for (DisplayBaseTile base : row) {
            // A module blocks the change when its bottom edge, y plus its height, passes newHeight
            // * PIXELS - SNAP; the whole row is checked before anything is written, so a refusal
            // leaves every base untouched.
            if (base.modules.stream().anyMatch(module -> module.y() + module.size().height() > newHeight * DisplayGeometry.PIXELS - DisplayGeometry.SNAP)) {
                player.method_7353(class_2561.method_43470("Remove modules below the new display height first."), true);
                return;
            }
        }
        // The new revision is above every revision in the row and at least the current game time,
        // e.g. time 500 with a highest revision of 700 gives 701, while time 900 gives 900.
        long shared = Math.max(field_11863.method_8510(), row.stream().mapToLong(base -> base.revision).max().orElse(0) + 1);
        for (DisplayBaseTile base : row) {
            base.revision = shared;
            base.height = newHeight;
            base.appearance = newAppearance;
            base.changed();
        }
    }

    public boolean install(class_1657 player, class_1268 hand, DisplayGeometry.Hit hit) {
        class_1799 held = player.method_5998(hand);
        // Needs a display module item that fits at the snapped hit position; anything else returns
        // false and leaves the stack alone.
        if (held.method_7909() instanceof DisplayModuleItem item
                && DisplayGeometry.canPlace(this, item.type().size(held), hit.snapX(), hit.snapY())) {
            InstalledModule module = new InstalledModule(held, hit.snapX(), hit.snapY());
            // Refreshed once here so a new module has data before the next periodic refresh.
            module.refresh(field_11863);
            modules.add(module);
            // The held stack shrinks by one unless the player is in creative mode.
            if (!player.method_31549().field_7477) {
                held.method_7934(1);
            }
            changed();
            return true;
        }
        return false;
    }

    public void removeModule(class_1657 player, InstalledModule module) {
        if (modules.remove(module)) {
            // A copy goes back to the player, and is dropped at the player if the inventory takes
            // none of it.
            class_1799 stack = module.stack().method_7972();
            if (!player.method_31548().method_7394(stack)) {
                player.method_7328(stack, false);
            }
            changed();
        }
    }

    public InstalledModule findModule(UUID id) {
        return modules.stream().filter(module -> module.id().equals(id)).findFirst().orElse(null);
    }

    /**
     * Move an existing module to a position on this base or on another base of the same screen.
     */
    public boolean moveModule(class_1657 player, InstalledModule module, DisplayBaseTile target, int x, int y) {
        // Refuses unless the module belongs to this base and both bases are live, loaded, still at
        // their positions and modifiable by a non-spectator player in this world; the target must
        // also be on the same screen and have room, with the moved module's own space ignored.
        if (!modules.contains(module) || method_11015() || target == null || target.method_11015()
                || player.method_7325() || player.method_37908() != field_11863
                || !field_11863.method_22340(field_11867) || field_11863.method_8321(field_11867) != this
                || !field_11863.method_22340(target.method_11016()) || field_11863.method_8321(target.method_11016()) != target
                || !field_11863.method_8505(player, field_11867) || !field_11863.method_8505(player, target.method_11016())
                || !DisplayGeometry.sameScreen(this, target)
                || !DisplayGeometry.canPlace(target, module.size(), x, y, module)) {
            return false;
        }
        // A drop on the module's current spot succeeds without marking anything changed.
        if (target == this && module.x() == x && module.y() == y) {
            return true;
        }
        InstalledModule moved = module.moved(x, y);
        // Within one base the module keeps its index; across bases it is appended to the target,
        // and both bases are marked changed.
        if (target == this) {
            modules.set(modules.indexOf(module), moved);
        } else {
            modules.remove(module);
            target.modules.add(moved);
            target.changed();
        }
        changed();
        return true;
    }

    public boolean configureModule(class_1657 player, UUID id, Consumer<class_2487> edit) {
        InstalledModule module = findModule(id);
        // Rejects unknown ids, removed bases, spectators, other worlds and players farther than 24
        // blocks, since the squared distance is compared to 576.
        if (module == null || method_11015() || player.method_7325() || player.method_37908() != field_11863
                || player.method_5649(field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5, field_11867.method_10260() + 0.5) > 24 * 24
                || !field_11863.method_8505(player, field_11867)) {
            return false;
        }
        // The edit is applied to a copy, so the installed stack only changes once the replacement
        // passes the fit check.
        class_1799 stack = module.stack().method_7972();
        DisplayModuleItem.editConfig(stack, edit);
        InstalledModule replacement = module.reconfigured(stack);
        // The new configuration may change the module's size, so the fit is checked again,
        // ignoring the old module's own space.
        boolean kept = DisplayGeometry.canPlace(this, replacement.size(), replacement.x(), replacement.y(), module);
        if (kept) {
            // The module type decides, from the old and new stacks, whether the new configuration
            // needs fresh data now.
            if (replacement.type().refreshOnConfiguration(module.stack(), stack)) {
                replacement.refresh(field_11863);
            }
            modules.set(modules.indexOf(module), replacement);
        } else {
            // A module that no longer fits leaves the display, and its edited stack goes to the
            // player or drops at the player.
            modules.remove(module);
            if (!player.method_31548().method_7394(stack)) {
                player.method_7328(stack, false);
            }
            player.method_7353(class_2561.method_43470("The module no longer fits and has been returned to you."), true);
        }
        // Called in both branches because the module list changed either way; the return value
        // tells the caller whether the module stayed.
        changed();
        return kept;
    }


    public void tickServer() {
        // On the first tick the whole row agrees on the newest settings and a height that fits all modules.
        if (reconcile) {
            reconcile = false;
            List<DisplayBaseTile> row = DisplayGeometry.row(this);
            // The base with the highest revision is the source; with equal revisions the
            // comparator's max decides.
            DisplayBaseTile source = row.stream().max(Comparator.comparingLong(base -> base.revision)).orElse(this);
            int requiredHeight = row.stream().flatMap(base -> base.modules.stream())
                    .mapToInt(module -> (module.y() + module.size().height() + 67) / 64).max().orElse(1);
            // The row grows to fit its modules but never shrinks below the source's height, and it
            // never goes past MAX_HEIGHT.
            int mergedHeight = Math.min(MAX_HEIGHT, Math.max(source.height, requiredHeight));
            for (DisplayBaseTile base : row) {
                base.reconcile = false;
                // Only bases that differ are marked changed, so an already consistent row sends no
                // updates.
                if (base.height != mergedHeight || !base.appearance.equals(source.appearance)
                        || base.revision != source.revision) {
                    base.height = mergedHeight;
                    base.appearance = source.appearance;
                    base.revision = source.revision;
                    base.changed();
                }
            }
        }
        if (modules.isEmpty()) return;

        // Runs on one tick in 20, offset by a position-derived value so neighbouring bases spread
        // their refreshes over different ticks.
        if (Math.floorMod(field_11863.method_8510() + field_11867.method_10063(), 20) != 0) return;
        class_1657 observer = field_11863.method_18459(field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5,
                field_11867.method_10260() + 0.5, 64.0, false);
        if (observer == null) {
            return;
        }
        // This is a squared distance, so it is compared with range * range, e.g. a range of 16
        // admits up to 256.
        double distance = observer.method_5707(class_243.method_24953(field_11867));
        for (int index = 0; index < modules.size(); index++) {
            InstalledModule module = modules.get(index);
            int range = module.type().observationDistance();
            // Each module uses its own observation distance, and the broadcast names it by its
            // index in this list.
            if (distance <= range * range) {
                module.refresh(field_11863);
                DisplayDataSender.broadcast(this, index);
            }
        }
    }

    @Override
    public void onReplaced(class_1937 level, class_2338 pos, class_2680 state, class_2680 replacement) {
        // Nothing is dropped on the client or when the block stays the same with the same value
        // for that property, which is a state change rather than a removal.
        if (level.field_9236 || state.method_27852(replacement.method_26204()) && state.method_11654(class_2741.field_12481) == replacement.method_11654(class_2741.field_12481)) {
            return;
        }
        // Drop the modules of this base and any module of a base to the left that extends over this one.
        for (InstalledModule module : modules) {
            class_1264.method_5449(level, pos.method_10263() + 0.5, pos.method_10264() + 0.2, pos.method_10260() + 0.5, module.stack().method_7972());
        }
        modules.clear();
        // Walks at most 8 bases to the left and stops at the first gap, since a module from
        // further away cannot reach this base.
        for (int offset = -1; offset >= -8; offset--) {
            DisplayBaseTile owner = DisplayGeometry.neighbor(this, offset);
            if (owner == null) break;
            // Module x counts pixels from the owner's left edge, so this base starts at distance *
            // PIXELS; e.g. an owner two bases left loses modules whose right edge passes 2 *
            // PIXELS.
            int cut = -offset * DisplayGeometry.PIXELS;
            // The result is collected first, so the owner's list is not modified while it is being
            // filtered.
            List<InstalledModule> displaced = owner.modules.stream().filter(module -> module.x() + module.size().width() > cut).toList();
            for (InstalledModule module : displaced) {
                class_1264.method_5449(level, pos.method_10263() + 0.5, pos.method_10264() + 0.2, pos.method_10260() + 0.5, module.stack().method_7972());
            }
            if (owner.modules.removeAll(displaced)) {
                owner.changed();
            }
        }
    }

    @Override
    public class_1269 onBlockActivated(class_2680 state, class_1657 player, class_1268 hand, class_3965 result) {
        Ariente.guiHandler.openHoloGui(field_11863, field_11867, player);
        return class_1269.field_5812;
    }

    @Override
    public IGuiComponent<?> createGui(String tag, IGuiComponentRegistry registry) {
        // Per-module settings tags get their own GUI; every other tag builds the main panel, and
        // "surface-color" swaps in the colour picker.
        if (ModuleSettings.isInstalledTag(tag)) {
            return ModuleSettings.createInstalled(this, tag, registry);
        }
        IPanel panel = HoloGuiTools.createPanelWithHelp(registry, class_2960.method_60655("ariente", "construction/displays"));
        if ("surface-color".equals(tag)) {
            panel.add(registry.text(0.3, 0, 8, 1).text("SURFACE COLOR").scale(0.65f).color(0x76eaff));
            panel.add(registry.button(6.4, 0.1, 1.6, 0.65).name("color_close").text("Back")
                    .scale(0.4f).hitEvent((component, player, entity, x, y) -> entity.switchTag("default")));
            panel.add(registry.colorPicker(0.4, 1.0, 6.8, 5.4).name("color_picker")
                    .color(() -> appearance.color())
                    .selected((player, entity, color) -> {
                        // Picking a colour goes through configure, so the whole row takes the
                        // colour and gets a new revision.
                        configure(player, height, appearance.withColor(color));
                        entity.switchTag("default");
                    }));
            panel.add(registry.text(0.3, 7.4, 8, 0.5).text("Choose a hue, then select a shade.").scale(0.38f));
            return panel;
        }
        panel.add(registry.text(0.3, 0, 8, 1).text("HOLOGRAPHIC DISPLAY").scale(0.65f).color(0x76eaff));
        panel.add(registry.integerSlider(0.3, 1.5, 7.2, 1).name("display_height")
                .label("Height").range(1, MAX_HEIGHT).getter((player, entity) -> height)
                .changed((player, entity, newHeight) -> configure(player, newHeight, appearance)));
        ITextChoice choice = registry.textChoice(0.3, 3.0, 7.2, 0.85).name("background")
                .scale(0.5f).getter(player -> background().ordinal())
                .hitEvent((component, player, entity, x, y) -> configure(player, height, appearance.withType(background().next())));
        for (DisplayBackground type : DisplayBackground.values()) {
            choice.addText("Surface: " + type.title());
        }
        panel.add(choice);
        panel.add(registry.button(0.3, 4.15, 3.4, 0.85).name("surface_color").text("Color...")
                .scale(0.5f).swatch(() -> appearance.color())
                .hitEvent((component, player, entity, x, y) -> entity.switchTag("surface-color")));
        panel.add(registry.textChoice(4.1, 4.15, 3.4, 0.85).name("surface_border")
                .scale(0.45f).addText("Border: Off").addText("Border: On")
                .getter(player -> appearance.border() ? 1 : 0)
                .hitEvent((component, player, entity, x, y) ->
                        configure(player, height, appearance.withBorder(!appearance.border()))));
        // The transparency slider only shows for the transparent background.
        panel.add(registry.panel(0.3, 5.35, 7.2, 1).visible(() -> background() == DisplayBackground.TRANSPARENT)
                .add(registry.integerSlider(0.3, 5.35, 7.2, 1)
                        .name("surface_transparency").label("Transparency").suffix("%")
                        .range(0, 100).getter((player, entity) -> appearance.transparency())
                        .changed((player, entity, transparency) ->
                                configure(player, height, appearance.withTransparency(transparency)))));
        panel.add(registry.text(0.3, 6.8, 8, 0.5).text("Adjacent bases share these settings.").scale(0.35f));
        panel.add(registry.text(0.3, 7.4, 8, 0.5).text("Sneak + right click recovers a module.").scale(0.32f));
        return panel;
    }

    public void syncToClient() {
    }

    public long layoutVersion() {
        return layoutVersion;
    }

    /** Request missing values from modules currently within their configured observation distance. */
    public int requestReadings(class_1657 player) {
        // After a non-empty request, further calls return 0 for 100 ticks.
        if (field_11863.method_8510() < nextDataRequest) {
            return 0;
        }
        double distance = player.method_5707(field_11867.method_46558());
        int mask = 0;
        for (int index = 0; index < modules.size(); index++) {
            InstalledModule module = modules.get(index);
            int range = module.type().observationDistance();
            // A negative received snapshot version means the module has no data yet; bit i of the
            // mask stands for module i.
            if (module.receivedSnapshotVersion() < 0 && distance <= range * range) {
                mask |= 1 << index;
            }
        }
        if (mask != 0) {
            nextDataRequest = field_11863.method_8510() + 100;
        }
        return mask;
    }

    public void applyReadings(long layout, int moduleIndex, int version, class_2487 data) {
        // The layout must match, because module indexes can shift after a layout change and a
        // reading would otherwise reach the wrong module.
        if (layout == layoutVersion && moduleIndex >= 0 && moduleIndex < modules.size()) {
            modules.get(moduleIndex).receiveSnapshot(version, data);
        }
    }

    private void write(class_2487 tag, boolean clientSync, class_7225.class_7874 provider) {
        if (clientSync) {
            // The layout version is only sent to clients, so the world save keeps no layout
            // version.
            tag.method_10544("Layout", layoutVersion);
        }
        tag.method_10569("Height", height);
        tag.method_10544("Revision", revision);
        appearance.write(tag);
        class_2499 moduleTag = new class_2499();
        modules.forEach(module -> moduleTag.add(module.save(clientSync, provider)));
        tag.method_10566("Modules", moduleTag);
    }

    private void read(class_2487 tag, class_7225.class_7874 provider) {
        if (tag.method_10545("Layout")) {
            layoutVersion = tag.method_10537("Layout");
        }
        revision = tag.method_10537("Revision");
        // A missing height reads as 1 and an out-of-range one is clamped into 1..MAX_HEIGHT.
        height = tag.method_10545("Height") ? class_3532.method_15340(tag.method_10550("Height"), 1, MAX_HEIGHT) : 1;
        appearance = DisplayAppearance.read(tag);
        // A copy of the old list, so snapshots survive the clear that follows.
        List<InstalledModule> previous = List.copyOf(modules);
        modules.clear();
        nextDataRequest = 0;
        class_2499 moduleTag = tag.method_10554("Modules", 10);
        // Entries past MAX_MODULES are ignored, and entries that fail to load are skipped.
        for (int i = 0; i < Math.min(MAX_MODULES, moduleTag.size()); i++) {
            InstalledModule module = InstalledModule.load(moduleTag.method_10602(i), provider);
            if (module != null) {
                // On the client a reloaded module keeps the snapshot of the old module with the
                // same id, so a block update does not blank its readings.
                if (field_11863 != null && field_11863.field_9236) {
                    previous.stream().filter(old -> old.id().equals(module.id()))
                            .findFirst().ifPresent(module::retainSnapshot);
                }
                modules.add(module);
            }
        }
    }

    @Override
    public void method_11007(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11007(tag, provider);
        write(tag, false, provider);
    }

    @Override
    public void method_11014(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11014(tag, provider);
        read(tag, provider);
    }

    @Override
    public void saveClientDataToNBT(class_2487 tag, class_7225.class_7874 provider) {
        write(tag, true, provider);
    }

    @Override
    public void loadClientDataFromNBT(class_2487 tag, class_7225.class_7874 provider) {
        read(tag, provider);
    }

    @Override
    public class_238 getRenderBoundingBox() {
        // Grows the box by 8 blocks sideways and MAX_HEIGHT upward and downward so that a wall
        // taller than one block stays drawn when only part of it is on screen.
        return new class_238(field_11867).method_1009(8, MAX_HEIGHT, 8);
    }
}
