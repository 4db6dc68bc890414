/*
 * Turns a facade item into a look carrier and then into a placed facade. A sneak-use on a block
 * copies that block state into the stack's data through MimicBlockSupport. A plain use on a cable
 * swaps the block for this item's block and gives the new block entity the stored look, which is
 * read back by getMimicBlock.
 */
package mcjty.ariente.facade;

import mcjty.ariente.cables.NetCableBlock;
import mcjty.ariente.cables.NetCableTile;
import mcjty.ariente.items.ItemData;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;

/**
 * The facade item. Sneak-using it on a block takes that block's look; using it on a cable turns
 * the cable into a facade with that look, keeping the cable's colour and network.
 */
public class FacadeItemBlock extends class_1747 {

    public FacadeItemBlock(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }

    /** The look a facade stack carries, cobblestone until one is taken. */
    public static class_2680 getMimicBlock(class_1799 stack) {
        MimicBlockSupport support = new MimicBlockSupport();
        // The look lives in the stack's ItemData tag, written by MimicBlockSupport, and a stack
        // with no look falls back to cobblestone.
        support.readFromNBT(ItemData.get(stack));
        class_2680 mimic = support.getMimicBlock();
        return mimic == null ? class_2246.field_10445.method_9564() : mimic;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();
        class_2680 clicked = world.method_8320(pos);
        if (player != null && player.method_5715()) {
            // Cables and air cannot serve as a look, so the use passes.
            if (clicked.method_26204() instanceof NetCableBlock || clicked.method_26215()) {
                return class_1269.field_5811;
            }
            // Only the server writes the tag, and the client's result reports success without
            // changing the stack.
            if (!world.field_9236) {
                MimicBlockSupport support = new MimicBlockSupport();
                support.setMimicBlock(clicked);
                class_2487 tag = new class_2487();
                support.writeToNBT(tag);
                ItemData.set(stack, tag);
            }
            return class_1269.method_29236(world.field_9236);
        }
        // Only plain cables accept a facade, so a block that is already a FacadeBlock passes.
        if (!(clicked.method_26204() instanceof NetCableBlock) || clicked.method_26204() instanceof FacadeBlock) {
            return class_1269.field_5811;
        }
        if (!world.field_9236) {
            // Flag 3 places the facade block's default state over the cable, after which the block
            // entity at pos is checked for a NetCableTile.
            world.method_8652(pos, method_7711().method_9564(), 3);
            if (world.method_8321(pos) instanceof NetCableTile cable) {
                cable.setMimicBlock(getMimicBlock(stack));
            }
            // With no player, or any player not in creative, one item is used up.
            if (player == null || !player.method_7337()) {
                stack.method_7934(1);
            }
        }
        return class_1269.method_29236(world.field_9236);
    }
}
