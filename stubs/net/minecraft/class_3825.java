/** Stand-in for Minecraft's RuleTest (class_3825): a test on the block an ore would replace. */
package net.minecraft;

import java.util.Map;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

public abstract class class_3825 {
    /** The rule test types by id; the stand-in host knows the block match test. */
    private static final Map<String, MapCodec<? extends class_3825>> TYPES = Map.of("minecraft:block_match", class_3824.field_25007);

    public static final Codec<class_3825> field_25012 = Codec.STRING.comapFlatMap(
            id -> TYPES.containsKey(id) ? DataResult.success(id) : DataResult.error(() -> "Unknown rule test type " + id),
            id -> id).dispatch("predicate_type", class_3825::typeId, TYPES::get);

    public abstract boolean method_16768(class_2680 state, class_5819 random);

    protected abstract String typeId();
}
