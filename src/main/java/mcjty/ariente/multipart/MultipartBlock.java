/*
 * Sets up the block that holds several parts. Its block entity is a MultipartTE and it never
 * rotates. Picking it gives an item for one of its parts.
 */
package mcjty.ariente.multipart;

import mcjty.lib.blocks.BaseBlock;
import mcjty.lib.blocks.RotationType;
import mcjty.lib.builder.BlockBuilder;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

/**
 * A block that holds several parts in one space; picking it gives the item of its first part.
 */
public class MultipartBlock extends BaseBlock {

    public MultipartBlock() {
        super(new BlockBuilder()
                .properties(class_4970.class_2251.method_9637().method_9632(2.0f).method_22488())
                .tileEntitySupplier(MultipartTE::new));
    }

    @Override
    public RotationType getRotationType() {
        return RotationType.NONE;
    }

    public class_1799 getCloneItemStack(class_1937 level, class_2338 pos, class_2680 state, boolean includeData, class_1657 player) {
        // Only a MultipartTE holds parts, so any other block entity, or none, gives the empty
        // stack.
        if (level.method_8321(pos) instanceof MultipartTE multipart) {
            // Parts sit in an EnumMap, so findFirst takes the part in the lowest PartSlot. With no
            // parts the result is the empty stack.
            return multipart.getParts().values().stream().findFirst()
                    .map(part -> new class_1799(part.getState().method_26204())).orElse(class_1799.field_8037);
        }
        return class_1799.field_8037;
    }
}
