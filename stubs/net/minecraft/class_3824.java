/** Stand-in for Minecraft's BlockMatchRuleTest (class_3824): matches one block. */
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_3824 extends class_3825 {
    public static final MapCodec<class_3824> field_25007 = class_7923.field_41175.method_39673().fieldOf("block").xmap(class_3824::new, t -> t.block);

    private final class_2248 block;

    public class_3824(class_2248 block) {
        this.block = block;
    }

    @Override
    public boolean method_16768(class_2680 state, class_5819 random) {
        return state.method_27852(block);
    }

    /**
     * This stub names the type by a plain id string, where Minecraft returns a registered rule
     * test type object.
     */
    @Override
    protected String typeId() {
        return "minecraft:block_match";
    }
}
