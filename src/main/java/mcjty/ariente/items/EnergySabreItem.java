/*
 * A melee sword item with a fixed base damage of 12, built on a tool tier. It takes 1 durability
 * per hit and 2 per block broken, and mines blocks in one tag faster. It never counts as the
 * correct tool for drops. Its main-hand attribute modifiers add attackDamage to attack damage and
 * set attack speed to -2.4. getAttackDamage exposes the damage to other code.
 */
package mcjty.ariente.items;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1834;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_5134;
import net.minecraft.class_9274;
import net.minecraft.class_9285;

public class EnergySabreItem extends class_1792 implements AttributeItem {
    public static final float BASE_DAMAGE = 12;

    /**
     * Protected so that EnhancedEnergySabreItem can scale it in its own attribute modifiers.
     */
    protected final float attackDamage;
    private final class_1834 tier;

    public EnergySabreItem() {
        super(new class_1792.class_1793().method_7889(1).method_7895(class_1834.field_8930.method_8025()));
        this.tier = class_1834.field_8930;
        this.attackDamage = BASE_DAMAGE;
    }

    public float getAttackDamage() {
        return attackDamage;
    }

    @Override
    public float method_58404(class_1799 stack, class_2680 state) {
        // Blocks in this tag mine at 1.5 times speed, and all others at normal speed.
        return state.method_26164(class_3481.field_44469) ? 1.5F : 1.0F;
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        stack.method_7970(1, attacker, class_1304.field_6173);
        return true;
    }

    @Override
    public boolean method_7879(class_1799 stack, class_1937 worldIn, class_2680 state, class_2338 pos, class_1309 entityLiving) {
        // Blocks with zero hardness cost no durability.
        if (state.method_26214(worldIn, pos) != 0.0D) {
            stack.method_7970(2, entityLiving, class_1304.field_6173);
        }

        return true;
    }

    @Override
    public boolean method_58405(class_1799 stack, class_2680 blockIn) {
        return false;
    }

    @Override
    public int method_7837() {
        return tier.method_8026();
    }

    public String getToolMaterialName() {
        return tier.toString();
    }

    @Override
    public class_9285 getDefaultAttributeModifiers(class_1799 stack) {
        // Both modifiers apply only in the main hand. The -2.4 is added to the attack-speed
        // attribute, while attackDamage (12) is added on top of the wielder's base attack damage.
        return class_9285.method_57480()
                .method_57487(class_5134.field_23721, new class_1322(field_8006, attackDamage, class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57487(class_5134.field_23723, new class_1322(field_8001, -2.4F, class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57486();
    }
}
