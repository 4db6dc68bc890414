package mcjty.ariente.power;

/**
 * A block that reports the flux it used in its last tick.
 */
public interface IPowerUser {

    long getUsingPower();
}
