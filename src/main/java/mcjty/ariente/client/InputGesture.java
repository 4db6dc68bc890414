/*
 * Carries one attack or use-item gesture through the client handler chain. Its mutable cancel flag
 * is the only outcome a handler can record.
 */
package mcjty.ariente.client;

import net.minecraft.class_1268;

public final class InputGesture {

    private final boolean attack;
    private final class_1268 hand;
    /**
     * False until a handler cancels; it changes only through setCanceled.
     */
    private boolean canceled;

    public InputGesture(boolean attack, class_1268 hand) {
        this.attack = attack;
        this.hand = hand;
    }

    public boolean isAttack() {
        return attack;
    }

    public boolean isUseItem() {
        return !attack;
    }

    public class_1268 getHand() {
        return hand;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setSwingHand(boolean swing) {
        /* Intentionally does nothing. */
    }
}
