/*
 * Runs a two-slot machine that turns one input item at a time into a recipe result, paid for with
 * power drawn each tick. Items enter and leave by three routes: clicking marked areas of the front
 * face, left-clicking the block, and per-side automation handlers that map each side to either the
 * input or the output slot. tickServer drives the work: it looks up the recipe for the input and
 * resets progress when the recipe changes. While power is granted, it adds progress and converts
 * input items into output. Progress and the current recipe id are saved with the tile, while the
 * item contents travel in the client data.
 */
package mcjty.ariente.blocks.utility;

import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import mcjty.ariente.blocks.BlockProperties;
import mcjty.ariente.blocks.ExtremeMachineTile;
import mcjty.ariente.compat.ArienteTOPDriver;
import mcjty.ariente.config.PowerConfiguration;
import mcjty.ariente.power.IPowerReceiver;
import mcjty.ariente.power.IPowerUser;
import mcjty.ariente.power.PowerReceiverSupport;
import mcjty.ariente.setup.Registration;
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
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_3861;
import net.minecraft.class_3956;
import net.minecraft.class_3965;
import net.minecraft.class_7225;
import net.minecraft.class_8786;
import net.minecraft.class_9696;

/**
 * Reports its per-tick draw through getUsingPower, which returns the value tickServer set on its
 * last run.
 */
public class SmelterTile extends ExtremeMachineTile implements IPowerReceiver, IPowerUser {

    public static final int SLOT_INPUT = 0;
    public static final int SLOT_OUTPUT = 1;

    /**
     * Built once on first use; both slots are generic, one flagged as input and one as output.
     */
    public static final Lazy<ContainerFactory> CONTAINER_FACTORY = Lazy.of(() -> new ContainerFactory(2)
            .slot(SlotDefinition.generic().in(), SLOT_INPUT, 0, 0)
            .slot(SlotDefinition.generic().out(), SLOT_OUTPUT, 0, 0));

    /**
     * Shared backing store for every access route; the sided handlers and player clicks all read
     * and write these two slots.
     */
    private final GenericItemHandler items = new GenericItemHandler(this, CONTAINER_FACTORY.get()) {
        @Override
        public boolean isItemValid(int slot, @Nonnull class_1799 stack) {
            // Only the input slot accepts items, and only items for which a recipe currently
            // resolves; with no level loaded, findRecipe returns null and this reports false.
            return slot == SLOT_INPUT && findRecipe(stack) != null;
        }

        @Override
        protected void onUpdate(int index, class_1799 stack) {
            markDirtyClient();
        }
    };

    /**
     * Filled lazily, one wrapper per side, so repeated automation queries reuse the same handler.
     */
    private final Map<class_2350, IItemHandler> sidedHandlers = new EnumMap<>(class_2350.class);
    /**
     * Cached matcher reused by findRecipe for every lookup.
     */
    private final class_1863.class_7266<class_9696, class_3861> recipeCheck =
            class_1863.method_42302(class_3956.field_17546);
    /**
     * Id of the recipe that progress belongs to; null while the input has no recipe.
     */
    private class_2960 recipeId;
    /**
     * Accumulated work toward the next item; any excess over one item's requirement carries into
     * the next.
     */
    private int progress;
    /**
     * Power drawn this tick, zero when idle; it also drives the WORKING block state.
     */
    private long usingPower;

    public SmelterTile(class_2338 pos, class_2680 state) {
        super(Registration.SMELTER_TILE.get(), pos, state);
    }

    public static BaseBlock createBlock() {
        return new BaseBlock(new BlockBuilder().info(TooltipBuilder.key("message.ariente.shiftmessage"))
                .infoShift(TooltipBuilder.header())
                .topDriver(ArienteTOPDriver.DRIVER)
                .tileEntitySupplier(SmelterTile::new)) {
            {
                // New blocks start idle, so WORKING stays false until a tick finds work.
                method_9590(method_9564()
                        .method_11657(BlockProperties.WORKING, false));
            }

            @Override
            public RotationType getRotationType() {
                return RotationType.HORIZROTATION;
            }

            @Override
            protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
                super.method_9515(builder);
                // Registers WORKING so that the default state above and tickServer can read and
                // set it.
                builder.method_11667(BlockProperties.WORKING);
            }

            public void method_9606(class_2680 state, class_1937 level, class_2338 pos, class_1657 player) {
                // Runs only on the server and re-traces the player's view over their block reach
                // to find which front-face area they aimed at; if the ray lands on another block,
                // nothing is taken.
                if (!level.field_9236 && level.method_8321(pos) instanceof SmelterTile smelter
                        && player.method_5745(player.method_55754(), 0, false)
                        instanceof class_3965 hit && hit.method_17777().equals(pos)) {
                    smelter.giveToPlayer(smelter.getSlot(hit), player);
                }
            }
        };
    }

    public class_1799 getStack(int slot) {
        return items.getStackInSlot(slot);
    }

    // Maps a hit on the front face to the input slot (left area), the output slot (right area) or -1
    public int getSlot(class_3965 hit) {
        class_2350 front = Registration.SMELTER.get().getFrontDirection(method_11010());
        if (hit.method_17780() != front || !hit.method_17777().equals(field_11867)) {
            return -1;
        }
        // Hit position made relative to the block's corner, so each coordinate lies between 0 and
        // 1.
        class_243 loc = hit.method_17784().method_1020(class_243.method_24954(field_11867));
        // Horizontal distance measured from the viewer's left edge of the front face, whichever
        // way it points; for a north front, a hit at x 0.8 gives 0.2.
        double x = switch (front) {
            case field_11043 -> 1 - loc.field_1352;
            case field_11035 -> loc.field_1352;
            case field_11039 -> loc.field_1350;
            case field_11034 -> 1 - loc.field_1350;
            default -> -1.0;
        };
        // Both areas share one vertical band; a hit at height 0.3 is rejected whatever its
        // horizontal place.
        if (loc.field_1351 < 0.359375 || loc.field_1351 > 0.640625) {
            return -1;
        }
        // Example: x 0.2 falls in the left area and selects the input; x 0.5 sits between the two
        // areas and gives -1.
        if (x >= 0.09375 && x <= 0.375) {
            return SLOT_INPUT;
        }
        if (x >= 0.625 && x <= 0.90625) {
            return SLOT_OUTPUT;
        }
        return -1;
    }

    @Override
    public class_1269 onBlockActivated(class_2680 state, class_1657 player, class_1268 hand, class_3965 hit) {
        // Clicks outside the two areas return early and leave the interaction to other handling.
        int slot = getSlot(hit);
        if (slot < 0) {
            return class_1269.field_5811;
        }
        if (!field_11863.field_9236) {
            class_1799 held = player.method_5998(hand);
            if (held.method_7960()) {
                giveToPlayer(slot, player);
            } else if (slot == SLOT_INPUT) {
                // The hand is replaced by whatever the insert left over, so a partly accepted
                // stack stays in hand; the menu broadcast then pushes the change to the client.
                player.method_6122(hand, items.insertItem(SLOT_INPUT, held, false));
                player.field_7512.method_7623();
            }
        }
        // Client and server both report the click as handled.
        return class_1269.method_29236(field_11863.field_9236);
    }

    public void giveToPlayer(int slot, class_1657 player) {
        if (slot != SLOT_INPUT && slot != SLOT_OUTPUT) {
            return;
        }
        // Sneaking takes up to 64 items at once; otherwise a single item is taken.
        class_1799 taken = items.extractItem(slot, player.method_5715() ? 64 : 1, false);
        if (!taken.method_7960()) {
            // Items that do not fit in the inventory are dropped at the player.
            if (!player.method_31548().method_7394(taken)) {
                player.method_7328(taken, false);
            }
            player.field_7512.method_7623();
        }
    }

    @Nullable
    private class_8786<class_3861> findRecipe(class_1799 stack) {
        // This guard lets the item handler's validity check run before the tile has a level.
        if (field_11863 == null || stack.method_7960()) {
            return null;
        }
        return recipeCheck.method_42303(new class_9696(stack), field_11863).orElse(null);
    }

    public void tickServer() {
        long previousPower = usingPower;
        // Reset first, so any tick that skips the work branch reports zero draw.
        usingPower = 0;

        // Find the recipe for the current input stack.
        class_8786<class_3861> recipe = findRecipe(items.getStackInSlot(SLOT_INPUT));
        class_2960 nextId = recipe == null ? null : recipe.comp_1932();
        // Progress belongs to a single recipe: swapping the input for another item, or emptying
        // it, discards partial work.
        if (!Objects.equals(nextId, recipeId)) {
            progress = 0;
            recipeId = nextId;
            markDirtyQuick();
        }

        if (recipe != null) {
            class_1799 result = recipe.comp_1933().method_59982(
                    new class_9696(items.getStackInSlot(SLOT_INPUT)), field_11863.method_30349());
            class_1799 output = items.getStackInSlot(SLOT_OUTPUT);
            // The output may not exceed the smaller of the slot's limit and the result's own max
            // stack size.
            int limit = Math.min(items.getSlotLimit(SLOT_OUTPUT), result.method_7914());
            // Power is consumed only when the result is non-empty, matches whatever already sits
            // in the output, and one more result fits; otherwise the tick does nothing and
            // progress holds.
            if (!result.method_7960()
                    && (output.method_7960() || class_1799.method_31577(output, result))
                    && output.method_7947() + result.method_7947() <= limit
                    && PowerReceiverSupport.consumePower(field_11863, field_11867,
                    powerCost(PowerConfiguration.SMELTER_POWER_PER_TICK.get()), true)) {
                usingPower = powerCost(PowerConfiguration.SMELTER_POWER_PER_TICK.get());
                // The gain per tick is the configured speed scaled by operationSpeed. With a gain
                // of 250 and a requirement of 200, the first tick makes one item and leaves 50;
                // the next tick reaches 300, makes another and leaves 100.
                progress += PowerConfiguration.SMELTER_SPEED.get() * operationSpeed();
                // The loop lets a high gain produce several items in one tick. It stops when
                // progress runs short, the input empties, or the output would overflow.
                while (progress >= recipe.comp_1933().method_8167()
                        && !items.getStackInSlot(SLOT_INPUT).method_7960()
                        && output.method_7947() + result.method_7947() <= limit) {
                    // Subtracting at least 1 keeps a zero requirement from looping forever; such a
                    // recipe still stops once the input empties or the output limit is reached.
                    progress -= Math.max(1, recipe.comp_1933().method_8167());
                    items.extractItem(SLOT_INPUT, 1, false);
                    // The output is rebuilt from the result with the grown count, so it keeps the
                    // result's item data, and the local variable stays current for the loop's fit
                    // check.
                    output = result.method_46651(output.method_7947() + result.method_7947());
                    items.setStackInSlot(SLOT_OUTPUT, output);
                    markDirtyClient();
                }
                markDirtyQuick();
            }
        }

        boolean working = usingPower > 0;
        // The block state is written only when WORKING differs; flag 2 sends the change to clients
        // without updating neighbours.
        if (method_11010().method_11654(BlockProperties.WORKING) != working) {
            field_11863.method_8652(field_11867,
                    method_11010().method_11657(BlockProperties.WORKING, working), 2);
        }
        // Clients are resynced only when the power draw changed, not on every tick.
        if (previousPower != usingPower) {
            markDirtyClient();
        }
    }

    @Override
    public long getUsingPower() {
        return usingPower;
    }

    @Override
    protected void saveInfo(class_2487 tag, class_7225.class_7874 registries) {
        super.saveInfo(tag, registries);
        class_2487 info = getOrCreateInfo(tag);
        // Stored inside the Info compound that loadInfo reads back.
        info.method_10569("smeltProgress", progress);
        if (recipeId != null) {
            info.method_10582("smeltRecipe", recipeId.toString());
        }
    }

    @Override
    protected void loadInfo(class_2487 tag, class_7225.class_7874 registries) {
        super.loadInfo(tag, registries);
        class_2487 info = tag.method_10562("Info");
        // Clamped so a negative stored value cannot start the machine below zero.
        progress = Math.max(0, info.method_10550("smeltProgress"));
        recipeId = class_2960.method_12829(info.method_10558("smeltRecipe"));
    }

    @Override
    public void saveClientDataToNBT(class_2487 tag, class_7225.class_7874 registries) {
        // Client data carries only the two item slots; progress and power are not part of it.
        tag.method_10566("Items", items.serializeNBT(registries));
    }

    @Override
    public void loadClientDataFromNBT(class_2487 tag, class_7225.class_7874 registries) {
        items.deserializeNBT(registries, tag.method_10562("Items"));
    }

    @Override
    public IItemHandler getAutomationHandler(@Nullable class_2350 side) {
        if (side == null) {
            return items;
        }
        // A null side means an unsided caller, which gets the raw two-slot handler.
        return sidedHandlers.computeIfAbsent(side, SidedHandler::new);
    }

    /**
     * One-slot view of the machine for one side. The bottom and back faces see only the output and
     * may only extract; every other face sees only the input and may only insert valid items.
     */
    private class SidedHandler implements IItemHandler, IndexedStorage<ItemVariant> {

        private final class_2350 side;

        private SidedHandler(class_2350 side) {
            this.side = side;
        }

        /**
         * Recomputed on each call from the current block state, so rotating the block changes
         * which side counts as the back.
         */
        private boolean isOutput() {
            return side == class_2350.field_11033
                    || side == Registration.SMELTER.get().getFrontDirection(method_11010()).method_10153();
        }

        /**
         * Index 0 is the only legal one; any other index throws rather than reaching the wrong
         * slot.
         */
        private int mapped(int index) {
            if (index < 0 || index >= size()) {
                throw new IndexOutOfBoundsException(index);
            }
            return isOutput() ? SLOT_OUTPUT : SLOT_INPUT;
        }

        public int size() {
            return getSlots();
        }

        @Override
        public ItemVariant getResource(int index) {
            return items.getResource(mapped(index));
        }

        public long getAmountAsLong(int index) {
            return items.getAmountAsLong(mapped(index));
        }

        @Override
        public long getCapacityAsLong(int index, ItemVariant resource) {
            return items.getCapacityAsLong(mapped(index), resource);
        }

        @Override
        public boolean isValid(int index, ItemVariant resource) {
            // Output faces refuse every insert before the inner check runs.
            return !isOutput() && items.isValid(mapped(index), resource);
        }

        @Override
        public long insert(int index, ItemVariant resource, long maxAmount,
                           TransactionContext transaction) {
            StoragePreconditions.notBlankNotNegative(resource, maxAmount);
            return isValid(index, resource) ? items.insert(mapped(index), resource, maxAmount, transaction) : 0;
        }

        @Override
        public long extract(int index, ItemVariant resource, long maxAmount,
                            TransactionContext transaction) {
            StoragePreconditions.notBlankNotNegative(resource, maxAmount);
            // Input faces refuse extraction, so automation cannot pull items back out of the
            // input.
            return isOutput() ? items.extract(mapped(index), resource, maxAmount, transaction) : 0;
        }

        @Override
        public int getSlots() {
            return 1;
        }

        @Nonnull
        @Override
        public class_1799 getStackInSlot(int slot) {
            // Slot numbers other than 0 read as empty instead of throwing as mapped would.
            return slot == 0 ? items.getStackInSlot(isOutput() ? SLOT_OUTPUT : SLOT_INPUT) : class_1799.field_8037;
        }

        @Nonnull
        @Override
        public class_1799 insertItem(int slot, @Nonnull class_1799 stack, boolean simulate) {
            return isItemValid(slot, stack) ? items.insertItem(SLOT_INPUT, stack, simulate) : stack;
        }

        @Nonnull
        @Override
        public class_1799 extractItem(int slot, int amount, boolean simulate) {
            return slot == 0 && isOutput() ? items.extractItem(SLOT_OUTPUT, amount, simulate) : class_1799.field_8037;
        }

        public int getSlotLimit(int slot) {
            // Fixed cap reported for the single visible slot; any other slot number reports 0.
            return slot == 0 ? 64 : 0;
        }

        public boolean isItemValid(int slot, @Nonnull class_1799 stack) {
            return slot == 0 && !isOutput() && items.isItemValid(SLOT_INPUT, stack);
        }
    }
}
