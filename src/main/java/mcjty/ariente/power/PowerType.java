package mcjty.ariente.power;

/**
 * The two kinds of flux. Machines need both; a combined cable carries both.
 */
public enum PowerType {
    NEGARITE,
    POSIRITE
}
