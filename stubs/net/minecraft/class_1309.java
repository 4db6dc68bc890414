/** Stand-in for Minecraft's LivingEntity (class_1309): an entity with hands and armor, health, effects and attributes. */
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private float health = method_6063();
    /** The forward input of whoever steers this entity (a player's W or S), -1 to 1. */
    public float field_6250;
    public float field_6283, field_6220, field_6241, field_6259;

    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public float method_5791() {
        return field_6241;
    }

    public void method_5847(float headYaw) {
        field_6241 = headYaw;
    }

    public void method_5636(float bodyYaw) {
        field_6283 = bodyYaw;
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }

    public class_1306 method_6068() {
        return class_1306.field_6183;
    }

    public float method_6063() {
        return 20.0F;
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(health, method_6063()));
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0.0F;
    }

    @Override
    public boolean method_5863() {
        return !method_31481();
    }

    /** The attribute's base value plus what the equipped stacks add in their slots. */
    public double method_45325(class_6880<class_1320> attribute) {
        double[] value = {attributeBase(attribute)};
        for (class_1304 slot : class_1304.values()) {
            method_6118(slot).method_57354(slot, (modified, modifier) -> {
                if (modified == attribute) {
                    value[0] += modifier.comp_2449();
                }
            });
        }
        return value[0];
    }

    protected double attributeBase(class_6880<class_1320> attribute) {
        return attribute.comp_349().method_6169();
    }

    public Map<class_6880<class_1291>, class_1293> method_6088() {
        return effects;
    }

    public class_1293 method_6112(class_6880<class_1291> effect) {
        return effects.get(effect);
    }

    public boolean method_6092(class_1293 effect) {
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public boolean method_6016(class_6880<class_1291> effect) {
        return effects.remove(effect) != null;
    }

    /**
     * Takes the damage: the applied damage (after magic absorption, where mods hook in) comes off
     * the health, and at none left the entity dies.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || !method_5805()) {
            return false;
        }
        method_6033(health - method_6036(source, amount));
        if (health <= 0.0F) {
            method_6078(source);
        }
        return true;
    }

    protected float method_6036(class_1282 source, float amount) {
        return amount;
    }

    /** A landing after a fall: three blocks are free, each further block costs one health. */
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) {
        int damage = (int) Math.ceil((fallDistance - 3.0F) * damageMultiplier);
        if (damage <= 0) {
            return false;
        }
        method_5643(source, damage);
        return true;
    }

    public void method_6078(class_1282 source) {
        method_16077(source, source.method_5529() instanceof class_1657);
    }

    /** The stand-in host has no loot tables; a mob with loot drops it here. */
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
    }

    /** The entity's tick, then its effects run down. */
    @Override
    public void method_5773() {
        super.method_5773();
        for (class_1293 effect : new ArrayList<>(effects.values())) {
            if (!effect.tick()) {
                effects.remove(effect.method_5579());
            }
        }
    }
}
