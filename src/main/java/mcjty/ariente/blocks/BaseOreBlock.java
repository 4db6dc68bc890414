/*
 * Ore block built with fixed properties: class_3620.field_16023 via method_31710, strength values
 * 2.0 and 4.0 via method_9629, and method_29292. It reports no rotation.
 */
package mcjty.ariente.blocks;

import mcjty.lib.blocks.BaseBlock;
import mcjty.lib.blocks.RotationType;
import mcjty.lib.builder.BlockBuilder;

import net.minecraft.class_3620;
import net.minecraft.class_4970;

public class BaseOreBlock extends BaseBlock {

    public BaseOreBlock() {
        super(new BlockBuilder()
                .properties(class_4970.class_2251.method_9637()
                        .method_31710(class_3620.field_16023)
                        .method_9629(2.0f, 4.0f)
                        .method_29292()));
    }

    @Override
    public RotationType getRotationType() {
        return RotationType.NONE;
    }
}
