/*
 * A sabre variant whose behaviour depends on module upgrades installed on the stack. A working
 * POWER upgrade doubles the damage modifier, so 12 becomes 24. A working INHIBIT upgrade calls
 * WeaponModuleSupport.inhibit on each target it hits. Tooltips and per-tick module handling go
 * through WeaponModuleSupport, as they do for the lance.
 */
package mcjty.ariente.items;

import java.util.List;

import mcjty.ariente.api.ArmorUpgradeType;
import mcjty.ariente.items.modules.ModuleSupport;
import mcjty.ariente.items.modules.WeaponModuleSupport;
import mcjty.lib.builder.TooltipBuilder;
import mcjty.lib.tooltips.ITooltipSettings;
import mcjty.lib.varia.Tools;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_5134;
import net.minecraft.class_9274;
import net.minecraft.class_9285;

public class EnhancedEnergySabreItem extends EnergySabreItem implements ITooltipSettings, AttributeItem {

    private final TooltipBuilder tooltipBuilder = WeaponModuleSupport.createTooltipBuilder();

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // The call to super keeps the 1-durability cost per hit before the INHIBIT check.
        super.method_7873(stack, target, attacker);
        if (ModuleSupport.hasWorkingUpgrade(stack, ArmorUpgradeType.INHIBIT)) {
            WeaponModuleSupport.inhibit(target);
        }
        return true;
    }

    @Override
    public class_9285 getDefaultAttributeModifiers(class_1799 stack) {
        // The factor is read from the stack each time modifiers are requested, so adding or
        // removing a POWER upgrade changes the damage without a new item.
        float factor = ModuleSupport.hasWorkingUpgrade(stack, ArmorUpgradeType.POWER) ? 2.0f : 1.0f;
        return class_9285.method_57480()
                .method_57487(class_5134.field_23721, new class_1322(field_8006, attackDamage * factor, class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57487(class_5134.field_23723, new class_1322(field_8001, -2.4F, class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57486();
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 advanced) {
        // EnergySabreItem does not override this method, so the super call reaches the base item's
        // tooltip and the module tooltip is appended after it.
        super.method_7851(stack, context, tooltip, advanced);
        tooltipBuilder.makeTooltip(Tools.getId(this), stack, tooltip, advanced);
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 holder, int slot, boolean selected) {
        // Unlike the lance, the sabre has no two-handed rule, so it always reports itself as
        // usable.
        WeaponModuleSupport.inventoryTick(stack, level, holder, true);
    }

    /**
     * Returning false asks that no re-equip animation play when only the stack's components
     * change.
     */
    public boolean allowComponentsUpdateAnimation(class_1657 player, class_1268 hand, class_1799 oldStack, class_1799 newStack) {
        return false;
    }
}
