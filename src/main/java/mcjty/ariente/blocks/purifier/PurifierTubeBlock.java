/*
 * Defines the tube block placed between the purifier's start and finish blocks. Its only added
 * property is field_12529, which is chosen at placement from a neighboring start, finish or
 * aligned tube. Quarter-turn rotations swap it between field_11048 and field_11051, and it selects
 * one of two outline shapes. Each tube carries a PurifierTubeTile, which the start tile feeds with
 * visuals.
 */
package mcjty.ariente.blocks.purifier;

import mcjty.ariente.setup.Registration;
import mcjty.lib.blocks.BaseBlock;
import mcjty.lib.blocks.RotationType;
import mcjty.lib.builder.BlockBuilder;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2470;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class PurifierTubeBlock extends BaseBlock {

    /**
     * Three overlapping boxes run the full block length and together form a stepped round
     * cross-section. EAST_WEST is the same shape with x and z swapped.
     */
    private static final class_265 NORTH_SOUTH = class_259.method_17786(
            class_2248.method_9541(6, 3, 0, 10, 13, 16),
            class_2248.method_9541(4, 4, 0, 12, 12, 16),
            class_2248.method_9541(3, 6, 0, 13, 10, 16));
    private static final class_265 EAST_WEST = class_259.method_17786(
            class_2248.method_9541(0, 3, 6, 16, 13, 10),
            class_2248.method_9541(0, 4, 4, 16, 12, 12),
            class_2248.method_9541(0, 6, 3, 16, 10, 13));

    public PurifierTubeBlock() {
        super(new BlockBuilder()
                .properties(class_4970.class_2251.method_9637().method_9632(3.0F).method_22488())
                .tileEntitySupplier(PurifierTubeTile::new));
        method_9590(method_9564().method_11657(class_2741.field_12529, class_2350.class_2351.field_11051));
    }

    @Override
    public RotationType getRotationType() {
        return RotationType.NONE;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(class_2741.field_12529);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2350 clicked = context.method_8038();
        // The clicked face's axis wins when it passes method_10179 and the block toward
        // clicked.method_10153() connects.
        if (clicked.method_10166().method_10179() && connectsTo(context, clicked.method_10153())) {
            return method_9564().method_11657(class_2741.field_12529, clicked.method_10166());
        }
        // Otherwise the first side in field_11062 order with a connecting neighbor decides the
        // axis.
        for (class_2350 side : class_2350.class_2353.field_11062) {
            if (connectsTo(context, side)) {
                return method_9564().method_11657(class_2741.field_12529, side.method_10166());
            }
        }
        // With no connecting neighbor, the axis of context.method_8042() is used.
        return method_9564().method_11657(class_2741.field_12529, context.method_8042().method_10166());
    }

    private boolean connectsTo(class_1750 context, class_2350 direction) {
        class_2680 neighbor = context.method_8045().method_8320(context.method_8037().method_10093(direction));
        // Start and finish blocks connect from any side. A tube connects only when its axis
        // matches this direction's axis.
        return neighbor.method_27852(Registration.PURIFIER_START.get()) || neighbor.method_27852(Registration.PURIFIER_FINISH.get()) || PurifierStructure.isTube(neighbor, direction);
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // field_11463 and field_11465 swap the axis: field_11048 becomes field_11051, and anything
        // else becomes field_11048. Every other rotation returns the state unchanged.
        return rotation == class_2470.field_11463 || rotation == class_2470.field_11465
                ? state.method_11657(class_2741.field_12529,
                        state.method_11654(class_2741.field_12529) == class_2350.class_2351.field_11048 ? class_2350.class_2351.field_11051 : class_2350.class_2351.field_11048)
                : state;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // field_11048 selects EAST_WEST, and every other axis value gets NORTH_SOUTH.
        return state.method_11654(class_2741.field_12529) == class_2350.class_2351.field_11048 ? EAST_WEST : NORTH_SOUTH;
    }
}
