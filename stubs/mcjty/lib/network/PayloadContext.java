/** Stand-in for McJtyLib's PayloadContext: the player a packet came from or went to, and that side's main thread. */
package mcjty.lib.network;

import net.minecraft.class_1657;

public class PayloadContext {
    private final class_1657 player;

    public PayloadContext(class_1657 player) {
        this.player = player;
    }

    public class_1657 player() {
        return player;
    }

    /** Handlers already run on the main thread of their side, so the work runs at once. */
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
