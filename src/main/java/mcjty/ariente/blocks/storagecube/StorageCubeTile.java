/*
 * Server-side logic for a storage block whose slot count comes from its block state and which can
 * be locked and unlocked with a key card. Lock state gates the item handler, the GUI and every
 * viewer request. Each open hologram GUI subscribes as a Viewer and must keep renewing itself;
 * tickServer drops stale viewers and pushes slot diffs tracked by a per-viewer snapshot and
 * revision counter. Client transfer and sort requests carry that revision and are dropped when it
 * is stale. Separately, tickServer rebuilds a weighted sample of at most PREVIEW_SIZE distinct
 * stacks that reaches clients through the client NBT methods.
 */
package mcjty.ariente.blocks.storagecube;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import mcjty.ariente.Ariente;
import mcjty.ariente.api.ICityAI;
import mcjty.ariente.api.ICityEquipment;
import mcjty.ariente.api.IStorageTile;
import mcjty.ariente.blocks.ArienteBlockEntity;
import mcjty.ariente.blocks.utility.ILockTarget;
import mcjty.ariente.gui.GuiHelp;
import mcjty.ariente.items.BlueprintItem;
import mcjty.ariente.items.ItemData;
import mcjty.ariente.items.KeyCardItem;
import mcjty.ariente.network.Packets;
import mcjty.ariente.recipes.BlueprintRecipeRegistry;
import mcjty.ariente.security.AreaLocks;
import mcjty.ariente.security.IKeyCardSlot;
import mcjty.ariente.setup.Registration;
import mcjty.ariente.sounds.ModSounds;
import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.api.IGuiComponentRegistry;
import mcjty.hologui.api.IGuiTile;
import mcjty.hologui.gui.HoloGuiEntity;
import mcjty.lib.blocks.BaseBlock;
import mcjty.lib.blocks.RotationType;
import mcjty.lib.builder.BlockBuilder;
import mcjty.lib.container.ContainerFactory;
import mcjty.lib.container.GenericItemHandler;
import mcjty.lib.container.IItemHandler;
import mcjty.lib.container.SlotDefinition;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

public class StorageCubeTile extends ArienteBlockEntity implements IGuiTile, ICityEquipment, IStorageTile, IKeyCardSlot, ILockTarget {
    /**
     * Capacity of the largest variant; the constructor gives the other variants a half or a
     * quarter of it.
     */
    public static final int MAX_SLOTS = 120;
    public static final int PREVIEW_SIZE = 16;

    private final GenericItemHandler items;
    /**
     * Open hologram sessions keyed by player UUID plus hologram entity id, so one player can have
     * several sessions open at once.
     */
    private final Map<ViewerKey, Viewer> viewers = new HashMap<>();

    private List<Preview> preview = List.of();
    /**
     * Set by item changes and cleared by updatePreview, which tickServer runs at most once every
     * 20 ticks.
     */
    private boolean previewDirty = true;
    /**
     * Number of distinct stacks found by the last updatePreview; above PREVIEW_SIZE, tickServer
     * resamples every 100 ticks even when nothing changed.
     */
    private int paletteSize;
    private boolean locked;
    private String keyId;
    private class_2960 lootTable;
    private boolean lootGenerated;

    public record Preview(class_1799 stack, int weight) {
    }

    public StorageCubeTile(class_2338 pos, class_2680 state) {
        super(Registration.HOLO_STORAGE_TILE.get(), pos, state);

        // HOLO_STORAGE_3 gets 120 slots, HOLO_STORAGE_2 gets 60, and any other state gets 30.
        int size = state.method_27852(Registration.HOLO_STORAGE_3.get()) ? MAX_SLOTS :
                state.method_27852(Registration.HOLO_STORAGE_2.get()) ? MAX_SLOTS / 2 : MAX_SLOTS / 4;
        items = new GenericItemHandler(this, new ContainerFactory(size)
                .box(SlotDefinition.generic().in().out(), 0, 0, 0, size, 1)) {
            @Override
            public class_1799 extractItem(int slot, int amount, boolean simulate) {
                // While locked, extraction yields class_1799.field_8037 and insertion hands back
                // the whole stack untouched, so automation can neither add nor remove items.
                return locked ? class_1799.field_8037 : super.extractItem(slot, amount, simulate);
            }

            @Override
            public class_1799 insertItem(int slot, class_1799 stack, boolean simulate) {
                return locked ? stack : super.insertItem(slot, stack, simulate);
            }

            @Override
            public boolean isItemValid(int slot, class_1799 stack) {
                return !locked && super.isItemValid(slot, stack);
            }

            @Override
            protected void onUpdate(int index, class_1799 stack) {
                // Any slot change both marks the block entity dirty for saving and flags the
                // preview for the next rebuild.
                StorageCubeTile.this.method_5431();
                previewDirty = true;
            }
        };
    }

    @Override
    public void onLoad() {
        super.onLoad();
        AreaLocks.loaded(this);
    }

    public static BaseBlock createBlock() {
        return new BaseBlock(new BlockBuilder()
                .properties(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(5, 30).method_22488())
                .tileEntitySupplier(StorageCubeTile::new)) {
            @Override
            public RotationType getRotationType() {
                return RotationType.NONE;
            }
        };
    }

    public GenericItemHandler getItems() {
        return items;
    }

    public class_2960 getLootTable() {
        return lootTable;
    }

    public void setLootTable(class_2960 lootTable) {
        this.lootTable = lootTable;
        method_5431();
    }

    public boolean hasGeneratedLoot() {
        return lootGenerated;
    }

    public void markLootGenerated() {
        this.lootGenerated = true;
        method_5431();
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public void setLocked(boolean locked) {
        // An unchanged value returns early, so viewers are not closed twice and no client update
        // is sent.
        if (this.locked == locked) {
            return;
        }
        this.locked = locked;
        // Locking on the server calls method_31472 on every subscribed viewer's HoloGuiEntity and
        // forgets all sessions; unlocking leaves the viewer map alone.
        if (locked && field_11863 != null && !field_11863.field_9236) {
            for (Viewer viewer : viewers.values()) {
                if (field_11863.method_8469(viewer.entityId) instanceof HoloGuiEntity holo) {
                    holo.method_31472();
                }
            }
            viewers.clear();
        }
        // Pushes the new flag to clients through saveClientDataToNBT.
        markDirtyClient();
    }

    public String getKeyId() {
        return keyId;
    }

    @Override
    public boolean canBeControlledBy(@Nullable String keyId) {
        // A null or blank key id lets any key, including null, control the cube.
        return this.keyId == null || this.keyId.isBlank() || this.keyId.equals(keyId);
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
        method_5431();
    }

    @Override
    public void acceptKeyCard(class_1799 stack) {
        // Runs only on the server; the sound plays for every card presented, and the lock toggles
        // only when the card's security tags contain this cube's key id.
        if (field_11863.field_9236) {
            return;
        }

        boolean accepted = KeyCardItem.getSecurityTags(stack).contains(keyId);
        field_11863.method_8396(null, field_11867, accepted ? ModSounds.buzzOk.get() : ModSounds.buzzError.get(), class_3419.field_15245, 1, 1);
        if (accepted) {
            setLocked(!locked);
        }
    }

    @Override
    public Map<String, Object> save() {
        return null;
    }

    @Override
    public void load(Map<String, Object> data) {
    }

    @Override
    public void setup(ICityAI cityAI, class_1937 world, boolean firstTime) {
        // Only the first setup fills loot, takes the city's storage key and locks the cube; later
        // calls change nothing.
        if (firstTime) {
            cityAI.fillLoot(this);
            setKeyId(cityAI.getStorageKeyId());
            setLocked(true);
        }
    }

    @Override
    public void setLoot(class_2960 itemId, int slot, boolean isBlueprint, int amount, int meta) {
        class_1799 stack;

        // A null id means a random constructor recipe blueprint.
        if (itemId == null) {
            var recipe = BlueprintRecipeRegistry.getRandomRecipes().getRandom();
            stack = BlueprintItem.makeBluePrint(recipe.getDestination());
        } else {
            // An id the registry does not resolve leaves the slot untouched.
            class_1792 item = class_7923.field_41178.method_10223(itemId);
            if (item == null) {
                return;
            }
            // A blueprint is built from a single item and ignores amount; meta is not used.
            stack = isBlueprint ? BlueprintItem.makeBluePrint(new class_1799(item)) : new class_1799(item, amount);
        }

        items.setStackInSlot(slot, stack);
    }

    @Override
    public void method_11014(class_2487 tagCompound, class_7225.class_7874 provider) {
        super.method_11014(tagCompound, provider);
        AreaLocks.loadTarget(this, tagCompound);
        // Values missing from the Info tag load as false or null, so older saves come back
        // unlocked with no key or loot table.
        var info = tagCompound.method_10562("Info");
        locked = info.method_10577("locked");
        keyId = info.method_10545("keyId") ? info.method_10558("keyId") : null;
        lootTable = info.method_10545("lootTable") ? class_2960.method_12829(info.method_10558("lootTable")) : null;
        lootGenerated = info.method_10577("lootGenerated");
    }

    @Override
    public void method_11007(class_2487 tagCompound, class_7225.class_7874 provider) {
        AreaLocks.saveTarget(this, tagCompound);
        super.method_11007(tagCompound, provider);
        var info = getOrCreateInfo(tagCompound);
        info.method_10556("locked", locked);
        if (keyId != null) {
            info.method_10582("keyId", keyId);
        }
        if (lootTable != null) {
            info.method_10582("lootTable", lootTable.toString());
            // lootGenerated is written only alongside a loot table, so a cube without one reloads
            // with it false.
            info.method_10556("lootGenerated", lootGenerated);
        }
    }

    @Override
    public IItemHandler getAutomationHandler(@Nullable class_2350 direction) {
        return items;
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 provider) {
        return super.method_16887(provider);
    }

    public List<Preview> getPreview() {
        return preview;
    }

    @Override
    public class_1269 onBlockActivated(class_2680 state, class_1657 player, class_1268 hand, class_3965 result) {
        if (!field_11863.field_9236) {
            // The GUI opens only on the server and only for class_1268.field_5808; the result of
            // method_29236 depends on which side is handling the click.
            if (hand == class_1268.field_5808) {
                Ariente.guiHandler.openHoloGui(field_11863, field_11867, player);
            }
        }
        return class_1269.method_29236(field_11863.field_9236);
    }

    @Override
    public IGuiComponent<?> createGui(String tag, IGuiComponentRegistry registry) {
        // A locked cube shows the no-access panel for every tag, help included.
        if (locked) {
            return Ariente.guiHandler.createNoAccessPanel();
        }
        if ("help".equals(tag)) {
            return GuiHelp.HOLO_STORAGE.createHelpGui(registry);
        }

        return GuiHelp.HOLO_STORAGE.createPanel(registry)
                .add(new StorageCubePanel(this));
    }

    public void syncToClient() {
    }

    public boolean canUse(class_3222 player, int entityId) {
        // Every viewer request passes through these checks: the cube is unlocked and present, the
        // player is alive, in the same world, not in the excluded mode and has no other container
        // open, and the hologram entity is alive, bound to this position, has an empty GUI id, is
        // not the help panel, and both distance values are at most 64.
        return !locked
                && !method_11015()
                && player.method_5805()
                && !player.method_7325()
                && player.method_37908() == field_11863
                && player.field_7512 == player.field_7498
                && player.method_5649(field_11867.method_10263() + 0.5D, field_11867.method_10264() + 0.5D, field_11867.method_10260() + 0.5D) <= 64.0D
                && field_11863.method_8469(entityId) instanceof HoloGuiEntity holo
                && holo.method_5805()
                && field_11867.equals(holo.getGuiTile())
                && holo.getGuiId().isEmpty()
                && !"help".equals(holo.getTag())
                && player.method_5858(holo) <= 64.0D;
    }

    /**
     * Creates the session on first contact and otherwise reuses it. Each call sets the deadline 60
     * ticks ahead and sends only the slots that changed.
     */
    public void subscribe(class_3222 player, int entityId) {
        if (!canUse(player, entityId)) {
            return;
        }

        ViewerKey key = new ViewerKey(player.method_5667(), entityId);
        Viewer viewer = viewers.get(key);
        if (viewer == null) {
            viewer = new Viewer(entityId);
            viewers.put(key, viewer);
        }
        // A session that is not renewed within 60 ticks by subscribe, transfer or sort is pruned
        // by tickServer; refresh does not extend it.
        viewer.deadline = field_11863.method_8510() + 60;
        sendChanges(player, viewer, false);
    }

    public void refresh(class_3222 player, int entityId) {
        Viewer viewer = viewers.get(new ViewerKey(player.method_5667(), entityId));
        // Forced, so a packet is sent even when nothing changed, letting the client resync with
        // the current revision.
        if (canUse(player, entityId) && viewer != null && viewer.entityId == entityId) {
            sendChanges(player, viewer, true);
        }
    }

    public void transfer(class_3222 player, int entityId, long revision, int source, int destination, int amount, boolean shift) {
        Viewer viewer = viewers.get(new ViewerKey(player.method_5667(), entityId));
        // The revision must equal what the client last received, so a click made on an outdated
        // view is dropped. Indices follow the snapshot layout of cube slots then player slots,
        // which matches the combined inventory order in StorageCubeTransfer; destination is not
        // checked for a shift move.
        if (!canUse(player, entityId) || viewer == null || viewer.entityId != entityId || viewer.revision != revision
                || source < 0 || source >= viewer.snapshot.length || !shift && (destination < 0 || destination >= viewer.snapshot.length)) {
            return;
        }
        StorageCubeTransfer.apply(this, player, source, destination, amount, shift,
                viewer.snapshot[source], shift ? class_1799.field_8037 : viewer.snapshot[destination]);
        viewer.deadline = field_11863.method_8510() + 60;
    }

    public void unsubscribe(class_3222 player, int entityId) {
        viewers.remove(new ViewerKey(player.method_5667(), entityId));
    }

    public void sort(class_3222 player, int entityId, long revision, boolean byCount) {
        Viewer viewer = viewers.get(new ViewerKey(player.method_5667(), entityId));
        if (!canUse(player, entityId) || viewer == null || viewer.entityId != entityId || viewer.revision != revision) {
            return;
        }
        // Only sort when the client's view of the cube is up to date
        for (int i = 0; i < items.getSlots(); i++) {
            // A null entry means that slot was never sent to this viewer, which also counts as out
            // of date.
            if (viewer.snapshot[i] == null || !class_1799.method_7973(items.getStackInSlot(i), viewer.snapshot[i])) {
                return;
            }
        }
        StorageCubeSort.apply(items, byCount);
        viewer.deadline = field_11863.method_8510() + 60;
    }

    private void sendChanges(class_3222 player, Viewer viewer, boolean force) {
        List<PacketStorageCubeData.Entry> changes = new ArrayList<>();
        // Covers the cube slots followed by the player's first 36 slots. With a 30-slot cube,
        // index 30 maps to player slot 0 and index 65 to player slot 35.
        for (int i = 0; i < items.getSlots() + 36; i++) {
            class_1799 stack = i < items.getSlots() ? items.getStackInSlot(i) : player.method_31548().method_5438(i - items.getSlots());
            if (viewer.snapshot[i] == null || !class_1799.method_7973(stack, viewer.snapshot[i])) {
                // Copies are stored and sent, so later edits to the live stacks cannot alter the
                // snapshot or the packet.
                viewer.snapshot[i] = stack.method_7972();
                changes.add(new PacketStorageCubeData.Entry(i, stack.method_7972()));
            }
        }
        if (force || !changes.isEmpty()) {
            if (!changes.isEmpty()) {
                // The revision increases only when slots actually changed; a forced send with no
                // changes repeats the current revision.
                viewer.revision++;
            }
            Packets.sendToPlayer(player, new PacketStorageCubeData(field_11867, viewer.entityId, items.getSlots(), viewer.revision, force, changes));
        }
    }

    public void tickServer() {
        long now = field_11863.method_8510();
        // Every 5 ticks, sessions whose player is offline, whose deadline has passed or which fail
        // canUse are removed; survivors receive their diffs.
        if (now % 5 == 0 && !viewers.isEmpty()) {
            viewers.entrySet().removeIf(entry -> {
                class_3222 player = field_11863.method_8503().method_3760().method_14602(entry.getKey().player);
                Viewer viewer = entry.getValue();
                if (player == null || now > viewer.deadline || !canUse(player, viewer.entityId)) {
                    return true;
                }
                sendChanges(player, viewer, false);
                return false;
            });
        }

        // Checked every 20 ticks: rebuild when dirty, or, when more than PREVIEW_SIZE distinct
        // stacks exist, every 100 ticks to draw a new sample. At tick 100 both periods coincide;
        // at tick 120 only a dirty flag triggers a rebuild.
        if (now % 20 == 0 && (previewDirty || paletteSize > PREVIEW_SIZE && now % 100 == 0)) {
            updatePreview();
        }
    }

    private void updatePreview() {
        List<Preview> palette = new ArrayList<>();
        for (int i = 0; i < items.getSlots(); i++) {
            class_1799 stack = items.getStackInSlot(i);
            if (stack.method_7960()) {
                continue;
            }
            int index = -1;
            for (int j = 0; j < palette.size(); j++) {
                // Stacks that match under method_31577 merge into one palette entry whose weight
                // is their total count; the entry keeps a one-item copy of the first matching
                // stack.
                if (class_1799.method_31577(stack, palette.get(j).stack)) {
                    index = j;
                    break;
                }
            }
            if (index >= 0) {
                var previous = palette.get(index);
                palette.set(index, new Preview(previous.stack, previous.weight + stack.method_7947()));
            } else {
                palette.add(new Preview(stack.method_46651(1), stack.method_7947()));
            }
        }
        paletteSize = palette.size();
        List<Preview> sample = new ArrayList<>();
        // With PREVIEW_SIZE or fewer distinct entries, all of them are shown and the random draw
        // is skipped.
        if (palette.size() <= PREVIEW_SIZE) {
            sample.addAll(palette);
            palette.clear();
        }
        // Weighted random pick of distinct entries by total count
        while (!palette.isEmpty() && sample.size() < PREVIEW_SIZE) {
            // Roll in [0, total weight). With weights 10 and 30 and a roll of 25, the first step
            // leaves 15 and the second leaves -15, so the second entry is picked; picks are
            // removed, so each entry is chosen at most once.
            int roll = field_11863.field_9229.method_43048(palette.stream().mapToInt(Preview::weight).sum());
            for (int i = 0; i < palette.size(); i++) {
                roll -= palette.get(i).weight;
                if (roll < 0) {
                    sample.add(palette.remove(i));
                    break;
                }
            }
        }
        // Sorting by numeric item id, then by the ItemData text, gives a stable order, so the
        // change check below compares entries position by position.
        sample.sort(Comparator
                .comparingInt((Preview preview) -> class_1792.method_7880(preview.stack.method_7909()))
                .thenComparing(preview -> ItemData.has(preview.stack) ? ItemData.get(preview.stack).toString() : ""));

        boolean changed = sample.size() != preview.size();
        for (int i = 0; !changed && i < sample.size(); i++) {
            changed = sample.get(i).weight != preview.get(i).weight || !class_1799.method_7973(sample.get(i).stack, preview.get(i).stack);
        }
        preview = List.copyOf(sample);
        previewDirty = false;
        // Only a changed sample is sent to clients; previewDirty is cleared either way.
        if (changed) {
            markDirtyClient();
        }
    }

    @Override
    public void saveClientDataToNBT(class_2487 tag, class_7225.class_7874 provider) {
        // Only the lock flag and the preview reach clients through this tag; slot contents travel
        // in PacketStorageCubeData.
        tag.method_10556("Locked", locked);
        var list = new class_2499();
        for (var entry : preview) {
            var previewTag = (class_2487) entry.stack.method_57375(provider);
            previewTag.method_10569("Weight", entry.weight);
            list.add(previewTag);
        }
        tag.method_10566("Preview", list);
    }

    @Override
    public void loadClientDataFromNBT(class_2487 tag, class_7225.class_7874 provider) {
        locked = tag.method_10577("Locked");
        var list = tag.method_10554("Preview", 10);
        List<Preview> newPreview = new ArrayList<>();
        // The client keeps at most PREVIEW_SIZE entries, drops any empty stack and raises a weight
        // below 1 to 1.
        for (int i = 0; i < Math.min(PREVIEW_SIZE, list.size()); i++) {
            var previewTag = list.method_10602(i);
            var stack = class_1799.method_57359(provider, previewTag);
            if (!stack.method_7960()) {
                newPreview.add(new Preview(stack, Math.max(1, previewTag.method_10550("Weight"))));
            }
        }
        preview = List.copyOf(newPreview);
    }

    private record ViewerKey(UUID player, int entityId) {
    }

    private class Viewer {
        private final int entityId;
        // Cube slots followed by the 36 main player inventory slots
        private final class_1799[] snapshot = new class_1799[items.getSlots() + 36];

        private long deadline;
        /**
         * Counts sent batches that contained changes; transfer and sort require the client to echo
         * it back.
         */
        private long revision;

        private Viewer(int entityId) {
            this.entityId = entityId;
        }
    }
}
