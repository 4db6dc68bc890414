/*
 * Wires the mod's client handlers into Fabric's client events: attack input, pick-block, start and
 * end ticks, entity loading, tooltips, disconnect and world render stages. Attack input goes
 * through input, which passes one InputGesture down a fixed chain of handlers and reports whether
 * any of them cancelled it. End ticks also track the local player's vehicle from tick to tick, so
 * the levitator sound starts once per boarding. Each call to register adds every listener again.
 */
package mcjty.ariente.client;

import mcjty.ariente.ClientForgeEventHandlers;
import mcjty.ariente.bindings.Binding;
import mcjty.ariente.bindings.KeyInputHandler;
import mcjty.ariente.blocks.ExtremeMachineTile;
import mcjty.ariente.blocks.defense.ForceFieldRenderer;
import mcjty.ariente.blocks.generators.TankRendererTools;
import mcjty.ariente.blocks.storagecube.client.StorageCubeClient;
import mcjty.ariente.display.client.DisplayClientEvents;
import mcjty.ariente.entities.fluxship.FluxShipExhaustRender;
import mcjty.ariente.entities.levitator.FluxLevitatorEntity;
import mcjty.ariente.multipart.MultipartBlock;
import mcjty.ariente.sounds.FluxLevitatorSounds;
import mcjty.ariente.sounds.FluxShipSounds;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.client.player.ClientPickBlockGatherCallback;
import net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

public final class FabricClientEvents {

    /**
     * One handler instance serves both the attack chain and start ticks.
     */
    private static final ClientForgeEventHandlers HANDLERS = new ClientForgeEventHandlers();
    /**
     * Shared by the attack chain, end ticks and the END render stage, so one instance holds
     * display state across all three.
     */
    private static final DisplayClientEvents DISPLAYS = new DisplayClientEvents();
    /**
     * Vehicle seen at the previous end tick; null when there is no player or the player rides
     * nothing.
     */
    private static class_1297 vehicle;

    private FabricClientEvents() {
    }

    /**
     * Handlers run in the order storage cube, displays, block inventory, and each later one is
     * skipped once an earlier one cancels. onLeftClickEmpty runs only for attacks that nobody
     * cancelled. The gesture always uses hand field_5808, and the returned flag is what the
     * pre-attack callback hands back to Fabric.
     */
    public static boolean input(boolean attack) {
        InputGesture event = new InputGesture(attack, class_1268.field_5808);
        StorageCubeClient.input(event);
        if (!event.isCanceled()) {
            DISPLAYS.input(event);
        }
        if (!event.isCanceled()) {
            BlockInventoryInput.attack(event);
        }
        if (!event.isCanceled() && attack) {
            HANDLERS.onLeftClickEmpty();
        }
        return event.isCanceled();
    }

    public static void register() {
        // Attacks pass through input before the game acts on them; uses do through MinecraftMixin.
        ClientPreAttackCallback.EVENT.register((client, player, clickCount) -> input(true));

        // Only block hits of type field_1332 on a MultipartBlock get a custom clone stack; every
        // other case returns field_8037.
        ClientPickBlockGatherCallback.EVENT.register((player, hit) -> {
            if (hit instanceof class_3965 blockHit && hit.method_17783() == class_239.class_240.field_1332) {
                class_2680 state = player.method_37908().method_8320(blockHit.method_17777());
                class_2248 block = state.method_26204();
                if (block instanceof MultipartBlock multipart) {
                    return multipart.getCloneItemStack(player.method_37908(), blockHit.method_17777(), state, false, player);
                }
            }
            return class_1799.field_8037;
        });

        KeyInputHandler keys = new KeyInputHandler();
        ClientTickEvents.START_CLIENT_TICK.register(client -> HANDLERS.onClientTick());
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            Binding.checkBindings();
            keys.onClientTick();
            DISPLAYS.tick();
            BlockInventoryInput.tick();
            StorageCubeClient.tick();
            FluxShipSounds.clientTick();
            // A sound starts only when the vehicle differs from the last tick's and is a
            // levitator. For vehicles null, L, L, it starts once, on the second tick. Moving
            // straight from L to another levitator M starts it again.
            class_1297 nextVehicle = client.field_1724 == null ? null : client.field_1724.method_5854();
            if (nextVehicle != vehicle && nextVehicle instanceof FluxLevitatorEntity levitator) {
                FluxLevitatorSounds.playMovingSoundClientInside(client.field_1724, levitator);
            }
            // Updated after the check on every tick, including when there is no player, so the
            // next comparison always sees this tick's value.
            vehicle = nextVehicle;
        });
        // Each levitator that loads into the client world gets its moving sound, whether or not
        // the local player rides it.
        ClientEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            FluxShipSounds.entityJoined(entity);
            if (entity instanceof FluxLevitatorEntity levitator) {
                FluxLevitatorSounds.playMovingSoundClient(levitator);
            }
        });

        ItemTooltipCallback.EVENT.register((stack, context, flags, lines) -> {
            if (ExtremeMachineTile.hasExtremeCircuit(stack)) {
                lines.add(class_2561.method_43471("message.ariente.extreme_circuit.upgraded"));
            }
        });
        // Purifier recipe sync state is reset on disconnect.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> PurifierRecipeSync.disconnected());

        WorldRenderEvents.AFTER_ENTITIES.register(context -> TankRendererTools.renderStage());
        WorldRenderEvents.AFTER_TRANSLUCENT.register(context -> FluxShipExhaustRender.renderStage());
        // Force fields draw after translucent geometry, using the frame's matrix stack and the
        // same partial-tick call that LanceModel.WorldFrame uses.
        WorldRenderEvents.AFTER_TRANSLUCENT.register(context -> ForceFieldRenderer.renderForceFields(context.matrixStack(), context.tickCounter().method_60637(false)));
        WorldRenderEvents.END.register(DISPLAYS::render);
    }
}
