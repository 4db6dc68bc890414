/*
 * Builds a thin horizontal beam shape, straight or bent, once for each quarter turn at
 * construction. It then returns the precomputed variant that matches the block state's horizontal
 * facing, while the collision query yields an empty shape.
 */
package mcjty.ariente.blocks.utility;

import mcjty.lib.blocks.BaseBlock;
import mcjty.lib.blocks.RotationType;
import mcjty.lib.builder.BlockBuilder;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3726;

public class BaseBeamBlock extends BaseBlock {

    /**
     * Index i holds the base shape rotated i quarter turns; filled only in the constructor.
     */
    private final class_265[] shapes = new class_265[4];

    public BaseBeamBlock(BlockBuilder builder, boolean bend) {
        super(builder);

        // A bent beam is the union of two 3-high boxes forming an L; a straight one spans the full
        // width.
        class_265 shape = bend ?
                class_259.method_1084(method_9541(0, 0, 5, 11, 3, 11), method_9541(5, 0, 11, 11, 3, 16))
                : method_9541(0, 0, 5, 16, 3, 11);
        // Store the shape for each horizontal facing, rotating it a quarter turn each step
        for (int i = 0; i < shapes.length; i++) {
            shapes[i] = shape;
            // A one-element array lets the lambda accumulate each rotated box by union, e.g. z
            // 5..11 sixteenths becomes x 5..11.
            class_265[] out = {class_259.method_1073()};
            shape.method_1089((x1, y1, z1, x2, y2, z2) -> out[0] = class_259.method_1084(out[0], class_259.method_1081(1-z2, y1, x1, 1-z1, y2, x2)));
            shape = out[0];
        }
    }

    @Override
    public RotationType getRotationType() {
        return RotationType.HORIZROTATION;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(class_2741.field_12481);
        // Case order matches the rotation count used to fill shapes.
        switch (facing) {
            case field_11043:
                return shapes[0];
            case field_11034:
                return shapes[1];
            case field_11035:
                return shapes[2];
            case field_11039:
                return shapes[3];
            default:
                throw new IllegalArgumentException("Flux beams must face horizontally");
        }
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 worldIn, class_2338 pos, class_3726 context) {
        // Empty regardless of facing, unlike the shape above.
        return class_259.method_1073();
    }
}
