/** Stand-in for McJtyLib's PartSlot: the places a part can take inside a multipart block. */
package mcjty.lib.multipart;

public enum PartSlot {
    DOWN, UP
}
