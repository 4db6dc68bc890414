/*
 * A plain item that stacks to 64 and shows a tooltip built from the shared header entry, keyed by
 * the item's id from Tools.getId.
 */
package mcjty.ariente.items;

import java.util.List;

import mcjty.lib.builder.TooltipBuilder;
import mcjty.lib.tooltips.ITooltipSettings;
import mcjty.lib.varia.Tools;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class FluxCapacitorItem extends class_1792 implements ITooltipSettings {

    public FluxCapacitorItem() {
        super(new class_1792.class_1793().method_7889(64));
    }

    private final TooltipBuilder tooltipBuilder = new TooltipBuilder()
            .info( TooltipBuilder.header())
            ;

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 worldIn, List<class_2561> tooltip, class_1836 flagIn) {
        // The superclass lines are added first, so the builder's lines come after them.
        super.method_7851(stack, worldIn, tooltip, flagIn);
        tooltipBuilder.makeTooltip(Tools.getId(this), stack, tooltip, flagIn);
    }
}
