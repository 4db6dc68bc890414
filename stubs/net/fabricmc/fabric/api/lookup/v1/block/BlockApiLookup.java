/** Stand-in for Fabric API's BlockApiLookup: finds an API object of a block entity, per side. */
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;

public final class BlockApiLookup<A, C> {
    private final Map<class_2591<?>, BlockEntityApiProvider<A, C>> providers = new HashMap<>();

    public static <A, C> BlockApiLookup<A, C> get() {
        return new BlockApiLookup<>();
    }

    public A find(class_1937 world, class_2338 pos, C context) {
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity == null) {
            return null;
        }
        BlockEntityApiProvider<A, C> provider = providers.get(blockEntity.method_11017());
        return provider == null ? null : provider.find(blockEntity, context);
    }

    public void registerForBlockEntities(BlockEntityApiProvider<A, C> provider, class_2591<?>... types) {
        for (class_2591<?> type : types) {
            providers.put(type, provider);
        }
    }

    /** Gives the API object of a block entity for a side. */
    public interface BlockEntityApiProvider<A, C> {
        A find(class_2586 blockEntity, C context);
    }
}
