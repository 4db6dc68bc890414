package mcjty.ariente.power;

/**
 * Marks a block that draws flux from the cable networks on its sides.
 */
public interface IPowerReceiver {
}
