package mcjty.ariente.power;

import mcjty.ariente.cables.CableColor;

/**
 * A block that is part of a cable network: cables, and the generators that feed one.
 */
public interface IPowerBlob {

    /** The network this block belongs to; below 0 when it has none. */
    int getCableId();

    /** Whether machines next to this block may draw flux from its network. */
    boolean canSendPower();

    CableColor getCableColor();
}
