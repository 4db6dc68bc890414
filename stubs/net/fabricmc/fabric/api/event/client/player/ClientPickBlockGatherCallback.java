/** Stand-in for Fabric API's ClientPickBlockGatherCallback: the stack that pick block gives; the first listener's non-empty stack wins. */
package net.fabricmc.fabric.api.event.client.player;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_239;

public interface ClientPickBlockGatherCallback {
    Event<ClientPickBlockGatherCallback> EVENT = EventFactory.createArrayBacked(ClientPickBlockGatherCallback.class, listeners -> (player, result) -> {
        for (ClientPickBlockGatherCallback listener : listeners) {
            class_1799 stack = listener.pick(player, result);
            if (!stack.method_7960()) {
                return stack;
            }
        }
        return class_1799.field_8037;
    });

    class_1799 pick(class_1657 player, class_239 result);
}
