package mcjty.ariente;

import mcjty.ariente.facade.FacadeRenderer;
import mcjty.ariente.setup.Registration;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.class_310;

/**
 * The mod's client entrypoint: registers what only the client side needs.
 */
public class ArienteClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        class_310 client = class_310.method_1551();
        FacadeRenderer facade = new FacadeRenderer(client.method_31975(), client.method_31974());
        BuiltinItemRendererRegistry.INSTANCE.register(Registration.FACADE_ITEM.get(), facade::method_3166);
    }
}
