/*
 * Keeps night vision, invisibility and regeneration effects applied while the matching head or
 * chest piece has a working upgrade, and removes only the effects this class applied itself. tick
 * calls update once per effect; update records each effect it applies in a weak per-entity map,
 * together with its instance, duration and amplifier. An effect from another source is never
 * refreshed or removed, because ownership is dropped as soon as the live instance stops matching
 * the record. clear strips the owned effects that still match and forgets the entity, and
 * removeOwnedEffect restores any effect hidden beneath the removed one.
 */
package mcjty.ariente.items.armor;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import mcjty.ariente.api.ArmorUpgradeType;
import mcjty.ariente.items.modules.ModuleSupport;
import mcjty.ariente.setup.Registration;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_6880;

public class PowerSuitEffects {
    /**
     * Per entity, maps each effect to the instance this class last applied; the outer map is weak
     * and entries are removed once empty.
     */
    private static final Map<class_1309, Map<class_6880<class_1291>, OwnedEffect>> EFFECTS = new WeakHashMap<>();

    public static void tick(class_1309 entity) {
        // Each call passes slot, upgrade, effect, full duration in ticks and amplifier; the head
        // effects use amplifier 1 and regeneration uses 2.
        update(entity, class_1304.field_6169, ArmorUpgradeType.NIGHTVISION, class_1294.field_5925, 400, 1);
        update(entity, class_1304.field_6169, ArmorUpgradeType.INVISIBILITY, class_1294.field_5905, 200, 1);
        update(entity, class_1304.field_6174, ArmorUpgradeType.REGENERATION, class_1294.field_5924, 100, 2);
    }

    private static void update(class_1309 entity, class_1304 slot, ArmorUpgradeType type, class_6880<class_1291> effect, int duration, int amplifier) {
        class_1799 stack = entity.method_6118(slot);
        // Every slot other than the head is checked against the chest item; tick only passes the
        // head and chest.
        class_1792 item = slot == class_1304.field_6169 ? Registration.POWERSUIT_HEAD.get() : Registration.POWERSUIT_CHEST.get();
        boolean active = entity.method_5805() && stack.method_31574(item) && ModuleSupport.hasWorkingUpgrade(stack, type);
        var owned = EFFECTS.computeIfAbsent(entity, key -> new HashMap<>());
        OwnedEffect previous = owned.get(effect);
        class_1293 current = entity.method_6112(effect);
        // If the live effect was replaced, changed or lengthened, ownership is dropped, so it is
        // neither refreshed nor removed below.
        if (previous != null && !previous.matches(current)) {
            owned.remove(effect);
            previous = null;
        }

        if (!active) {
            if (previous != null) {
                removeOwnedEffect(entity, effect);
                owned.remove(effect);
            }
        } else if (current == null || previous != null) {
            // Reapplied once half the duration or less remains; with 400 ticks a refresh happens
            // at 200 or fewer, so the effect never runs out while worn.
            if (current == null || current.method_5584() <= duration / 2) {
                entity.method_6092(new class_1293(effect, duration, amplifier, false, false, false));
                current = entity.method_6112(effect);
            }
            if (current != null) {
                // The instance is read back after applying so the record holds the object the
                // entity actually keeps.
                owned.put(effect, new OwnedEffect(current, current.method_5584(), amplifier));
            }
        }

        // computeIfAbsent above creates an entry on every call, so empty maps are removed here to
        // keep entities without suit effects out of the map.
        if (owned.isEmpty()) {
            EFFECTS.remove(entity);
        }
    }

    public static void clear(class_1309 entity) {
        Map<class_6880<class_1291>, OwnedEffect> owned = EFFECTS.remove(entity);
        if (owned != null) {
            owned.forEach((effect, previous) -> {
                // An owned effect is removed only if it still matches its record; an effect that
                // has since been replaced stays.
                if (previous.matches(entity.method_6112(effect))) {
                    removeOwnedEffect(entity, effect);
                }
            });
        }
    }

    /**
     * Callers only pass an effect that is present and owned, since the saved tag is read from the
     * live instance.
     */
    private static void removeOwnedEffect(class_1309 entity, class_6880<class_1291> effect) {
        // The tag is saved before removal, because the instance is looked up through the entity
        // and is gone once removed.
        class_2487 tag = (class_2487) entity.method_6112(effect).method_5582();
        entity.method_6016(effect);
        // Restore any effect that was hidden beneath the suit's effect
        if (tag.method_10545("hidden_effect")) {
            class_1293 hidden = class_1293.method_5583(tag.method_10562("hidden_effect"));
            // A hidden effect with no remaining duration is dropped instead of being reapplied.
            if (hidden != null && hidden.method_5584() > 0) {
                entity.method_6092(hidden);
            }
        }
    }

    private record OwnedEffect(class_1293 instance, int duration, int amplifier) {
        /**
         * Matching needs the same object, the same amplifier and a duration no longer than
         * recorded, so one that was extended or reapplied fails; all three boolean flags must also
         * be false, as they were when this class created the effect.
         */
        private boolean matches(class_1293 current) {
            return current == instance && current.method_5578() == amplifier
                    && current.method_5584() <= duration
                    && !current.method_5591() && !current.method_5581() && !current.method_5592();
        }
    }
}
