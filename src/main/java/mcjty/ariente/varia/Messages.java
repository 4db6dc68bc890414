package mcjty.ariente.varia;

import net.minecraft.class_1657;
import net.minecraft.class_2561;

public final class Messages {
    private Messages() {
    }

    /**
     * Convenience function to send a message to a player.
     */
    public static void player(class_1657 player, class_2561 message, boolean isAction) {
        // The flag only chooses method_7353 with true or method_43496; the message is passed on
        // unchanged.
        if (isAction) {
            player.method_7353(message, true);
        } else {
            player.method_43496(message);
        }
    }
}
