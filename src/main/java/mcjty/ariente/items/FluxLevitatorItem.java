/*
 * Places a FluxLevitatorEntity on a valid beam block through method_7884. It reads the clicked
 * block's state and asks FluxLevitatorEntity to check the block and give the beam direction. On
 * the side where field_9236 is false, it creates the entity centred on the block, copies the
 * stack's name when the field_49631 component is present, and adds it to the world. The stack
 * holds at most one item.
 */
package mcjty.ariente.items;

import java.util.List;

import mcjty.ariente.entities.levitator.FluxLevitatorEntity;
import mcjty.lib.builder.TooltipBuilder;
import mcjty.lib.tooltips.ITooltipSettings;
import mcjty.lib.varia.Tools;

import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2768;
import net.minecraft.class_9334;

public class FluxLevitatorItem extends class_1792 implements ITooltipSettings {

    public FluxLevitatorItem() {
        super(new class_1792.class_1793().method_7889(1));
    }

    private final TooltipBuilder tooltipBuilder = new TooltipBuilder()
            .info( TooltipBuilder.header())
            ;

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 worldIn, List<class_2561> tooltip, class_1836 flagIn) {
        super.method_7851(stack, worldIn, tooltip, flagIn);
        tooltipBuilder.makeTooltip(Tools.getId(this), stack, tooltip, flagIn);
    }

    public class_1269 method_7884(class_1838 ctx) {
        class_1937 world = ctx.method_8045();
        class_2338 placepos = ctx.method_8037();
        class_2680 state = world.method_8320(placepos);

        // Any block that isValidBeamBlock rejects returns field_5814 and leaves the stack
        // untouched.
        if (!FluxLevitatorEntity.isValidBeamBlock(state.method_26204())) {
            return class_1269.field_5814;
        } else {
            class_1799 itemstack = ctx.method_8041();
            if (!world.field_9236) {
                class_2768 direction = FluxLevitatorEntity.getBeamDirection(state);
                double yoffset = 0;
                // Where method_11897 is true for the beam direction, the entity is raised half a
                // block: for a block at y 10 it spawns at 10.5625 instead of 10.0625.
                if (direction.method_11897()) {
                    yoffset += 0.5;
                }

                FluxLevitatorEntity levitator = FluxLevitatorEntity.create(world, placepos.method_10263() + 0.5, placepos.method_10264() + 0.0625 + yoffset, placepos.method_10260() + 0.5);
                if (itemstack.method_57826(class_9334.field_49631)) {
                    levitator.method_5665(itemstack.method_7964());
                }

                world.method_8649(levitator);
            }

            // This runs on both sides whether or not an entity was spawned, so each side's copy of
            // the stack shrinks by one.
            itemstack.method_7934(1);
            return class_1269.field_5812;
        }
    }

}
