/*
 * Supplies shared behaviour for Ariente weapon items: a shift-dependent tooltip listing installed
 * modules and power usage, a per-tick update, and an inhibit routine applied to a living entity.
 * inventoryTick marks whether the held weapon's modules are working and then mirrors the LOOTING
 * and FIRE upgrades onto enchantment levels through updateModuleEnchantment. That method keeps the
 * item's pre-upgrade enchantment level in its ItemData so the level can be put back when the
 * module stops working.
 */
package mcjty.ariente.items.modules;

import java.util.Arrays;
import java.util.List;

import mcjty.ariente.api.ArmorUpgradeType;
import mcjty.ariente.api.IInhibitable;
import mcjty.ariente.bindings.KeyBindings;
import mcjty.ariente.items.ItemData;
import mcjty.lib.builder.InfoLine;
import mcjty.lib.builder.TooltipBuilder;

import net.minecraft.class_1291;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public class WeaponModuleSupport {

    /**
     * Without shift, only the header and a hint key show. The shift view adds the key binding name
     * (only when it is bound), each module present in ItemData as its description tagged (on) or
     * (off) from its stored boolean, and power usage.
     */
    public static TooltipBuilder createTooltipBuilder() {
        return new TooltipBuilder()
                .info(new InfoLine[]{TooltipBuilder.header(), TooltipBuilder.key("message.ariente.shiftmessage")})
                .infoShift(new InfoLine[]{TooltipBuilder.header(),
                        TooltipBuilder.parameter("key", itemStack -> KeyBindings.configureArmor != null, itemStack -> KeyBindings.configureArmor.getDisplayName()),
                        TooltipBuilder.repeatingParameter("module", itemStack -> Arrays.stream(ArmorUpgradeType.values())
                                .filter(t -> ItemData.has(itemStack) && ItemData.get(itemStack).method_10545(t.getModuleKey()))
                                .map(t -> t.getDescription() + (ItemData.get(itemStack).method_10577(t.getModuleKey()) ? " (on)" : " (off)"))),
                        TooltipBuilder.parameter("power", itemStack -> {
                            // getPowerUsage returns a pair rendered as "left / right", for example
                            // "4 / 10".
                            var p = ModuleSupport.getPowerUsage(itemStack);
                            return p.getLeft() + " / " + p.getRight();
                        }),
                        TooltipBuilder.key("message.ariente.equipment.shared_power")
                });
    }

    public static void inventoryTick(class_1799 stack, class_1937 worldIn, class_1297 entityIn, boolean isSelected) {
        // All work is skipped unless field_9236 is false and the entity is a class_1309.
        if (!worldIn.field_9236 && entityIn instanceof class_1309 entity) {
            // The stack is compared by reference, so it must be the exact instance that
            // method_6047 returns; any other case clears the working state.
            if (isSelected && entity.method_5805() && entity.method_6047() == stack) {
                ModuleSupport.updateWorkingState(stack, entity);
            } else {
                ModuleSupport.clearWorkingState(stack);
            }
            // First do the upgrades that are done through enchantments
            updateModuleEnchantment(worldIn, stack, ArmorUpgradeType.LOOTING, class_1893.field_9110);
            updateModuleEnchantment(worldIn, stack, ArmorUpgradeType.FIRE, class_1893.field_9124);
        }
    }

    public static void inhibit(class_1309 livingEntity) {
        if (livingEntity.method_37908().field_9236) {
            return;
        }
        if (livingEntity instanceof IInhibitable) {
            ((IInhibitable) livingEntity).inhibitRegeneration(200);
        }
        // Iterates a copy of the keys because method_6016 removes entries from the map whose key
        // set is being walked.
        for (class_6880<class_1291> effect : List.copyOf(livingEntity.method_6088().keySet())) {
            // Only effects whose type passes method_5573 are removed; all others stay.
            if (effect.comp_349().method_5573()) {
                livingEntity.method_6016(effect);
            }
        }
    }

    private static void updateModuleEnchantment(class_1937 worldIn, class_1799 stack, ArmorUpgradeType upgradeType, class_5321<class_1887> enchid) {
        class_6880<class_1887> enchantment = worldIn.method_30349().method_30530(class_7924.field_41265).method_40290(enchid);
        class_2487 tag = ItemData.get(stack);
        // One key per upgrade type, holding the enchantment level the stack had before the upgrade
        // applied.
        String modulekey = "ariente_original_" + upgradeType.getName();
        class_9304 enchantments = stack.method_57825(class_9334.field_49633, class_9304.field_49385);
        class_9304.class_9305 builder = new class_9304.class_9305(enchantments);
        int enchLevel = builder.method_57546(enchantment);
        if (ModuleSupport.hasWorkingUpgrade(stack, upgradeType)) {
            // We have the upgrade
            if (!tag.method_10545(modulekey)) {
                // We don't have the original level registered so we have to remember it
                tag.method_10569(modulekey, enchLevel);
                ItemData.set(stack, tag);
            }
            // The level becomes at least 3: an original level of 1 becomes 3, while 5 stays 5. The
            // original is stored only once, so later ticks don't overwrite it with 3.
            builder.method_57547(enchantment, Math.max(3, tag.method_10550(modulekey)));
        } else {
            if (tag.method_10545(modulekey)) {
                // The module is removed or not working so we restore the original level

                // First check if the enchantment is still the one we last set. If not then the player must have replaced it somehow
                // and we don't touch it.
                if (enchLevel == Math.max(3, tag.method_10550(modulekey))) {
                    // The player didn't replace it. Proceed
                    if (tag.method_10550(modulekey) > 0) {
                        builder.method_57547(enchantment, tag.method_10550(modulekey));
                    } else {
                        builder.method_57547(enchantment, 0);
                    }
                }
                // The stored key is dropped even when the level was not restored, so the next
                // install records the level afresh.
                tag.method_10551(modulekey);
                ItemData.set(stack, tag);
            }
        }
        class_9304 newEnchantments = builder.method_57549();
        // The component is written only on change, so ticks with nothing to do leave the stack
        // untouched.
        if (!newEnchantments.equals(enchantments)) {
            stack.method_57379(class_9334.field_49633, newEnchantments);
        }
    }

}
