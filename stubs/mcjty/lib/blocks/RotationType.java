/** Stand-in for McJtyLib's RotationType: how a BaseBlock faces. */
package mcjty.lib.blocks;

public enum RotationType {
    /** Six directions, in the FACING property. */
    ROTATION,
    /** Four directions, in the HORIZONTAL_FACING property. */
    HORIZROTATION,
    NONE
}
