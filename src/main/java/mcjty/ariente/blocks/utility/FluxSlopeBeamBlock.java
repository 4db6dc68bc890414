/*
 * Builds four sloped collision shapes once in the constructor, one per horizontal facing, then
 * chooses one for each block state from its stored facing value, which the placement method takes
 * from the placement context.
 */
package mcjty.ariente.blocks.utility;

import mcjty.lib.builder.BlockBuilder;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3726;

public class FluxSlopeBeamBlock extends BaseBeamBlock {
    private final class_265[] slopes = new class_265[4];

    public FluxSlopeBeamBlock() {
        super(new BlockBuilder(), false);

        // Staircase of 16 thin slabs forming the slope for the first facing
        class_265 base = class_259.method_1073();
        for (int i = 0; i < 16; i++) {
            // Slab i spans heights 15-i to 19-i and depth i to i+1, so each step drops one unit as
            // it moves one unit deeper; i=0 spans 15..19 and i=15 spans 0..4.
            base = class_259.method_1084(base, method_9541(5.0D, 15.0D - i, i, 11.0D, 19.0D - i, i + 1));
        }

        // Each following facing is the previous shape turned a quarter around the vertical axis
        for (int i = 0; i < slopes.length; i++) {
            // Storing before rotating makes slots 0 to 3 hold zero to three turns; the fourth
            // rotation is computed but never stored.
            slopes[i] = base;
            // A one-element array lets the lambda build up a value it could not reassign as a
            // plain local.
            class_265[] slopeShape = { class_259.method_1073() };
            base.method_1089((x1, y1, z1, x2, y2, z2) -> {
                // The new x range is one minus the old z range, and the new z is the old x, so a
                // box at z 0.25..0.5 lands at x 0.5..0.75.
                slopeShape[0] = class_259.method_1084(slopeShape[0], class_259.method_1081(1.0 - z2, y1, x1, 1.0 - z1, y2, x2));
            });
            base = slopeShape[0];
        }
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return method_9564().method_11657(class_2741.field_12481, context.method_8042());
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // The index order must match the constructor's rotation order; a non-horizontal value
        // reaches the default branch and throws.
        return slopes[switch (state.method_11654(class_2741.field_12481)) {
            case field_11043 -> 0;
            case field_11034 -> 1;
            case field_11035 -> 2;
            case field_11039 -> 3;
            default -> throw new IllegalArgumentException("Flux slopes must face horizontally");
        }];
    }
}
