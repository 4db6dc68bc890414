/** Stand-in for Minecraft's CustomPayload (class_8710): a mod packet with its id. */
package net.minecraft;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    /** The id of a payload type. */
    record class_9154<T extends class_8710>(class_2960 comp_2242) {
    }

    /** A payload id with the codec that writes and reads it. */
    record class_9155<B, T extends class_8710>(class_9154<T> comp_2243, class_9139<B, T> comp_2244) {
    }
}
