/*
 * Client-only setup that gives the content registered by Ariente its renderers, particles, models
 * and keys. It also adds the receivers for the four server-to-client payloads whose codecs Ariente
 * registers. Fabric runs client entrypoints after the main ones, so the Registration entries read
 * here through get() already exist. KeyBindings.init creates the Binding objects that
 * KeyInputHandler reads each tick.
 */
package mcjty.ariente;

import mcjty.ariente.blocks.generators.NegariteTankRenderer;
import mcjty.ariente.blocks.generators.PosiriteTankRenderer;
import mcjty.ariente.blocks.purifier.client.PurifierRingParticle;
import mcjty.ariente.blocks.purifier.client.PurifierTubeRenderer;
import mcjty.ariente.blocks.storagecube.PacketStorageCubeData;
import mcjty.ariente.blocks.storagecube.client.StorageCubeRenderer;
import mcjty.ariente.blocks.utility.SmelterRenderer;
import mcjty.ariente.bindings.KeyBindings;
import mcjty.ariente.cables.GenericCableBakedModel;
import mcjty.ariente.client.FabricClientEvents;
import mcjty.ariente.client.LanceModel;
import mcjty.ariente.client.ObjModelLoader;
import mcjty.ariente.client.StandaloneModels;
import mcjty.ariente.client.textures.SurfaceTextures;
import mcjty.ariente.display.PacketDisplayData;
import mcjty.ariente.display.PacketDisplayGestureResult;
import mcjty.ariente.display.client.DisplayModuleRenderers;
import mcjty.ariente.display.client.DisplayRenderer;
import mcjty.ariente.entities.LaserRender;
import mcjty.ariente.entities.fluxelevator.FluxElevatorRender;
import mcjty.ariente.entities.fluxship.FluxShipPanelRender;
import mcjty.ariente.entities.fluxship.FluxShipRender;
import mcjty.ariente.entities.fluxship.FluxShipWeaponRender;
import mcjty.ariente.entities.levitator.FluxLevitatorRender;
import mcjty.ariente.facade.FacadeRenderer;
import mcjty.ariente.items.armor.PacketPersonalForcefield;
import mcjty.ariente.items.armor.PowerSuit;
import mcjty.ariente.items.armor.PowerSuitModel;
import mcjty.ariente.setup.Registration;
import mcjty.lib.network.PayloadContext;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_5616;
import net.minecraft.class_953;

/**
 * The mod's client entrypoint: registers what only the client side needs.
 */
public class ArienteClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // The client instance supplies what the facade renderer needs at construction.
        class_310 client = class_310.method_1551();
        // One FacadeRenderer instance serves every facade stack.
        FacadeRenderer facade = new FacadeRenderer(client.method_31975(), client.method_31974());
        // Facade items are drawn by that renderer's method_3166 rather than by a baked item model.
        BuiltinItemRendererRegistry.INSTANCE.register(Registration.FACADE_ITEM.get(), facade::method_3166);

        // Block entity types are bound to their renderer constructors here and for the smelter,
        // storage cube, display and tanks below.
        class_5616.method_32144(Registration.PURIFIER_TUBE_TILE.get(), PurifierTubeRenderer::new);
        SmelterRenderer.register();
        class_5616.method_32144(Registration.HOLO_STORAGE_TILE.get(), StorageCubeRenderer::new);
        // Matches the storage cube data type registered with its codec in Ariente; the client
        // player is wrapped in a PayloadContext as on the server.
        ClientPlayNetworking.registerGlobalReceiver(PacketStorageCubeData.TYPE, (payload, context) -> payload.handle(new PayloadContext(context.player())));
        // Two particle types share one Provider class and differ only in the axis constant passed.
        ParticleFactoryRegistry.getInstance().register(Registration.PURIFIER_RING_X.get(),
                sprites -> new PurifierRingParticle.Provider(sprites, class_2350.class_2351.field_11048));
        ParticleFactoryRegistry.getInstance().register(Registration.PURIFIER_RING_Z.get(),
                sprites -> new PurifierRingParticle.Provider(sprites, class_2350.class_2351.field_11051));
        // Display data and gesture results come from the server's DisplayDataSender and gesture
        // handling.
        ClientPlayNetworking.registerGlobalReceiver(PacketDisplayData.TYPE, (payload, context) -> payload.handle(new PayloadContext(context.player())));
        ClientPlayNetworking.registerGlobalReceiver(PacketDisplayGestureResult.TYPE, (payload, context) -> payload.handle(new PayloadContext(context.player())));
        // Display walls, their modules and the tanks draw through their renderers.
        class_5616.method_32144(Registration.DISPLAY_BASE_TILE.get(), DisplayRenderer::new);
        // Module renderers are set up after the display wall's renderer is bound.
        DisplayModuleRenderers.init();
        class_5616.method_32144(Registration.NEGARITE_TANK_TILE.get(), NegariteTankRenderer::new);
        class_5616.method_32144(Registration.POSIRITE_TANK_TILE.get(), PosiriteTankRenderer::new);

        // Pearls use a renderer class from the game itself; the laser uses the mod's own.
        EntityRendererRegistry.register(Registration.ENTITY_PEARL.get(), class_953::new);
        EntityRendererRegistry.register(Registration.ENTITY_LASER.get(), LaserRender::new);
        // All four power suit pieces share one texture; PowerSuitModel.forSlot picks the model by
        // slot.
        ArmorRenderer.register((matrices, buffers, stack, entity, slot, light, contextModel) ->
                        ArmorRenderer.renderPart(matrices, buffers, light, stack, PowerSuitModel.forSlot(slot), PowerSuit.TEXTURE),
                Registration.POWERSUIT_HEAD.get(), Registration.POWERSUIT_CHEST.get(), Registration.POWERSUIT_LEGS.get(), Registration.POWERSUIT_FEET.get());
        // Stores the forcefield state that ForceFieldRenderer reads to draw the fading spheres.
        ClientPlayNetworking.registerGlobalReceiver(PacketPersonalForcefield.TYPE, (payload, context) -> payload.handle(new PayloadContext(context.player())));

        // Vehicles and the mod's keys.
        EntityRendererRegistry.register(Registration.ENTITY_FLUX_LEVITATOR.get(), FluxLevitatorRender::new);
        // The elevator and ship take Factory instances, while the other entities take constructor
        // references.
        EntityRendererRegistry.register(Registration.ENTITY_FLUX_ELEVATOR.get(), new FluxElevatorRender.Factory());
        EntityRendererRegistry.register(Registration.ENTITY_FLUX_SHIP.get(), new FluxShipRender.Factory());
        EntityRendererRegistry.register(Registration.ENTITY_SHIP_PANEL.get(), FluxShipPanelRender::new);
        // Must run before the first client tick, or KeyInputHandler would read null Binding
        // fields.
        KeyBindings.init();
        // Model loading, surface textures and cable models are registered here.
        ObjModelLoader.register();
        SurfaceTextures.register();
        GenericCableBakedModel.register();
        // The ship's renderers draw these; no block or item names them.
        StandaloneModels.register(FluxShipRender.MODEL);
        FluxShipWeaponRender.registerModel();
        LanceModel.register();
        // The client's tick and event hooks come last, after the keys they read exist.
        FabricClientEvents.register();
    }
}
