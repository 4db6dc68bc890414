/** Stand-in for McJtyLib's ChunkRenderTypeSet: the render layers a block model draws in. */
package mcjty.lib.client;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1921;

public final class ChunkRenderTypeSet {
    private final Set<class_1921> layers;

    private ChunkRenderTypeSet(Set<class_1921> layers) {
        this.layers = layers;
    }

    /**
     * Set.of throws when a layer is given twice, whereas the loader's set, kept as bits, accepts
     * duplicates.
     */
    public static ChunkRenderTypeSet of(class_1921... layers) {
        return new ChunkRenderTypeSet(Set.of(layers));
    }

    public static ChunkRenderTypeSet union(ChunkRenderTypeSet first, ChunkRenderTypeSet second) {
        Set<class_1921> layers = new HashSet<>(first.layers);
        layers.addAll(second.layers);
        return new ChunkRenderTypeSet(Set.copyOf(layers));
    }

    public boolean contains(class_1921 layer) {
        return layers.contains(layer);
    }
}
