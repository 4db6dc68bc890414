/**
 * Stand-in for Minecraft's ServerChunkManager (class_3215): every chunk of the stand-in level counts
 * as loaded; the first time a chunk is asked for, the level loads it and Fabric's chunk load event
 * fires.
 */
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;

public class class_3215 extends class_2802 {
    private final class_3218 world;
    public final class_3898 field_17254;
    private final Set<class_1923> loaded = new HashSet<>();

    public class_3215(class_3218 world) {
        this.world = world;
        this.field_17254 = new class_3898(world);
    }

    @Override
    public class_2818 method_21730(int x, int z) {
        class_2818 chunk = new class_2818(world, new class_1923(x, z));
        if (loaded.add(chunk.method_12004())) {
            ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(world, chunk);
        }
        return chunk;
    }
}
