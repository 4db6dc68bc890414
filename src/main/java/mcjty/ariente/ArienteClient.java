package mcjty.ariente;

import net.fabricmc.api.ClientModInitializer;

/**
 * The mod's client entrypoint: registers what only the client side needs.
 */
public class ArienteClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
    }
}
