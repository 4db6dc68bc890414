package mcjty.ariente.items.armor;

import mcjty.ariente.api.ArmorUpgradeType;
import mcjty.ariente.items.modules.ModuleSupport;
import mcjty.ariente.setup.Registration;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;

/**
 * A piece of the power suit. Worn, it keeps its modules working and the suit's effects up to date
 * every tick; taken off, its modules stop, and with no piece left on the suit's effects go.
 */
public class PowerSuit extends class_1738 {

    public static final class_2960 TEXTURE = class_2960.method_60655("ariente", "textures/models/armor/powersuit.png");
    private static final class_1304[] SLOTS = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};
    /** The share of the damage that each piece's armor module takes. */
    private static final float ARMOR_SHARE = 0.1F;
    /** The share that each piece's energy module absorbs, paid at this much power per point. */
    private static final float ENERGY_SHARE = 0.1F;
    private static final int POWER_PER_DAMAGE = 100;

    public PowerSuit(class_1738.class_8051 type) {
        super(class_1740.field_7889, type, Registration.createStandardProperties().method_7889(1));
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 holder, int slot, boolean selected) {
        if (level.field_9236 || !(holder instanceof class_1309 living)) {
            return;
        }
        if (living.method_6118(method_7685()) == stack) {
            ModuleSupport.updateWorkingState(stack, living);
            PowerSuitEffects.tick(living);
        } else {
            ModuleSupport.clearWorkingState(stack);
            if (!isWearingSuit(living)) {
                PowerSuitEffects.clear(living);
            }
        }
    }

    private static boolean isWearingSuit(class_1309 living) {
        for (class_1304 slot : SLOTS) {
            if (living.method_6118(slot).method_7909() instanceof PowerSuit) {
                return true;
            }
        }
        return false;
    }

    /** The armor and energy modules of each worn piece lower the damage; the energy module's share is paid from the suit's energy. */
    public static void absorbEnergyDamage(DamageContext context) {
        class_1309 entity = context.getEntity();
        float damage = context.getNewDamage();
        for (class_1304 slot : SLOTS) {
            class_1799 stack = entity.method_6118(slot);
            if (damage <= 0 || !(stack.method_7909() instanceof PowerSuit)) {
                continue;
            }
            if (ModuleSupport.hasWorkingUpgrade(stack, ArmorUpgradeType.ARMOR)) {
                damage -= damage * ARMOR_SHARE;
            }
            float absorbed = damage * ENERGY_SHARE;
            if (ModuleSupport.hasWorkingUpgrade(stack, ArmorUpgradeType.ENERGY)
                    && ModuleSupport.consumePower(entity, (long) Math.ceil(absorbed * POWER_PER_DAMAGE))) {
                damage -= absorbed;
            }
        }
        context.setNewDamage(damage);
    }
}
