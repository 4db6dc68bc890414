/** Stand-in for Minecraft's Chunk (class_2791): one chunk column of a level. */
package net.minecraft;

import java.util.Set;
import java.util.stream.Collectors;

public abstract class class_2791 implements class_1922 {
    protected final class_1937 world;
    protected final class_1923 pos;

    protected class_2791(class_1937 world, class_1923 pos) {
        this.world = world;
        this.pos = pos;
    }

    public class_1923 method_12004() {
        return pos;
    }

    protected boolean contains(class_2338 blockPos) {
        return blockPos.method_10263() >> 4 == pos.field_9181 && blockPos.method_10260() >> 4 == pos.field_9180;
    }

    public Set<class_2338> method_12021() {
        return world.blockEntities.values().stream().map(class_2586::method_11016).filter(this::contains).collect(Collectors.toSet());
    }

    /**
     * Reads the world even outside this chunk, unlike Minecraft's chunk, which wraps the
     * coordinates into itself.
     */
    @Override
    public class_2680 method_8320(class_2338 blockPos) {
        return world.method_8320(blockPos);
    }

    @Override
    public class_2586 method_8321(class_2338 blockPos) {
        return contains(blockPos) ? world.method_8321(blockPos) : null;
    }
}
