/*
 * Defines a stackable tank block that records in its UPPER and LOWER state flags whether another
 * tank of the same block sits directly above or below it. The flags start false, are set from the
 * actual neighbours when the block is placed, and are refreshed whenever the block above or below
 * changes. A new tank placed on an existing one therefore gets LOWER true, and the tank underneath
 * gets UPPER true through its own neighbour update.
 */
package mcjty.ariente.blocks.generators;

import mcjty.ariente.blocks.BlockProperties;
import mcjty.lib.blocks.BaseBlock;
import mcjty.lib.blocks.RotationType;
import mcjty.lib.builder.BlockBuilder;

import net.minecraft.class_1750;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

public class TankBlock extends BaseBlock {

    public TankBlock(BlockBuilder builder) {
        super(builder.properties(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16005)
                .method_9632(2.0f)
                .method_29292()
                .method_9626(class_2498.field_11533)
                .method_22488()
                .method_26247((state, level, pos)->true)));
        // Default state is an unconnected single tank, so states without placement context have
        // both flags false.
        this.method_9590(this.method_9564()
                .method_11657(BlockProperties.UPPER, false)
                .method_11657(BlockProperties.LOWER, false));
    }

    @Override
    public RotationType getRotationType() {
        return RotationType.NONE;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        // UPPER and LOWER must be registered here, or every later read or write of those flags on
        // this block's states would fail.
        builder.method_11667(BlockProperties.UPPER, BlockProperties.LOWER);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2338 pos = context.method_8037();
        return super.method_9605(context)
                .method_11657(BlockProperties.UPPER, context.method_8045().method_8320(pos.method_10084()).method_27852(this))
                .method_11657(BlockProperties.LOWER, context.method_8045().method_8320(pos.method_10074()).method_27852(this));
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 facing, class_2680 neighbor, class_1936 world, class_2338 currentPos, class_2338 neighborPos) {
        if (facing == class_2350.field_11036) {
            return state.method_11657(BlockProperties.UPPER, neighbor.method_27852(this));
        } else if (facing == class_2350.field_11033) {
            return state.method_11657(BlockProperties.LOWER, neighbor.method_27852(this));
        }

        return super.method_9559(state, facing, neighbor, world, currentPos, neighborPos);
    }
}
