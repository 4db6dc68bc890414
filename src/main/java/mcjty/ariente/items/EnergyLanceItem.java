/*
 * An item that fires laser shots instead of swinging. It fires only when held in the main hand
 * with the off hand empty, which is the "two handed" rule that several methods enforce. A right
 * click checks the hands and the cooldown, then calls fire, which computes the damage in
 * getShotDamage and spawns a LaserEntity on the server. A successful shot starts a cooldown of
 * SHOT_INTERVAL ticks. Module upgrades on the stack are handled through WeaponModuleSupport and
 * ModuleSupport.
 */
package mcjty.ariente.items;

import java.util.List;

import mcjty.ariente.api.ArmorUpgradeType;
import mcjty.ariente.api.ISoldier;
import mcjty.ariente.entities.LaserEntity;
import mcjty.ariente.items.modules.ModuleSupport;
import mcjty.ariente.items.modules.WeaponModuleSupport;
import mcjty.lib.builder.TooltipBuilder;
import mcjty.lib.tooltips.ITooltipSettings;
import mcjty.lib.varia.Tools;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3468;
import net.minecraft.class_5134;

public class EnergyLanceItem extends class_1792 implements ITooltipSettings {

    public static final float DAMAGE_MULTIPLIER = 1.3f;
    public static final int SHOT_INTERVAL = 20;
    public static final float RANGE = 24.0f;

    private final TooltipBuilder tooltipBuilder = WeaponModuleSupport.createTooltipBuilder();

    public EnergyLanceItem() {
        super(new class_1792.class_1793().method_7889(1));
    }

    /**
     * True only when the main-hand item is an EnergyLanceItem and the off hand is empty.
     */
    public static boolean canFire(class_1309 shooter) {
        return shooter.method_6047().method_7909() instanceof EnergyLanceItem && shooter.method_6079().method_7960();
    }

    /**
     * The damage is the shooter's attack-damage attribute plus 12 times the factor, and the factor
     * is 2 when a working POWER upgrade is on the held stack. Soldiers are raised to at least
     * their minimum sabre damage times the factor, and the result is scaled by 1.3. For example,
     * an attribute of 1 with no upgrade gives (1 + 12) * 1.3 = 16.9.
     */
    public static float getShotDamage(class_1309 shooter) {
        float factor = ModuleSupport.hasWorkingUpgrade(shooter.method_6047(), ArmorUpgradeType.POWER) ? 2.0f : 1.0f;
        float baseDamage = (float) shooter.method_45325(class_5134.field_23721) + 12.0f * factor;
        if (shooter instanceof ISoldier soldier) {
            baseDamage = Math.max(baseDamage, soldier.getMinimumSabreDamage() * factor);
        }
        return baseDamage * DAMAGE_MULTIPLIER;
    }

    /**
     * Returns false on the client, when canFire fails, or when aim is nearly zero length (squared
     * length under 1e-7), since such a vector gives no direction. Otherwise it returns the result
     * of spawning the shot.
     */
    public static boolean fire(class_1309 shooter, class_243 aim) {
        if (!shooter.method_37908().field_9236 && canFire(shooter)) {
            if (aim.method_1027() < 0.0000001) {
                return false;
            }
            return shooter.method_37908().method_8649(LaserEntity.createLanceShot(shooter.method_37908(), shooter, aim, getShotDamage(shooter)));
        } else {
            return false;
        }
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 itemstack = player.method_5998(hand);
        // Using the lance from the off hand, or with something in the off hand, only shows the
        // two-handed message and fails.
        if (hand != class_1268.field_5808 || !canFire(player)) {
            player.method_7353(class_2561.method_43471("message.ariente.energy_lance.two_handed"), true);
            return class_1271.method_22431(itemstack);
        }

        if (player.method_7357().method_7904(this)) {
            return class_1271.method_22431(itemstack);
        }

        // Only the server fires, and the cooldown and use stat are applied only when the spawn
        // succeeds, so a failed shot can be retried at once.
        if (!level.field_9236) {
            if (fire(player, player.method_5720())) {
                player.method_7357().method_7906(this, SHOT_INTERVAL);
                player.method_7259(class_3468.field_15372.method_14956(this));
            }
        }

        return class_1271.method_22428(itemstack);
    }

    public boolean allowComponentsUpdateAnimation(class_1657 player, class_1268 hand, class_1799 oldStack, class_1799 newStack) {
        return false;
    }

    /**
     * Melee attacks with the lance go through only while the off hand is empty.
     */
    public boolean onLeftClickEntity(class_1799 stack, class_1657 player, class_1297 entity) {
        if (player.method_6079().method_7960()) {
            return false;
        }
        return true; // Cancel attack
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 advanced) {
        tooltipBuilder.makeTooltip(Tools.getId(this), stack, tooltip, advanced);
        tooltip.add(class_2561.method_43471("message.ariente.energy_lance.two_handed"));
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 holder, int slot, boolean selected) {
        // The last argument tells the module logic whether the lance is usable right now: the
        // holder must be a living entity with an empty off hand.
        WeaponModuleSupport.inventoryTick(stack, level, holder, holder instanceof class_1309 living && living.method_6079().method_7960());
    }
}
