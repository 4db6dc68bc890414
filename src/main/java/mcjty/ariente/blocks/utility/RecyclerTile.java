/*
 * Runs a recycling machine block. Each server tick it looks up a recycling recipe for the single
 * input slot. While the recovered items fit into the ten output slots and power can be drawn, it
 * advances a progress counter until RECYCLE_TICKS, then removes the recipe's input amount and
 * writes the planned outputs. One GenericItemHandler backs the holographic GUI panels, the
 * double-click transfer helpers and the per-side automation handlers. Those handlers map the
 * bottom and back faces to the output box and every other face to slot 0. Progress and the recipe
 * id it belongs to are saved with the block, and progress plus items are sent to the client.
 */
package mcjty.ariente.blocks.utility;

import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import mcjty.ariente.Ariente;
import mcjty.ariente.api.ICityAI;
import mcjty.ariente.api.ICityEquipment;
import mcjty.ariente.blocks.ExtremeMachineTile;
import mcjty.ariente.compat.ArienteTOPDriver;
import mcjty.ariente.gui.GuiHelp;
import mcjty.ariente.gui.PlayerInventoryPanel;
import mcjty.ariente.power.IPowerReceiver;
import mcjty.ariente.power.IPowerUser;
import mcjty.ariente.power.PowerReceiverSupport;
import mcjty.ariente.recipes.ConstructorRecipe;
import mcjty.ariente.recipes.Recycling;
import mcjty.ariente.setup.Registration;
import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.api.IGuiComponentRegistry;
import mcjty.hologui.api.IGuiTile;
import mcjty.hologui.api.StyledColor;
import mcjty.lib.blocks.BaseBlock;
import mcjty.lib.blocks.RotationType;
import mcjty.lib.builder.BlockBuilder;
import mcjty.lib.builder.TooltipBuilder;
import mcjty.lib.container.ContainerFactory;
import mcjty.lib.container.GenericItemHandler;
import mcjty.lib.container.IItemHandler;
import mcjty.lib.container.IndexedStorage;
import mcjty.lib.container.SlotDefinition;
import mcjty.lib.varia.Lazy;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.StoragePreconditions;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3965;
import net.minecraft.class_7225;

public class RecyclerTile extends ExtremeMachineTile implements IGuiTile, IPowerReceiver, IPowerUser, ICityEquipment {

    public static final int SLOT_INPUT = 0;
    public static final int SLOT_OUTPUT = 1;
    public static final int OUTPUTS = 10;
    public static final int RECYCLE_TICKS = 40;
    public static final int POWER_PER_TICK = 10;

    /**
     * Eleven slots: index 0 is the input, and indices 1 to 10 form the output box laid out as
     * OUTPUTS / 2 by 2.
     */
    public static final Lazy<ContainerFactory> CONTAINER_FACTORY = Lazy.of(() -> new ContainerFactory(1 + OUTPUTS)
            .slot(SlotDefinition.generic().in(), SLOT_INPUT, 0, 0)
            .box(SlotDefinition.generic().out(), SLOT_OUTPUT, 0, 0, OUTPUTS / 2, 2));

    private final GenericItemHandler items = new GenericItemHandler(this, CONTAINER_FACTORY.get()) {
        @Override
        public boolean isItemValid(int slot, @Nonnull class_1799 stack) {
            // Only the input slot accepts anything, and only stacks that have a recycling recipe;
            // outputs are filled by tickServer through setStackInSlot, not through insertion.
            return slot == SLOT_INPUT && Recycling.findRecipe(stack) != null;
        }

        @Override
        protected void onUpdate(int index, class_1799 stack) {
            // Any slot change triggers a client sync so the GUI and the client copy of the items
            // follow.
            markDirtyClient();
        }
    };

    /**
     * One SidedHandler per face, created on first request by getAutomationHandler and reused
     * afterwards.
     */
    private final Map<class_2350, IItemHandler> sidedHandlers = new EnumMap<>(class_2350.class);
    /**
     * Id of the recipe the current progress belongs to, null while no recipe matches; when the
     * input resolves to a different recipe, tickServer resets progress to zero.
     */
    private class_2960 recipeId;
    /**
     * Accumulated work towards RECYCLE_TICKS; on load it is clamped to 0..RECYCLE_TICKS-1.
     */
    private int progress;
    /**
     * Power drawn during the latest tick, zero when the machine idled; reported by getUsingPower.
     */
    private long usingPower;

    public RecyclerTile(class_2338 pos, class_2680 state) {
        super(Registration.RECYCLER_TILE.get(), pos, state);
    }

    public static BaseBlock createBlock() {
        return new BaseBlock(new BlockBuilder()
                .info(TooltipBuilder.key("message.ariente.shiftmessage"))
                .infoShift(TooltipBuilder.header())
                .topDriver(ArienteTOPDriver.DRIVER)
                .tileEntitySupplier(RecyclerTile::new)) {
            @Override
            public RotationType getRotationType() {
                // Horizontal rotation supplies the front direction that SidedHandler uses to find
                // the back face.
                return RotationType.HORIZROTATION;
            }
        };
    }

    @Override
    public class_1269 onBlockActivated(class_2680 state, class_1657 player, class_1268 hand, class_3965 hit) {
        Ariente.guiHandler.openHoloGui(field_11863, field_11867, player);
        return class_1269.field_5812;
    }

    /**
     * Example with operationSpeed() returning 1: forty working ticks complete one cycle; with 3,
     * progress goes 0, 3, ... 39, 42 and completes on the fourteenth tick, the overshoot being
     * dropped because progress is reset to 0.
     */
    public void tickServer() {
        // Usage is reset before any work so a stalled tick (no recipe, too little input, full
        // outputs or no power) reports zero; comparing with prevPower at the end syncs the client
        // only when usage changes.
        long prevPower = usingPower;
        usingPower = 0L;

        class_1799 input = items.getStackInSlot(SLOT_INPUT);
        ConstructorRecipe recipe = Recycling.findRecipe(input);
        class_2960 nextId = recipe == null ? null : recipe.getId();
        // Changing the input to another recipe, or emptying it, discards partial progress.
        if (!Objects.equals(nextId, recipeId)) {
            recipeId = nextId;
            progress = 0;
            markDirtyClient();
        }

        // Requires at least the recipe destination's method_7947 amount in the input, the same
        // amount extracted at completion.
        if (recipe != null && input.method_7947() >= recipe.getDestination().method_7947()) {
            // Outputs are planned every working tick before power is taken, so a cycle pauses
            // without using power when the output slots fill up meanwhile.
            class_1799[] outputs = planOutputs(recipe, input);
            if (outputs != null && PowerReceiverSupport.consumePower(field_11863, field_11867, powerCost(POWER_PER_TICK), true)) {
                usingPower = powerCost(POWER_PER_TICK);
                progress += operationSpeed();
                if (progress >= RECYCLE_TICKS) {
                    progress = 0;
                    // Input removal and output writing happen in one tick from the array
                    // planOutputs just verified, so recovered items are placed only when all of
                    // them fit.
                    items.extractItem(SLOT_INPUT, recipe.getDestination().method_7947(), false);
                    for (int i = 0; i < OUTPUTS; i++) {
                        items.setStackInSlot(SLOT_OUTPUT + i, outputs[i]);
                    }
                }
                // Every working tick marks the tile quickly, but a full client sync happens only
                // when progress is a multiple of 5, e.g. 0 after completion and 5, 10, ... at
                // speed 1.
                markDirtyQuick();
                if ((progress % 5) == 0) {
                    markDirtyClient();
                }
            }
        }

        if (prevPower != usingPower) {
            markDirtyClient();
        }
    }

    // Simulates placing all recovered items into the output slots: first merging into matching
    // stacks, then filling empty slots. Returns null if not everything fits.
    @Nullable
    private class_1799[] planOutputs(ConstructorRecipe recipe, class_1799 input) {
        // Works on an array built from method_7972 of each output slot and never writes the slots
        // themselves; tickServer writes them only after this returns non-null.
        class_1799[] outputs = new class_1799[OUTPUTS];
        for (int i = 0; i < OUTPUTS; i++) {
            outputs[i] = items.getStackInSlot(SLOT_OUTPUT + i).method_7972();
        }
        for (class_1799 recovered : Recycling.recover(recipe, input)) {
            int remaining = recovered.method_7947();
            // Pass 0 only tops up non-empty stacks that method_31577 matches with the recovered
            // stack; pass 1 then uses empty slots, so recovered items merge before spreading out.
            for (int pass = 0; pass < 2 && remaining > 0; pass++) {
                for (int i = 0; i < OUTPUTS && remaining > 0; i++) {
                    class_1799 output = outputs[i];
                    boolean fits = pass == 0
                            ? !output.method_7960() && class_1799.method_31577(output, recovered)
                            : output.method_7960();
                    if (!fits) {
                        continue;
                    }
                    // Capacity is the smaller of the handler's slot limit and the recovered
                    // stack's method_7914; example: recovered 20 with a matching slot holding 50
                    // and limit 64 moves 14, leaving 6 for an empty slot in pass 1.
                    int limit = Math.min(items.getSlotLimit(SLOT_OUTPUT + i), recovered.method_7914());
                    int moved = Math.min(remaining, limit - output.method_7947());
                    if (moved > 0) {
                        // The new stack is derived from the recovered one with its amount set to
                        // the old slot amount plus moved, which is how an empty slot takes on the
                        // recovered item.
                        class_1799 target = recovered.method_7972();
                        target.method_7939(output.method_7947() + moved);
                        outputs[i] = target;
                        remaining -= moved;
                    }
                }
            }
            // One recovered stack that cannot be fully placed rejects the whole plan, making a
            // cycle all-or-nothing.
            if (remaining > 0) {
                return null;
            }
        }
        // If recover yields nothing, the plan equals the current outputs and the cycle still
        // proceeds.
        return outputs;
    }

    @Override
    public long getUsingPower() {
        return usingPower;
    }

    @Override
    public IGuiComponent<?> createGui(String tag, IGuiComponentRegistry registry) {
        // The help tag gets the help page; every other tag gets the main panel.
        if ("help".equals(tag)) {
            return GuiHelp.RECYCLER.createHelpGui(registry);
        }
        // The progress label is a supplier computed from the current progress, progress * 100 /
        // RECYCLE_TICKS, so 10 shows 25; double-clicking a machine slot moves it to the player,
        // and the player panel lists only recyclable stacks, whose double-click moves them into
        // the machine.
        return GuiHelp.RECYCLER.createPanel(registry)
                .add(registry.text(0, 0, 8, 0.6).scale(0.7f).text(class_2561.method_43471("block.ariente.recycler").getString()).color(registry.color(StyledColor.LABEL)))

                .add(registry.text(0.4, 0.7, 2, 0.5).scale(0.4f).text(class_2561.method_43471("message.ariente.recycler.input").getString()))
                .add(new RecyclerSlots(0.4, 1.3, items, SLOT_INPUT, 1, 1)
                        .name("inputslots")
                        .doubleClickEvent((component, player, entity, x, y, stack, index) -> transferToPlayer(player, index)))

                .add(registry.text(2, 0.7, 5, 0.5).scale(0.4f).text(class_2561.method_43471("message.ariente.recycler.output").getString()))
                .add(new RecyclerSlots(2, 1.3, items, SLOT_OUTPUT, OUTPUTS / 2, 2)
                        .name("outputslots")
                        .doubleClickEvent((component, player, entity, x, y, stack, index) -> transferToPlayer(player, index)))
                .add(registry.text(0.4, 3.6, 7, 0.6).scale(0.4f).text(() ->
                        class_2561.method_43469("message.ariente.recycler.progress", progress * 100 / RECYCLE_TICKS).getString()))

                .add(new PlayerInventoryPanel(class_2561.method_43471("message.ariente.recycler.insert_hint").getString())
                        .name("playerslots")
                        .filter((stack, index) -> Recycling.findRecipe(stack) != null)
                        .doubleClickEvent((component, player, entity, x, y, stack, index) -> transferToMachine(player, index)));
    }

    /**
     * Slot indexes the player's first 36 inventory slots; the stack is offered to the input slot
     * and whatever insertItem returns is put back in the player's slot, so the unaccepted part
     * stays with the player.
     */
    public void transferToMachine(class_1657 player, int slot) {
        // Out-of-range slots and players failing canInteract are ignored silently.
        if (!canInteract(player) || slot < 0 || slot >= 36) {
            return;
        }
        class_1799 stack = player.method_31548().method_5438(slot);
        player.method_31548().method_5447(slot, items.insertItem(SLOT_INPUT, stack, false));
        player.method_31548().method_5431();
        player.field_7512.method_7623();
    }

    public void transferToPlayer(class_1657 player, int slot) {
        // Slot is a machine slot index: 0 for the input, 1 to OUTPUTS for the outputs.
        if (!canInteract(player) || slot < 0 || slot >= 1 + OUTPUTS) {
            return;
        }
        class_1799 remaining = items.getStackInSlot(slot).method_7972();
        if (!remaining.method_7960()) {
            // Whatever does not fit in the player inventory stays in the slot
            player.method_31548().method_7394(remaining);
            items.setStackInSlot(slot, remaining);
            player.method_31548().method_5431();
            player.field_7512.method_7623();
        }
    }

    private boolean canInteract(class_1657 player) {
        // Only on the server side of a present level, for a player in that same level, with a
        // method_5649 value to the block centre of at most 64.
        return field_11863 != null && !field_11863.field_9236 && player.method_37908() == field_11863
                && !method_11015() && player.method_5649(field_11867.method_10263() + .5d, field_11867.method_10264() + .5d, field_11867.method_10260() + .5d) <= 64.0;
    }

    @Override
    protected void saveInfo(class_2487 tagCompound, class_7225.class_7874 registries) {
        super.saveInfo(tagCompound, registries);
        // Progress and the recipe id go into the info compound; the id is written only when set.
        class_2487 tagInfo = getOrCreateInfo(tagCompound);
        tagInfo.method_10569("recycleProgress", progress);
        if (recipeId != null) {
            tagInfo.method_10582("recycleRecipe", recipeId.toString());
        }
    }

    @Override
    protected void loadInfo(class_2487 tagCompound, class_7225.class_7874 registries) {
        super.loadInfo(tagCompound, registries);
        class_2487 tagInfo = tagCompound.method_10562("Info");
        // Clamped so a loaded value cannot start at or past completion: a stored 55 becomes 39 and
        // -3 becomes 0.
        progress = Math.max(0, Math.min(RECYCLE_TICKS - 1, tagInfo.method_10550("recycleProgress")));
        // Restoring the id lets tickServer keep the loaded progress when the input still resolves
        // to the same recipe; a different result resets it.
        recipeId = class_2960.method_12829(tagInfo.method_10558("recycleRecipe"));
    }

    @Override
    public void saveClientDataToNBT(class_2487 tagCompound, class_7225.class_7874 registries) {
        // The client payload carries every slot and the raw progress, which the GUI uses for its
        // percentage label.
        tagCompound.method_10566("Items", items.serializeNBT(registries));
        tagCompound.method_10569("recycleProgress", progress);
    }

    @Override
    public void loadClientDataFromNBT(class_2487 tagCompound, class_7225.class_7874 registries) {
        items.deserializeNBT(registries, tagCompound.method_10562("Items"));
        progress = tagCompound.method_10550("recycleProgress");
    }

    public void syncToClient() {
        markDirtyClient();
    }

    @Override
    public IItemHandler getAutomationHandler(@Nullable class_2350 side) {
        // A null side exposes the full handler with all eleven slots; each face gets its cached
        // SidedHandler.
        return side == null ? items : sidedHandlers.computeIfAbsent(side, SidedHandler::new);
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
    }

    /**
     * Per-face automation view over items: an output face shows the ten output slots and only
     * allows extraction, any other face shows the input slot alone and only accepts valid stacks.
     */
    private class SidedHandler implements IItemHandler, IndexedStorage<ItemVariant> {
        private final class_2350 side;

        private SidedHandler(class_2350 side) {
            this.side = side;
        }

        // The bottom and back sides expose the output slots, all other sides the input slot
        private boolean isOutput() {
            // Evaluated on every call from the current block state, so rotating the block moves
            // the output face without rebuilding the cached handlers.
            return side == class_2350.field_11033 || side == Registration.RECYCLER.get().getFrontDirection(method_11010()).method_10153();
        }

        private int mapped(int slot) {
            if (slot < 0 || slot >= size()) {
                throw new IndexOutOfBoundsException(slot);
            }
            // Output face slot n maps to SLOT_OUTPUT + n, e.g. 3 to 4; the input face has one
            // slot, so 0 maps to SLOT_INPUT.
            return isOutput() ? SLOT_OUTPUT + slot : SLOT_INPUT;
        }

        public int size() {
            return getSlots();
        }

        @Override
        public ItemVariant getResource(int slot) {
            return items.getResource(mapped(slot));
        }

        public long getAmountAsLong(int slot) {
            return items.getAmountAsLong(mapped(slot));
        }

        @Override
        public long getCapacityAsLong(int slot, ItemVariant resource) {
            return items.getCapacityAsLong(mapped(slot), resource);
        }

        @Override
        public boolean isValid(int slot, ItemVariant resource) {
            return !isOutput() && items.isValid(mapped(slot), resource);
        }

        @Override
        public long insert(int slot, ItemVariant resource, long maxAmount, TransactionContext transaction) {
            StoragePreconditions.notBlankNotNegative(resource, maxAmount);
            // Rejected inserts move 0; output faces always reject because isValid fails there.
            return isValid(slot, resource) ? items.insert(mapped(slot), resource, maxAmount, transaction) : 0;
        }

        @Override
        public long extract(int slot, ItemVariant resource, long maxAmount, TransactionContext transaction) {
            StoragePreconditions.notBlankNotNegative(resource, maxAmount);
            return isOutput() ? items.extract(mapped(slot), resource, maxAmount, transaction) : 0;
        }

        @Override
        public int getSlots() {
            return isOutput() ? OUTPUTS : 1;
        }

        @Override
        @Nonnull
        public class_1799 getStackInSlot(int slot) {
            // Out-of-range slots return field_8037 instead of throwing as mapped does.
            return slot >= 0 && slot < getSlots() ? items.getStackInSlot(isOutput() ? SLOT_OUTPUT + slot : SLOT_INPUT) : class_1799.field_8037;
        }

        @Override
        @Nonnull
        public class_1799 insertItem(int slot, @Nonnull class_1799 stack, boolean simulate) {
            // Always inserts into SLOT_INPUT; isItemValid requires slot 0 and a non-output face.
            return isItemValid(slot, stack) ? items.insertItem(SLOT_INPUT, stack, simulate) : stack;
        }

        @Override
        @Nonnull
        public class_1799 extractItem(int slot, int amount, boolean simulate) {
            // Input faces and out-of-range slots yield field_8037, so a face cannot pull from the
            // input slot.
            if (!isOutput() || slot < 0 || slot >= OUTPUTS) {
                return class_1799.field_8037;
            }
            return items.extractItem(SLOT_OUTPUT + slot, amount, simulate);
        }

        public int getSlotLimit(int slot) {
            // Every exposed slot reports 64 regardless of the backing handler's limit.
            return slot >= 0 && slot < getSlots() ? 64 : 0;
        }

        public boolean isItemValid(int slot, @Nonnull class_1799 stack) {
            return !isOutput() && slot == SLOT_INPUT && items.isItemValid(SLOT_INPUT, stack);
        }
    }
}
