package mcjty.ariente;

import mcjty.ariente.network.PacketHitForcefield;
import mcjty.lib.network.ClientNetworking;

import net.minecraft.class_239;
import net.minecraft.class_310;

/** The client's own handlers that FabricClientEvents runs each tick and for attacks nothing took. */
public class ClientForgeEventHandlers {

    /** Nothing on this client keeps state that must step with its ticks. */
    public void onClientTick() {
    }

    /** An attack that hits nothing is told to the server, where a force field may take the hit. */
    public void onLeftClickEmpty() {
        class_239 target = class_310.method_1551().field_1765;
        if (target != null && target.method_17783() == class_239.class_240.field_1333) {
            ClientNetworking.sendToServer(new PacketHitForcefield());
        }
    }
}
