/*
 * Cuts incoming damage for a living entity whose chest slot holds the power suit chest with a
 * working forcefield upgrade, and keeps a per-entity cooldown in that entity's persistent tag.
 * absorb is the entry point: it picks a protection share from the damage source, and absorbRanged
 * applies it, writes the cooldown end and hit time through updateState, and sends the same two
 * values to tracking clients. isCoolingDown compares the stored end against the level value that
 * absorbRanged also uses as its current time. Only the ranged branches start or extend a cooldown.
 */
package mcjty.ariente.items.armor;

import mcjty.ariente.api.ArmorUpgradeType;
import mcjty.ariente.items.modules.ModuleSupport;
import mcjty.ariente.network.Packets;
import mcjty.ariente.setup.Registration;
import mcjty.lib.varia.PersistentData;

import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3532;
import net.minecraft.class_8103;
import net.minecraft.class_8111;

public class PersonalForcefield {
    private static final String COOLDOWN_UNTIL = "arienteForcefieldCooldownUntil";
    private static final String LAST_HIT = "arienteForcefieldLastHit";
    private static final int MIN_COOLDOWN_TICKS = 10;
    /**
     * Converts absorbed damage into cooldown ticks at 400/240, about 1.667 ticks per point of
     * damage.
     */
    private static final float TICKS_PER_DAMAGE = 400.0F / 240.0F;

    /**
     * Requires all four conditions: method_5805 true, method_7325 false, the chest slot holding
     * the registered suit chest, and a working FORCEFIELD upgrade on that stack.
     */
    public static boolean isActive(class_1309 entity) {
        class_1799 chest = entity.method_6118(class_1304.field_6174);
        return entity.method_5805() && !entity.method_7325()
                && chest.method_31574(Registration.POWERSUIT_CHEST.get())
                && ModuleSupport.hasWorkingUpgrade(chest, ArmorUpgradeType.FORCEFIELD);
    }

    public static long getCooldownUntil(class_1309 entity) {
        return PersistentData.get(entity).method_10537(COOLDOWN_UNTIL);
    }

    public static long getLastHit(class_1309 entity) {
        return PersistentData.get(entity).method_10537(LAST_HIT);
    }

    /**
     * The tick equal to the stored end already counts as finished, since the comparison is
     * strictly greater.
     */
    public static boolean isCoolingDown(class_1309 entity) {
        return getCooldownUntil(entity) > entity.method_37908().method_8510();
    }

    public static void updateState(class_1309 entity, long cooldownUntil, long lastHit) {
        class_2487 data = PersistentData.get(entity);
        data.method_10544(COOLDOWN_UNTIL, cooldownUntil);
        data.method_10544(LAST_HIT, lastHit);
    }

    public static void absorb(DamageContext event) {
        class_1309 entity = event.getEntity();
        float damage = event.getNewDamage();
        // Returns early when the level's field_9236 flag is set, when the damage is zero or
        // negative, or when the suit is inactive; the event keeps its damage in each case.
        if (entity.method_37908().field_9236 || damage <= 0 || !isActive(entity)) {
            return;
        }

        class_1282 source = event.getSource();
        boolean coolingDown = isCoolingDown(entity);
        // Sources carrying this first tag lose 80% of their damage, or 40% while a cooldown is
        // running.
        if (source.method_48789(class_8103.field_42249)) {
            absorbRanged(event, damage, coolingDown ? 0.4F : 0.8F);
        } else if (source.method_48789(class_8103.field_42247) || source.method_5526() instanceof class_1676
                || source.method_49708(class_8111.field_42349) || source.method_49708(class_8111.field_42329)) {
            // Sources carrying this tag, a class_1676 direct source, or either of the two source
            // keys are absorbed fully, or by half during a cooldown.
            absorbRanged(event, damage, coolingDown ? 0.5F : 1.0F);
        } else if (source.method_48789(class_8103.field_42241)) {
            // Fall damage passes through unchanged
        } else {
            // Any other source is halved without starting a cooldown.
            event.setNewDamage(damage * 0.5F);
            // Half the original damage is sent back only when the direct and causing entity are
            // the same living attacker, that attacker is not the wearer, and the source lacks the
            // field_42330 key.
            if (!source.method_49708(class_8111.field_42330) && source.method_5526() instanceof class_1309 attacker && source.method_5529() == attacker && attacker != entity) {
                attacker.method_5643(entity.method_48923().method_48818(entity), damage * 0.5F);
            }
        }
    }

    private static void absorbRanged(DamageContext event, float damage, float protection) {
        class_1309 entity = event.getEntity();
        float absorbed = damage * protection;
        event.setNewDamage(damage - absorbed);

        // Example: 10 damage at 0.8 absorbs 8, and 8 × 1.667 ≈ 13.3 rounds up to 14 ticks; 3
        // damage at 1.0 gives 5, so the 10-tick minimum applies.
        int cooldown = Math.max(MIN_COOLDOWN_TICKS, class_3532.method_15386(absorbed * TICKS_PER_DAMAGE));
        long now = entity.method_37908().method_8510();
        updateState(entity, now + cooldown, now);
        // Sends the same cooldown end and hit time that updateState just stored, keyed by the
        // entity's network id.
        Packets.sendToPlayersTrackingEntityAndSelf(entity, new PacketPersonalForcefield(entity.method_5628(), now + cooldown, now));
    }
}
