/*
 * Runs once at mod startup on both sides and wires the mod into the game and Fabric's events. It
 * first registers content and world generation, because later steps read Registration entries
 * through get(). It then hooks reloads, loot, block use, attacks, ticks and chunk loads. Every
 * client-to-server payload type is registered with its codec before its receiver. The
 * server-to-client types only get codecs here, and ArienteClient adds their receivers. Holo GUIs,
 * commands and an overworld ore feature come last.
 */
package mcjty.ariente;

import mcjty.ariente.blocks.ArienteBlockEntity;
import mcjty.ariente.blocks.storagecube.PacketStorageCubeAction;
import mcjty.ariente.blocks.storagecube.PacketStorageCubeData;
import mcjty.ariente.blocks.utility.PacketClickStorage;
import mcjty.ariente.compat.ArienteTOPCompatibility;
import mcjty.ariente.config.LootConfiguration;
import mcjty.ariente.display.DisplayDataSender;
import mcjty.ariente.display.ModuleSettings;
import mcjty.ariente.display.PacketDisplayAction;
import mcjty.ariente.display.PacketDisplayData;
import mcjty.ariente.commands.ModCommands;
import mcjty.ariente.display.PacketDisplayGesture;
import mcjty.ariente.display.PacketDisplayGestureResult;
import mcjty.ariente.display.PacketRequestDisplayData;
import mcjty.ariente.entities.fluxelevator.FluxElevatorGui;
import mcjty.ariente.entities.fluxship.FluxShipGui;
import mcjty.ariente.entities.fluxship.PacketShipAction;
import mcjty.ariente.items.EarlyUseItem;
import mcjty.ariente.items.EnergyLanceItem;
import mcjty.ariente.items.armor.PacketConfigureArmor;
import mcjty.ariente.items.armor.PacketPersonalForcefield;
import mcjty.ariente.items.armor.PowerArmorConfiguration;
import mcjty.ariente.loot.StandaloneBlueprintLoot;
import mcjty.ariente.network.PacketHitForcefield;
import mcjty.ariente.recipes.BlueprintRecipeRegistry;
import mcjty.ariente.recipes.PurifierRecipes;
import mcjty.ariente.oregen.WorldGen;
import mcjty.ariente.security.AreaLocks;
import mcjty.ariente.setup.Registration;
import mcjty.hologui.api.IHoloGuiHandler;
import mcjty.hologui.gui.HoloGuiHandler;
import mcjty.lib.network.PayloadContext;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.event.lifecycle.v1.CommonLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * The mod's main entrypoint: registers the content, the packets and the world generation of the
 * server side.
 */
public class Ariente implements ModInitializer {

    /**
     * The mod's namespace; below it forms the placed feature id ariente:overworld_ore_group.
     */
    public static final String MODID = "ariente";

    /**
     * One handler shared by the whole mod; the ship and elevator GUIs are registered in it by id
     * further down.
     */
    public static final IHoloGuiHandler guiHandler = new HoloGuiHandler();

    @Override
    public void onInitialize() {
        // Must come first: the storage registration right after this calls get() on six of its
        // block entity types.
        Registration.register();
        WorldGen.register();

        // Machines expose their items to automation per side.
        ItemStorage.SIDED.registerForBlockEntities((tile, side) -> ((ArienteBlockEntity) tile).getItemVariantHandler(side),
                Registration.NEGARITE_GENERATOR_TILE.get(), Registration.POSIRITE_GENERATOR_TILE.get(), Registration.PURIFIER_TILE.get(),
                Registration.SMELTER_TILE.get(), Registration.RECYCLER_TILE.get(), Registration.HOLO_STORAGE_TILE.get());

        // Blueprint recipes load when the server starts and load again after each data pack
        // reload, read from the same source both times.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> BlueprintRecipeRegistry.loadRecipes(server.method_3772()));
        // The success flag is not checked, so a reload that reports failure still reloads the
        // recipes.
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register((server, resources, success) -> BlueprintRecipeRegistry.loadRecipes(server.method_3772()));

        // Automatic purifier recipes come from tags, so they are found again after every reload.
        CommonLifecycleEvents.TAGS_LOADED.register((registries, client) -> PurifierRecipes.tagsUpdated());

        // Blueprints join the loot of the vanilla chests.
        LootTableEvents.MODIFY_DROPS.register((table, context, drops) -> {
            // Only tables whose key is present, in the minecraft namespace, with a path starting
            // chests/ qualify. For example minecraft:chests/x gets blueprints, while
            // minecraft:blocks/x or any ariente table does not. A table without a key gives an
            // empty Optional and is skipped.
            if (table.method_40230().filter(key -> key.method_29177().method_12836().equals("minecraft")
                    && key.method_29177().method_12832().startsWith("chests/")).isPresent()) {
                // The count is read from the configuration each time a chest table is modified,
                // and the table's context is passed along.
                StandaloneBlueprintLoot.addBlueprints(drops, context.method_294(), LootConfiguration.BLUEPRINT_LOOT_COUNT.get());
            }
        });

        // Items such as the extreme circuit act on a block before the block's own use.
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            // The stack comes from the hand that was used, not always the main hand.
            class_1799 stack = player.method_5998(hand);
            // Only an EarlyUseItem gets the call, with a context built from player, hand and hit.
            // Any other item returns field_5811 without touching the block.
            return stack.method_7909() instanceof EarlyUseItem item
                    ? item.onItemUseFirst(stack, new class_1838(player, hand, hit)) : class_1269.field_5811;
        });
        // The energy lance refuses a melee hit while the off hand holds something.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hit) -> player.method_5998(hand).method_7909() instanceof EnergyLanceItem lance
                && lance.onLeftClickEntity(player.method_5998(hand), player, entity) ? class_1269.field_5814 : class_1269.field_5811);

        // Sent by ClientForgeEventHandlers.onLeftClickEmpty when the client's attack hits nothing.
        PayloadTypeRegistry.playC2S().register(PacketHitForcefield.TYPE, PacketHitForcefield.CODEC);
        // Each receiver in this method wraps the sending player in a PayloadContext and lets the
        // payload handle itself.
        ServerPlayNetworking.registerGlobalReceiver(PacketHitForcefield.TYPE, (payload, context) -> payload.handle(new PayloadContext(context.player())));
        PayloadTypeRegistry.playC2S().register(PacketClickStorage.TYPE, PacketClickStorage.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(PacketClickStorage.TYPE, (payload, context) -> payload.handle(new PayloadContext(context.player())));

        // Storage cube actions come in from clients, while cube data only goes out.
        PayloadTypeRegistry.playC2S().register(PacketStorageCubeAction.TYPE, PacketStorageCubeAction.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(PacketStorageCubeAction.TYPE, (payload, context) -> payload.handle(new PayloadContext(context.player())));
        // Its receiver is registered in ArienteClient.
        PayloadTypeRegistry.playS2C().register(PacketStorageCubeData.TYPE, PacketStorageCubeData.CODEC);
        // Area locks pick up their controllers and targets as levels tick and chunks load.
        ServerTickEvents.END_WORLD_TICK.register(AreaLocks::tick);
        // Chunk loads feed AreaLocks alongside the per-level tick above.
        ServerChunkEvents.CHUNK_LOAD.register(AreaLocks::chunkLoaded);

        // Display walls: module settings GUIs, actions and readings sent in chunks to the players who watch.
        ModuleSettings.register();
        // Display packets: actions, data requests and gestures arrive from clients, while data and
        // gesture results go back.
        PayloadTypeRegistry.playC2S().register(PacketDisplayAction.TYPE, PacketDisplayAction.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(PacketDisplayAction.TYPE, (payload, context) -> payload.handle(new PayloadContext(context.player())));
        PayloadTypeRegistry.playC2S().register(PacketRequestDisplayData.TYPE, PacketRequestDisplayData.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(PacketRequestDisplayData.TYPE, (payload, context) -> payload.handle(new PayloadContext(context.player())));
        PayloadTypeRegistry.playS2C().register(PacketDisplayData.TYPE, PacketDisplayData.CODEC);
        PayloadTypeRegistry.playC2S().register(PacketDisplayGesture.TYPE, PacketDisplayGesture.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(PacketDisplayGesture.TYPE, (payload, context) -> payload.handle(new PayloadContext(context.player())));
        PayloadTypeRegistry.playS2C().register(PacketDisplayGestureResult.TYPE, PacketDisplayGestureResult.CODEC);
        // DisplayDataSender runs once at the end of every server tick, not per level.
        ServerTickEvents.END_SERVER_TICK.register(server -> DisplayDataSender.tick());
        // The sender also hears of each disconnecting connection and of the server stopping.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> DisplayDataSender.logout(handler.field_14140));
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> DisplayDataSender.stopped());

        // Power suit: the forcefield state goes to the clients; the armor page opens on its key.
        PayloadTypeRegistry.playS2C().register(PacketPersonalForcefield.TYPE, PacketPersonalForcefield.CODEC);
        // Armor configuration is registered before the packet that the configure-armor key sends.
        PowerArmorConfiguration.register();
        PayloadTypeRegistry.playC2S().register(PacketConfigureArmor.TYPE, PacketConfigureArmor.CODEC);
        // KeyInputHandler sends this when the configure-armor key is clicked.
        ServerPlayNetworking.registerGlobalReceiver(PacketConfigureArmor.TYPE, (payload, context) -> payload.handle(new PayloadContext(context.player())));

        // Vehicles: the pilot's controls, the cockpit and elevator panels, and the test gear command.
        PayloadTypeRegistry.playC2S().register(PacketShipAction.TYPE, PacketShipAction.CODEC);
        // KeyInputHandler sends one of these every client tick while the player pilots a flux
        // ship.
        ServerPlayNetworking.registerGlobalReceiver(PacketShipAction.TYPE, (payload, context) -> payload.handle(new PayloadContext(context.player())));
        // Both GUIs go into the shared guiHandler. The elevator GUI is filed under the id
        // ariente.levitator.
        guiHandler.getGuiRegistry().registerGui("ariente.flux_ship", FluxShipGui::createGui);
        guiHandler.getGuiRegistry().registerGui("ariente.levitator", FluxElevatorGui::createGui);
        // Commands are registered with the dispatcher each time the registration event fires.
        CommandRegistrationCallback.EVENT.register((dispatcher, registries, environment) -> ModCommands.register(dispatcher));
        // The One Probe hides the vehicle HUDs.
        ArienteTOPCompatibility.register();

        // The group lists one placed ore feature per ore; see data/ariente/worldgen.
        BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(), class_2893.class_2895.field_13176,
                class_5321.method_29179(class_7924.field_41245, class_2960.method_60655(MODID, "overworld_ore_group")));
    }
}
