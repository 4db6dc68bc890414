/*
 * Opens the manual book through PatchouliCompatibility when the item is used in the air. Only a
 * class_3222 player triggers the call, so the other side just returns. The held stack comes back
 * unchanged with a method_29237 result keyed on field_9236. The item stacks to one on the standard
 * properties from Registration and has a fixed one-line tooltip.
 */
package mcjty.ariente.items;

import java.util.List;

import javax.annotation.Nonnull;

import mcjty.ariente.setup.Registration;
import mcjty.lib.compat.patchouli.PatchouliCompatibility;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class TabletItem extends class_1792 {

    /**
     * The id, in the "ariente" namespace, of the book that openBookGUI is asked to open.
     */
    public static final class_2960 MANUAL = class_2960.method_60655("ariente", "manual");

    public TabletItem() {
        super(Registration.createStandardProperties().method_7889(1));
    }

    @Nonnull
    @Override
    public class_1271<class_1799> method_7836(@Nonnull class_1937 worldIn, class_1657 playerIn, @Nonnull class_1268 handIn) {
        if (playerIn instanceof class_3222 sp) {
            PatchouliCompatibility.openBookGUI(sp, TabletItem.MANUAL);
        }
        return class_1271.method_29237(playerIn.method_5998(handIn), worldIn.field_9236);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 level, List<class_2561> tooltip, class_1836 flagIn) {
        tooltip.add(class_2561.method_43471("item.ariente.tablet.tooltip"));
    }
}
