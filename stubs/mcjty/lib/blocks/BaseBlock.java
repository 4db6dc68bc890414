/** Stand-in for McJtyLib's BaseBlock: a block built from a BlockBuilder that faces as its rotation type says. */
package mcjty.lib.blocks;

import mcjty.lib.builder.BlockBuilder;

import net.minecraft.class_1750;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;

public class BaseBlock extends class_2248 {
    public BaseBlock(BlockBuilder builder) {
        super(builder.getProperties());
    }

    public RotationType getRotationType() {
        return RotationType.ROTATION;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        switch (getRotationType()) {
            case ROTATION -> builder.method_11667(class_2741.field_12525);
            case HORIZROTATION -> builder.method_11667(class_2741.field_12481);
            case NONE -> {
            }
        }
    }

    /** The front faces the player who places the block. */
    @Override
    public class_2680 method_9605(class_1750 context) {
        return switch (getRotationType()) {
            case ROTATION -> method_9564().method_11657(class_2741.field_12525, context.method_7715().method_10153());
            case HORIZROTATION -> method_9564().method_11657(class_2741.field_12481, context.method_8042().method_10153());
            case NONE -> method_9564();
        };
    }
}
