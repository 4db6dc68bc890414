package mcjty.ariente.security;

import net.minecraft.class_1799;

/**
 * Implemented by block entities that can take a keycard stack.
 */
public interface IKeyCardSlot {

    // Interface to put keycards in a tile entity
    void acceptKeyCard(class_1799 stack);

}
