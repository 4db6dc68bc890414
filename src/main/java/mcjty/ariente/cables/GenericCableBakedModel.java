/*
 * Builds cable geometry from quads computed in code, not from a model file. The loading plugin
 * maps each cable's block and item model ids to an Unbaked record, which bakes into this model
 * with a block-atlas sprite. For each placed block, getModelData packs the neighbours to join into
 * a six-bit mask. getQuads turns that mask into a core cube plus one arm per set bit, building
 * each mask's quads once and caching them in a concurrent map.
 */
package mcjty.ariente.cables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import mcjty.ariente.power.IPowerBlob;
import mcjty.ariente.power.IPowerReceiver;
import mcjty.ariente.setup.Registration;
import mcjty.lib.client.AbstractDynamicBakedModel;
import mcjty.lib.client.ModelData;
import mcjty.lib.client.ModelProperty;
import mcjty.lib.setup.DeferredHolder;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1087;
import net.minecraft.class_1100;
import net.minecraft.class_1920;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3665;
import net.minecraft.class_4730;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_7775;
import net.minecraft.class_809;

/**
 * The cable blocks' model: a core with an arm toward each neighbour the cable exchanges flux with,
 * that is a cable or generator of its colour or a machine.
 */
public class GenericCableBakedModel extends AbstractDynamicBakedModel {

    /**
     * The core spans 5/16 to 11/16 on every axis, a 6-pixel cube centred in the block.
     */
    private static final float CORE_MIN = 5 / 16f;
    private static final float CORE_MAX = 11 / 16f;
    /** One bit per direction, by ordinal. */
    private static final ModelProperty<Integer> CONNECTIONS = new ModelProperty<>();

    private final class_1058 sprite;
    /**
     * Keyed by connection mask, so it holds at most 64 lists; a ConcurrentHashMap lets
     * computeIfAbsent be called from several threads.
     */
    private final Map<Integer, List<class_777>> quads = new ConcurrentHashMap<>();

    public GenericCableBakedModel(class_1058 sprite) {
        this.sprite = sprite;
    }

    /** Resolves the model each cable block's state and item name ("ariente:block/negarite_cable", "ariente:item/negarite_cable"), textured alike. */
    public static void register() {
        ModelLoadingPlugin.register(context -> context.resolveModel().register(resolver -> {
            for (DeferredHolder<?, ?> cable : List.of(Registration.NEGARITE_CABLE, Registration.POSIRITE_CABLE)) {
                // The block model id is the cable's registry id with "block/" before its path; the
                // same id also names the texture.
                class_2960 model = class_2960.method_60655(cable.getId().method_12836(), "block/" + cable.getId().method_12832());
                if (model.equals(resolver.id()) || resolver.id().equals(class_2960.method_60655(model.method_12836(), "item/" + cable.getId().method_12832()))) {
                    return new Unbaked(model);
                }
            }
            // Returning null leaves every other id to the normal model loading.
            return null;
        }));
    }

    /** The cable's unbaked model: it names no other model and bakes with the texture of the block's model id. */
    private record Unbaked(class_2960 texture) implements class_1100 {
        @Override
        public Collection<class_2960> method_4755() {
            return List.of();
        }

        @Override
        public void method_45785(Function<class_2960, class_1100> models) {
        }

        @Override
        public class_1087 method_4753(class_7775 baker, Function<class_4730, class_1058> sprites, class_3665 settings) {
            // The texture is looked up in the block atlas, so the block model's id must also name
            // a block-atlas texture.
            return new GenericCableBakedModel(sprites.apply(new class_4730(class_1059.field_5275, texture)));
        }
    }

    @Override
    public ModelData getModelData(class_1920 level, class_2338 pos, class_2680 state, ModelData data) {
        CableColor color = ((NetCableBlock) state.method_26204()).getCableColor();
        int connections = 0;
        for (class_2350 side : class_2350.values()) {
            var near = level.method_8321(pos.method_10093(side));
            // && binds tighter than ||, so any power receiver connects whatever its colour, while
            // a blob must have the same colour. For example, a posirite cable above a negarite
            // cable sets no bit for up.
            if (near instanceof IPowerBlob blob && blob.getCableColor() == color || near instanceof IPowerReceiver) {
                // The bit index is the direction's ordinal (DOWN 0, UP 1, NORTH 2, SOUTH 3, WEST
                // 4, EAST 5), so neighbours below and east give 1 | 32 = 33.
                connections |= 1 << side.ordinal();
            }
        }
        return data.derive().with(CONNECTIONS, connections).build();
    }

    @Override
    public List<class_777> getQuads(class_2680 state, class_2350 side, class_5819 random, ModelData data, class_1921 layer) {
        // Every quad faces no side in particular, so none is culled against a neighbour.
        Integer connections = data.get(CONNECTIONS);
        // Side-specific requests get nothing, and all geometry comes with the null side. Missing
        // data, as from method_4707, falls back to mask 0, the bare core.
        return side != null ? List.of() : quads.computeIfAbsent(connections == null ? 0 : connections, this::build);
    }

    @Override
    public List<class_777> method_4707(class_2680 state, class_2350 side, class_5819 random) {
        // Without model data this draws only the core.
        return getQuads(state, side, random, ModelData.EMPTY, null);
    }

    private List<class_777> build(int connections) {
        List<class_777> result = new ArrayList<>();
        box(result, new float[]{CORE_MIN, CORE_MIN, CORE_MIN}, new float[]{CORE_MAX, CORE_MAX, CORE_MAX});
        for (class_2350 side : class_2350.values()) {
            if ((connections & (1 << side.ordinal())) != 0) {
                float[] min = {CORE_MIN, CORE_MIN, CORE_MIN};
                float[] max = {CORE_MAX, CORE_MAX, CORE_MAX};
                // The axis ordinal is 0 for X, 1 for Y and 2 for Z; a direction is positive when
                // its offsets sum above zero.
                int axis = side.method_10166().ordinal();
                boolean positive = side.method_10148() + side.method_10164() + side.method_10165() > 0;
                // The arm runs from the core's face to the block edge: for EAST, x goes from 11/16
                // to 1, and for WEST from 0 to 5/16. The other two axes keep the core's width.
                min[axis] = positive ? CORE_MAX : 0;
                max[axis] = positive ? 1 : CORE_MIN;
                box(result, min, max);
            }
        }
        // The list is copied to an immutable one before it is cached and shared.
        return List.copyOf(result);
    }

    /** Adds the six faces of a box, each wound counter-clockwise seen from outside and textured by position. */
    private void box(List<class_777> result, float[] min, float[] max) {
        for (class_2350 face : class_2350.values()) {
            int axis = face.method_10166().ordinal();
            boolean positive = face.method_10148() + face.method_10164() + face.method_10165() > 0;
            // The next two axes in cyclic order span the face with u x v along +axis; a negative
            // face swaps them to turn its front outward.
            int u = positive ? (axis + 1) % 3 : (axis + 2) % 3;
            int v = positive ? (axis + 2) % 3 : (axis + 1) % 3;
            // Eight ints per vertex, four vertices: position x, y, z as float bits, colour, u, v,
            // and two slots left at zero.
            int[] data = new int[32];
            // Taken in (u, v), these corners go counter-clockwise when u × v points along the
            // face's outward normal.
            int[][] corners = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};
            for (int i = 0; i < 4; i++) {
                float[] pos = new float[3];
                pos[axis] = positive ? max[axis] : min[axis];
                pos[u] = corners[i][0] == 0 ? min[u] : max[u];
                pos[v] = corners[i][1] == 0 ? min[v] : max[v];
                for (int c = 0; c < 3; c++) {
                    data[i * 8 + c] = Float.floatToRawIntBits(pos[c]);
                }
                // All bits set is opaque white, so the texture is not tinted.
                data[i * 8 + 3] = 0xffffffff;
                // Texture coordinates follow the vertex position along u and v within the sprite,
                // so each face shows the part of the texture that matches its place in the block.
                data[i * 8 + 4] = Float.floatToRawIntBits(sprite.method_4580(pos[u]));
                data[i * 8 + 5] = Float.floatToRawIntBits(sprite.method_4570(pos[v]));
            }
            // Tint index -1 means no tint; true asks for directional shading.
            result.add(new class_777(data, -1, face, sprite, true));
        }
    }

    @Override
    public class_1058 method_4711() {
        return sprite;
    }

    @Override
    public class_809 method_4709() {
        // The default transformation is used for every display context.
        return class_809.field_4301;
    }
}
