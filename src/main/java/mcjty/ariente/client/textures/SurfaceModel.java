/*
 * Wraps a baked model so that quads whose sprite has a surface rule come back relit, split into
 * connected tiles, or joined by a glow overlay. getModelData records which of the 27 surrounding
 * blocks match this block, and getQuads turns that set into a per-quad mask for SurfaceQuad.
 * getRenderTypes adds the cutout layer those quads need. A trait scan, redone whenever
 * SurfaceTextures publishes a new generation, lets models without rules skip all of this and
 * empties the quad cache.
 */
package mcjty.ariente.client.textures;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import mcjty.lib.client.BakedModelWrapper;
import mcjty.lib.client.ChunkRenderTypeSet;
import mcjty.lib.client.ModelData;
import mcjty.lib.client.ModelProperty;
import mcjty.lib.client.ModelTools;

import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_4587;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_811;

/** Wraps a baked model to apply connected textures, cutout layers and glow overlays from the surface rules. */
public class SurfaceModel extends BakedModelWrapper<class_1087> {

    /**
     * Holds the 27-bit neighbor set from getModelData. It is absent when the data never passed
     * through that method, as in the three-argument lookup.
     */
    private static final ModelProperty<Integer> NEIGHBORS = new ModelProperty<>();

    /**
     * The value -1 forces the first scan, since the texture generation never goes below zero.
     */
    private volatile int generation = -1;
    /**
     * Bit 1 means some quad has a rule, bit 2 means a tile sheet is involved, and bit 4 means the
     * cutout layer is needed.
     */
    private int traits;
    /**
     * Stores rewritten quads per source quad, mask and glow flag, so each neighbor pattern is
     * transformed once per generation.
     */
    private final Map<QuadKey, List<class_777>> cache = new ConcurrentHashMap<>();

    public SurfaceModel(class_1087 original) {
        super(original);
    }

    private record QuadKey(class_777 quad, int mask, boolean glow) {}

    /**
     * Scans the six faces and the unculled list with a fixed seed, using the state and data of the
     * first call after a reload. A glow texture's own rule also counts, so an overlay with a tile
     * sheet or cutout still turns on neighbor capture or the cutout layer.
     */
    private int traits(@Nullable class_2680 state, ModelData data) {
        int current = SurfaceTextures.getGeneration();
        if (generation != current) {
            int flags = 0;
            class_5819 random = class_5819.method_43049(0);
            // Index 6 stands for the unculled quads, which use a null side.
            for (int side = 0; side < 7; side++) {
                for (class_777 quad : ModelTools.quads(originalModel, state,
                        side == 6 ? null : class_2350.values()[side], random, data, null)) {
                    SurfaceTextures.Rule rule = SurfaceTextures.get(quad.method_35788().method_45851().method_45816());
                    if (rule == null) {
                        continue;
                    }
                    flags |= 1;
                    if (rule.connectedTexture() != null) {
                        flags |= 2;
                    }
                    if (rule.cutout()) {
                        flags |= 4;
                    }
                    if (rule.glowTexture() != null) {
                        SurfaceTextures.Rule glow = SurfaceTextures.get(rule.glowTexture());
                        if (glow != null) {
                            if (glow.connectedTexture() != null) {
                                flags |= 2;
                            }
                            if (glow.cutout()) {
                                flags |= 4;
                            }
                        }
                    }
                }
            }
            traits = flags;
            cache.clear();
            generation = current;
        }
        return traits;
    }

    /**
     * Packs an offset with components in -1..1 into bit (x+1)*9+(y+1)*3+(z+1): (-1,-1,-1) is bit
     * 0, the centre is bit 13, and (1,1,1) is bit 26.
     */
    private static int bit(int x, int y, int z) {
        return 1 << ((x + 1) * 9 + (y + 1) * 3 + z + 1);
    }

    public ModelData getModelData(class_1920 level, class_2338 pos, class_2680 state, ModelData data) {
        ModelData base = ModelTools.data(originalModel, level, pos, state, data);
        if ((traits(state, base) & 2) == 0) {
            return base;
        }
        int neighbors = 0;
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    // Matches by block only, so neighbors with different properties still connect.
                    if (level.method_8320(pos.method_10069(x, y, z)).method_27852(state.method_26204())) {
                        neighbors |= bit(x, y, z);
                    }
                }
            }
        }
        return base.derive().with(NEIGHBORS, neighbors).build();
    }

    /**
     * Maps a face-plane offset (x along u, y along v) to a world offset, then tests that neighbor
     * bit. For example, u=(1,0,0), v=(0,-1,0), x=1 and y=1 give (1,-1,0).
     */
    public static boolean connected(int neighbors, class_2350 u, class_2350 v, int x, int y) {
        int dx = u.method_10148() * x + v.method_10148() * y;
        int dy = u.method_10164() * x + v.method_10164() * y;
        int dz = u.method_10165() * x + v.method_10165() * y;
        return (neighbors & bit(dx, dy, dz)) != 0;
    }

    /**
     * Adds the cutout layer when any rule or glow rule asks for it, so that getQuads is also
     * called for that layer.
     */
    public ChunkRenderTypeSet getRenderTypes(class_2680 state, class_5819 random, ModelData data) {
        ChunkRenderTypeSet base = ModelTools.renderTypes(originalModel, state, random, data);
        return (traits(state, data) & 4) == 0
                ? base
                : ChunkRenderTypeSet.union(base, ChunkRenderTypeSet.of(class_1921.method_23581()));
    }

    /**
     * Quads are fetched unfiltered and routed one by one, because cutout and glow quads go to the
     * cutout layer whatever the wrapped model reports.
     */
    public List<class_777> getQuads(@Nullable class_2680 state, @Nullable class_2350 side, class_5819 random,
            ModelData data, @Nullable class_1921 layer) {
        if ((traits(state, data) & 1) == 0) {
            return ModelTools.quads(originalModel, state, side, random, data, layer);
        }

        List<class_777> result = new ArrayList<>();
        Integer neighbors = data.get(NEIGHBORS);
        ChunkRenderTypeSet baseLayers = state == null ? null : ModelTools.renderTypes(originalModel, state, random, data);
        for (class_777 quad : ModelTools.quads(originalModel, state, side, random, data, null)) {
            SurfaceTextures.Rule rule = SurfaceTextures.get(quad.method_35788().method_45851().method_45816());
            // A null layer takes every quad and a cutout rule goes only to the cutout layer. Other
            // quads follow the wrapped model's layers, or always pass when there is no state to
            // ask.
            boolean baseLayer = layer == null || (rule != null && rule.cutout()
                    ? layer == class_1921.method_23581()
                    : baseLayers == null || baseLayers.contains(layer));
            if (baseLayer) {
                if (rule == null) {
                    result.add(quad);
                } else {
                    // Without a neighbor set the mask stays 0, so transform only applies the
                    // rule's light.
                    int mask = rule.connectedTexture() != null && neighbors != null
                            ? SurfaceQuad.connectionMask(quad, neighbors) : 0;
                    result.addAll(cache.computeIfAbsent(new QuadKey(quad, mask, false),
                            key -> SurfaceQuad.transform(quad, rule, mask)));
                }
            }

            if (rule != null && rule.glowTexture() != null) {
                SurfaceTextures.Rule glow = SurfaceTextures.get(rule.glowTexture());
                // The overlay reuses the same geometry retextured to the glow sprite, tiled and
                // lit by the glow texture's own rule.
                if (glow != null && (layer == null || layer == class_1921.method_23581())) {
                    int mask = glow.connectedTexture() != null && neighbors != null
                            ? SurfaceQuad.connectionMask(quad, neighbors) : 0;
                    result.addAll(cache.computeIfAbsent(new QuadKey(quad, mask, true),
                            key -> SurfaceQuad.transform(SurfaceQuad.retexture(quad, rule.glowTexture()), glow, mask)));
                }
            }
        }
        return result;
    }

    /**
     * An unchanged model maps back to this instance; anything else gets a fresh wrapper with its
     * own empty cache.
     */
    @Override
    public class_1087 applyTransform(class_811 displayContext, class_4587 poses, boolean leftHand) {
        class_1087 transformed = super.applyTransform(displayContext, poses, leftHand);
        return transformed == originalModel ? this : new SurfaceModel(transformed);
    }

    @Override
    public List<class_1087> getRenderPasses(class_1799 stack, boolean fabulous) {
        List<class_1087> passes = super.getRenderPasses(stack, fabulous);
        if (passes.size() == 1 && passes.get(0) == originalModel) {
            return List.of(this);
        }
        return passes.stream().<class_1087>map(SurfaceModel::new).toList();
    }

    /** Three-argument quad lookup without model data or render layer. */
    public List<class_777> method_4707(@Nullable class_2680 state, @Nullable class_2350 side, class_5819 random) {
        return getQuads(state, side, random, ModelData.EMPTY, null);
    }
}
