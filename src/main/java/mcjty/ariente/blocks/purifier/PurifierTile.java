/*
 * Runs a purifier made of a start block and a finish block joined by tubes. Both ends use this
 * tile, but only the start ticks, takes input and uses power. Each server tick the start re-finds
 * the line, looks up a recipe for its input, checks room in the finish tile's slot and power, then
 * advances progress. Finished output is written directly into the finish tile's slot. Tube count
 * sets the yield, the duration and the power cost. updateVisuals pushes state to the tube tiles,
 * and a hologram GUI moves items between the player and the single slot.
 */
package mcjty.ariente.blocks.purifier;

import java.util.List;

import javax.annotation.Nullable;

import mcjty.ariente.Ariente;
import mcjty.ariente.blocks.ExtremeMachineTile;
import mcjty.ariente.compat.ArienteTOPDriver;
import mcjty.ariente.config.PowerConfiguration;
import mcjty.ariente.gui.GuiHelp;
import mcjty.ariente.gui.PlayerInventoryPanel;
import mcjty.ariente.power.IPowerReceiver;
import mcjty.ariente.power.IPowerUser;
import mcjty.ariente.power.PowerReceiverSupport;
import mcjty.ariente.recipes.PurifierRecipes;
import mcjty.ariente.recipes.PurifyingRecipe;
import mcjty.ariente.setup.Registration;
import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.api.IGuiComponentRegistry;
import mcjty.hologui.api.IGuiTile;
import mcjty.hologui.api.Icons;
import mcjty.hologui.api.StyledColor;
import mcjty.hologui.api.components.IPanel;
import mcjty.hologui.api.components.IPlayerSlots;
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
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_7225;

public class PurifierTile extends ExtremeMachineTile implements IGuiTile, IPowerReceiver, IPowerUser  {

    /**
     * A single slot, index 0, open for both in and out. The start uses it for ore input and the
     * finish uses it for output.
     */
    private static final ContainerFactory CONTAINER = new ContainerFactory(1)
            .slot(SlotDefinition.generic()
                    .in().out(), 0, 0, 0);

    private final GenericItemHandler items = new GenericItemHandler(this, CONTAINER) {
        @Override
        public boolean isItemValid(int slot, class_1799 stack) {
            // On a finish tile isStart is false, so every stack is rejected here. On a start tile,
            // only stacks that have a purifying recipe pass.
            return slot == 0 && isStart() && findRecipe(stack) != null;
        }

        @Override
        protected void onUpdate(int index, class_1799 stack) {
            // Every slot change marks the tile dirty and resyncs clients, so the GUI slot stays
            // current.
            markDirtyClient();
        }
    };

    // Processing state of the start block; progress, tubes, direction and ore are persisted in Info.
    private class_1799 processingOre = class_1799.field_8037;
    /**
     * Counts ticks toward the current item. It is reset when the tube count, direction or
     * remembered ore changes, or when there is no recipe.
     */
    private int progress;
    /**
     * Stays 0 until a line is found. It sets the yield, the duration (tubes × ticks per tube) and
     * the power cost.
     */
    private int tubeCount;
    private class_2350 direction = class_2350.field_11043;
    /**
     * Both running and usingPower are recomputed every tick. usingPower is what getUsingPower
     * reports.
     */
    private boolean running;
    private long usingPower;
    /**
     * Holds the translation key suffix shown in the GUI: structure, input, output, power or
     * working.
     */
    private String status = "structure";
    /**
     * Remembers which tubes were last given visuals, so tubes that drop out of the line can be
     * cleared.
     */
    private List<class_2338> shownTubes = List.of();

    public PurifierTile(class_2338 pos, class_2680 state) {
        super(Registration.PURIFIER_TILE.get(), pos, state);
    }

    public static BaseBlock createBlock() {
        return new BaseBlock(new BlockBuilder()
                .topDriver(ArienteTOPDriver.DRIVER)
                .tileEntitySupplier(PurifierTile::new)) {
            @Override
            public RotationType getRotationType() {
                return RotationType.NONE;
            }
        };
    }

    @Override
    public boolean acceptsExtremeCircuit() {
        return isStart();
    }

    public boolean isStart() {
        return method_11010().method_27852(Registration.PURIFIER_START.get());
    }

    public GenericItemHandler getItems() {
        return items;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * The base yield plus an extra amount per tube after the first, capped at 64. For example,
     * base 2, extra 1 and 5 tubes give 2 + 4 × 1 = 6. Zero or one tube gives just the base.
     */
    public static int yieldForTubes(int tubes) {
        return Math.min(64, PowerConfiguration.PURIFIER_BASE_YIELD.get() + Math.max(0, tubes - 1) * PowerConfiguration.PURIFIER_EXTRA_YIELD.get());
    }

    @Nullable
    public PurifyingRecipe findRecipe(class_1799 input) {
        // A missing level and an empty stack both return null, so callers treat them the same as
        // having no recipe.
        if (field_11863 == null || input.method_7960()) {
            return null;
        }
        return PurifierRecipes.find(field_11863, input);
    }

    public void tickServer() {
        if (!isStart()) {
            return;
        }
        // The previous values are kept so that a change in running or status alone triggers the
        // client update at the end.
        boolean previousRunning = running;
        String previousStatus = status;
        // These are cleared up front and only the working branch sets them again. Any failed check
        // leaves running false and usingPower 0.
        running = false;
        usingPower = 0;

        PurifierStructure line = PurifierStructure.find(field_11863, field_11867);
        class_1799 input = items.getStackInSlot(0);
        PurifyingRecipe recipe = findRecipe(input);

        boolean changed = false;
        if (line == null) {
            status = "structure";
        } else {
            // A different length or direction discards partial progress, because the duration
            // depends on the tube count.
            if (tubeCount != line.tubes().size() || direction != line.direction()) {
                progress = 0;
                tubeCount = line.tubes().size();
                direction = line.direction();
                changed = true;
            }

            // When the input no longer matches the remembered ore, progress restarts. A count-1
            // copy of the new input is remembered, or the empty stack if the input is empty.
            if (!class_1799.method_31577(input, processingOre)) {
                progress = 0;
                processingOre = input.method_7960() ? class_1799.field_8037 : input.method_46651(1);
                changed = true;
            }

            if (recipe == null) {
                progress = 0;
                status = "input";
            } else {
                // The recipe output is resized to the yield for the current tube count.
                class_1799 result = recipe.method_8110(field_11863.method_30349()).method_46651(yieldForTubes(tubeCount));
                // The finish tile checks its own slot. The whole yield must fit, so a nearly full
                // slot blocks with status output.
                if (!line.finish().canAccept(result)) {
                    status = "output";
                } else {
                    // The raw cost grows linearly with tubes before powerCost is applied; for
                    // example, 4 tubes at 50 each give 200. The call passes true, and its result
                    // decides whether the machine runs.
                    long cost = powerCost((long) tubeCount * PowerConfiguration.PURIFIER_POWER_PER_TUBE.get());
                    if (!PowerReceiverSupport.consumePower(field_11863, field_11867, cost, true)) {
                        status = "power";
                    } else {
                        running = true;
                        usingPower = cost;
                        status = "working";
                        // Progress rises by operationSpeed each running tick. For example, 4 tubes
                        // at 20 ticks per tube give a duration of 80.
                        progress += operationSpeed();
                        int duration = tubeCount * PowerConfiguration.PURIFIER_TICKS_PER_TUBE.get();
                        // More than one item can finish in a single tick when the speed outruns
                        // the duration. The loop stops when the input runs out or the output is
                        // full, and any leftover progress carries over.
                        while (progress >= duration && !items.getStackInSlot(0).method_7960() && line.finish().canAccept(result)) {
                            class_1799 output = line.finish().items.getStackInSlot(0);
                            // The output is rebuilt as the result with the existing count plus the
                            // yield. The finish's canAccept has just confirmed that it matches and
                            // fits.
                            line.finish().items.setStackInSlot(0, result.method_46651(output.method_7947() + result.method_7947()));
                            // Each completed cycle consumes exactly one input item, whatever the
                            // yield.
                            items.extractItem(0, 1, false);
                            progress -= duration;
                            changed = true;
                        }
                        // Running ticks mark the tile dirty cheaply. The full client sync only
                        // happens under the condition below.
                        markDirtyQuick();
                    }
                }
            }
        }

        // Clients are updated on a line or item change, on a flip of running or status, or while
        // running whenever progress is a multiple of 10. For example, a speed of 1 resyncs every
        // tenth tick.
        if (changed || previousRunning != running || !previousStatus.equals(status) || (running && (progress % 10 == 0))) {
            updateVisuals(line, recipe);
            markDirtyClient();
        }
    }

    /**
     * Called on the finish tile by the start. An empty result is refused. The slot must be empty
     * or hold a matching stack, and the sum must not exceed the smaller of the slot limit and the
     * stack maximum. For example, 60 + 6 against 64 is refused.
     */
    private boolean canAccept(class_1799 result) {
        class_1799 output = items.getStackInSlot(0);
        return !result.method_7960() && (output.method_7960() || class_1799.method_31577(output, result)) && output.method_7947() + result.method_7947() <= Math.min(items.getSlotLimit(0), result.method_7914());
    }

    private void updateVisuals(@Nullable PurifierStructure line, @Nullable PurifyingRecipe recipe) {
        // A null line empties the next list, so every previously shown tube gets cleared.
        List<class_2338> next = line == null ? List.of() : line.tubes();
        // Only tubes that left the line and pass the method_22340 check are cleared. Tubes that
        // are still in the line get overwritten below.
        for (class_2338 pos : shownTubes) {
            if (!next.contains(pos) && field_11863.method_22340(pos) && field_11863.method_8321(pos) instanceof PurifierTubeTile tube) {
                tube.clearVisuals();
            }
        }
        shownTubes = next;
        // Each tube receives its index and the total count along with the start position,
        // direction, ore, output, progress, duration and running flag. With no recipe, the ore and
        // output are sent as empty stacks.
        for (int i = 0; i < next.size(); i++) {
            if (field_11863.method_8321(next.get(i)) instanceof PurifierTubeTile tube) {
                class_1799 ore = recipe == null ? class_1799.field_8037 : processingOre;
                class_1799 raw = recipe == null ? class_1799.field_8037 : recipe.method_8110(field_11863.method_30349()).method_46651(yieldForTubes(tubeCount));
                tube.setVisuals(field_11867, direction, i, tubeCount, ore, raw, progress, tubeCount * PowerConfiguration.PURIFIER_TICKS_PER_TUBE.get(), running);
            }
        }
    }

    @Override
    public void onReplaced(class_1937 level, class_2338 pos, class_2680 state, class_2680 replacement) {
        // Visuals are cleared only when the block becomes a different block, not when the same
        // block just changes state.
        if (!state.method_27852(replacement.method_26204())) {
            updateVisuals(null, null);
        }
    }

    @Override
    public long getUsingPower() {
        return usingPower;
    }

    @Override
    public class_1269 onBlockActivated(class_2680 state, class_1657 player, class_1268 hand, class_3965 hitResult) {
        Ariente.guiHandler.openHoloGui(field_11863, field_11867, player);
        return class_1269.field_5812;
    }

    @Override
    public IGuiComponent<?> createGui(String tag, IGuiComponentRegistry registry) {
        // The "help" tag builds the help screen, and any other tag builds the main panel.
        if ("help".equals(tag)) {
            return GuiHelp.PURIFIER.createHelpGui(registry);
        }
        // The text suppliers are re-read when drawn, so status and progress stay live. The line
        // shows tubes, yield, seconds per item (ticks / 20) and percent done; for example,
        // progress 40 of 80 shows 50. Math.max(1, …) keeps the division safe.
        IPanel panel = GuiHelp.PURIFIER.createPanel(registry)
                .add(registry.text(0, 0, 8, 1)
                        .text(class_2561.method_43471(isStart() ? "block.ariente.purifier_start" : "block.ariente.purifier_finish").getString())
                        .color(registry.color(StyledColor.LABEL)))
                .add(new PurifierSlot(items).name("purifier_slot")
                        .doubleClickEvent((newcomponent, ctx, clickedOn, x, y, stack, index) -> transferToPlayer(ctx)))
                .add(registry.text(0, 2.05, 8, 0.6).scale(0.55F)
                        .text(() -> class_2561.method_43471("message.ariente.purifier." + (isStart() ? status : "finish")).getString()))
                .add(registry.text(0, 2.65, 8, 0.6).scale(0.5F)
                        .text(() -> isStart() && tubeCount > 0 ? class_2561.method_43469("message.ariente.purifier.line", tubeCount, yieldForTubes(tubeCount), tubeCount * PowerConfiguration.PURIFIER_TICKS_PER_TUBE.get() / 20.0D, (progress * 100) / Math.max(1, tubeCount * PowerConfiguration.PURIFIER_TICKS_PER_TUBE.get())).getString() : ""))
                .add(registry.iconButton(4.0, 3.0, 0.8, 0.8)
                        .icon(registry.image(Icons.GRAY_ARROW_DOWN))
                        .hover(registry.image(Icons.WHITE_ARROW_DOWN))
                        .hitEvent((iGuiComponent, ctx, entity, x, y) -> transferToPlayer(ctx)))
                .add(new PlayerInventoryPanel(class_2561.method_43471(isStart() ? "message.ariente.purifier.insert_hint" : "message.ariente.purifier.extract_hint").getString())
                        .name("playerslots")
                        .filter((stack, index) -> isStart() && findRecipe(stack) != null)
                        .doubleClickEvent((c, ctx, e, x, y, stack, index) -> transferToMachine(ctx, index)));
        // The insert arrow is added only on the start tile, since the finish slot rejects input.
        if (isStart()) {
            panel.add(registry.iconButton(3.0, 3.0, 0.8, 0.8)
                    .icon(registry.image(Icons.GRAY_ARROW_UP))
                    .hover(registry.image(Icons.WHITE_ARROW_UP))
                    .hitEvent((iGuiComponent, ctx, entity, x, y) -> entity.findComponent("playerslots")
                            .ifPresent(component -> {
                                // Moves the stack in the player slot currently selected in the
                                // inventory panel.
                                if (component instanceof IPlayerSlots slots) {
                                    transferToMachine(ctx, slots.getSelected());
                                }
                            }))
            );
        }
        return panel;
    }

    public void transferToMachine(class_1657 player, int slot) {
        // Only indexes 0–35 are accepted. A finish tile refuses insertion here before the handler
        // is even asked.
        if (!isStart() || slot < 0 || slot >= 36 || !canInteract(player)) {
            return;
        }
        class_1799 input = player.method_31548().method_5438(slot);
        // The stack returned by insertItem replaces the player's stack, so a refused stack stays
        // with the player.
        player.method_31548().method_5447(slot, items.insertItem(0, input, false));
        player.method_31548().method_5431();
        player.field_7512.method_7623();
    }

    public void transferToPlayer(class_1657 player) {
        if (!canInteract(player)) {
            return;
        }
        class_1799 stored = items.getStackInSlot(0);
        if (!stored.method_7960()) {
            // Works on a copy. Whatever is left in the copy after method_7394 is written back, so
            // items that don't fit stay in the machine.
            class_1799 remaining = stored.method_7972();
            player.method_31548().method_7394(remaining);
            items.setStackInSlot(0, remaining);
            player.method_31548().method_5431();
            player.field_7512.method_7623();
        }
    }

    private boolean canInteract(class_1657 player) {
        // Allowed only on the server, in the same level, when method_11015 is false and the player
        // is within 64.0 by method_5649 of the block centre.
        return !field_11863.field_9236
                && player.method_37908() == field_11863
                && !method_11015()
                && player.method_5649(field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5, field_11867.method_10260() + 0.5) <= 64.0D;
    }

    @Override
    protected void saveInfo(class_2487 tagCompound, class_7225.class_7874 provider) {
        super.saveInfo(tagCompound, provider);
        // loadInfo reads these same keys back from the "Info" compound.
        class_2487 info = getOrCreateInfo(tagCompound);
        info.method_10569("purifierProgress", progress);
        info.method_10569("purifierTubes", tubeCount);
        info.method_10569("purifierDirection", direction.method_10146());
        info.method_10566("purifierOre", processingOre.method_57375(provider));
    }

    @Override
    protected void loadInfo(class_2487 tagCompound, class_7225.class_7874 provider) {
        super.loadInfo(tagCompound, provider);
        class_2487 info = tagCompound.method_10562("Info");
        // Negative stored values are clamped to 0.
        progress = Math.max(0, info.method_10550("purifierProgress"));
        tubeCount = Math.max(0, info.method_10550("purifierTubes"));
        // The direction is rebuilt from the index written with method_10146.
        direction = class_2350.method_10143(info.method_10550("purifierDirection"));
        processingOre = class_1799.method_57359(provider, info.method_10562("purifierOre"));
    }

    @Override
    public void saveClientDataToNBT(class_2487 tagCompound, class_7225.class_7874 provider) {
        // Clients get the slot, progress, tube count and status, but not direction, running or the
        // remembered ore.
        tagCompound.method_10566("Items", items.serializeNBT(provider));
        tagCompound.method_10569("Progress", progress);
        tagCompound.method_10569("Tubes", tubeCount);
        tagCompound.method_10582("Status", status);
    }

    @Override
    public void loadClientDataFromNBT(class_2487 tagCompound, class_7225.class_7874 provider) {
        items.deserializeNBT(provider, tagCompound.method_10562("Items"));
        progress = tagCompound.method_10550("Progress");
        tubeCount = tagCompound.method_10550("Tubes");
        status = tagCompound.method_10558("Status");
    }

    @Override
    public void syncToClient() {
    }

    @Override
    public IItemHandler getAutomationHandler(class_2350 side) {
        return items;
    }
}
