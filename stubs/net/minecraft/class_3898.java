/** Stand-in for Minecraft's ServerChunkLoadingManager (class_3898): which players are near enough to watch a chunk. */
package net.minecraft;

import java.util.List;

public class class_3898 {
    /** The server's view distance in chunks, as a default server has it. */
    private static final int VIEW_DISTANCE = 10;

    private final class_3218 world;

    public class_3898(class_3218 world) {
        this.world = world;
    }

    /** The players within view distance of the chunk, or only those at its edge. */
    public List<class_3222> method_17210(class_1923 chunk, boolean onlyOnEdge) {
        return world.method_18456().stream().filter(player -> {
            class_1923 at = new class_1923(player.method_24515());
            int distance = Math.max(Math.abs(at.field_9181 - chunk.field_9181), Math.abs(at.field_9180 - chunk.field_9180));
            return onlyOnEdge ? distance == VIEW_DISTANCE : distance <= VIEW_DISTANCE;
        }).toList();
    }
}
