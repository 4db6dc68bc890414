package mcjty.ariente.cables;

/**
 * What a cable carries. Cables of one colour join into one network; a combined cable carries both
 * kinds of flux.
 */
public enum CableColor {
    NEGARITE,
    POSIRITE,
    COMBINED
}
