/*
 * Gives the command sender a full test loadout through the /ariente equip subcommand, which only
 * sources passing permission check level 2 can run. The equip handler builds each stack, with
 * armor() fitting the powersuit modules, and places it through the two slot helpers. Both helpers
 * pass whatever they displace to the inventory, so existing items are not simply overwritten. The
 * energy holder goes into the hotbar first because the lance and flux ship placement must skip its
 * slot. Only after every slot is written are the inventory and both player handlers refreshed.
 */
package mcjty.ariente.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import mcjty.ariente.api.ArmorUpgradeType;
import mcjty.ariente.entities.fluxship.FluxShipEnergy;
import mcjty.ariente.items.EnergyHolderItem;
import mcjty.ariente.items.ItemData;
import mcjty.ariente.setup.Registration;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/** Operator-only commands that hand out test gear. */
public class ModCommands {

    /**
     * Written to both the negarite and posirite counts of the energy holder.
     */
    private static final int FUEL_PAIRS = 1_000_000;

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("ariente")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("equip")
                        .executes(c -> equip(c.getSource()))));
    }

    private static int equip(class_2168 source) throws CommandSyntaxException {
        // Throws CommandSyntaxException when the source is not a player, which aborts the command
        // before anything is handed out.
        class_3222 player = source.method_9207();

        // Powersuit armor with energy and armor modules; regeneration on the chest, featherfalling on the feet.
        equip(player, class_1304.field_6169, armor(Registration.POWERSUIT_HEAD.get()));
        class_1799 chest = armor(Registration.POWERSUIT_CHEST.get(), ArmorUpgradeType.REGENERATION);
        // The chest's forcefield module key is written explicitly as false, on top of the energy,
        // armor and regeneration keys set by armor().
        ItemData.update(chest, data -> data.method_10556(ArmorUpgradeType.FORCEFIELD.getModuleKey(), false));
        equip(player, class_1304.field_6174, chest);
        equip(player, class_1304.field_6172, armor(Registration.POWERSUIT_LEGS.get()));
        equip(player, class_1304.field_6166, armor(Registration.POWERSUIT_FEET.get(), ArmorUpgradeType.FEATHERFALLING));

        // The enhanced energy sabre in the main hand and an empty offhand.
        equip(player, class_1304.field_6173, new class_1799(Registration.ENHANCED_ENERGY_SABRE.get()));
        equip(player, class_1304.field_6171, class_1799.field_8037);

        // Fully charged energy holder.
        class_1799 holder = new class_1799(Registration.ENERGY_HOLDER.get());
        // The same tag object is filled in four steps, and ItemData.set writes it back onto the
        // holder after each put.
        class_2487 tag = ItemData.get(holder);
        tag.method_10569("negarite", FUEL_PAIRS);
        ItemData.set(holder, tag);
        tag.method_10569("posirite", FUEL_PAIRS);
        ItemData.set(holder, tag);
        tag.method_10544("chargeCapacity", EnergyHolderItem.powerCapacity());
        ItemData.set(holder, tag);
        tag.method_10544("charge", EnergyHolderItem.powerCapacity());
        ItemData.set(holder, tag);
        // The holder goes into the first hotbar slot that isn't the selected one.
        int holderSlot = player.method_31548().field_7545 == 0 ? 1 : 0;
        hotbar(player, holderSlot, holder);

        // A charged flux ship and an energy lance go into the next free hotbar slots.
        class_1799 ship = new class_1799(Registration.FLUX_SHIP.get());
        ItemData.update(ship, data -> data.method_10569(FluxShipEnergy.CHARGE_TAG, FluxShipEnergy.CAPACITY));
        int slot = 0;
        for (class_1799 stack : new class_1799[]{new class_1799(Registration.ENERGY_LANCE.get()), ship}) {
            // Skips the selected slot and the holder's slot. Example: selected 2 and holder in 0
            // puts the lance in 1, skips 2 and puts the ship in 3.
            while (slot == player.method_31548().field_7545 || slot == holderSlot) {
                slot++;
            }
            hotbar(player, slot++, stack);
        }

        // Runs once after all writes, so the changes are flagged and both handlers are updated
        // together.
        player.method_31548().method_5431();
        player.field_7512.method_7623();
        player.field_7498.method_7623();

        source.method_9226(() -> class_2561.method_43471("command.ariente.equip.success"), true);
        // Returning 1 reports a single successful execution to the dispatcher.
        return 1;
    }

    /** A powersuit piece with the energy and armor modules fitted, plus any extra modules. */
    private static class_1799 armor(class_1792 item, ArmorUpgradeType... modules) {
        class_1799 stack = new class_1799(item);
        class_2487 tag = ItemData.get(stack);
        // Energy and armor modules are set on every piece; the varargs loop then adds any extra
        // modules, so passing none leaves just these two.
        tag.method_10556(ArmorUpgradeType.ENERGY.getModuleKey(), true);
        ItemData.set(stack, tag);
        tag.method_10556(ArmorUpgradeType.ARMOR.getModuleKey(), true);
        ItemData.set(stack, tag);
        for (ArmorUpgradeType type : modules) {
            tag.method_10556(type.getModuleKey(), true);
            ItemData.set(stack, tag);
        }
        return stack;
    }

    /**
     * Replaces the stack in an equipment slot and passes the displaced stack to the inventory's
     * method_7398 instead of discarding it.
     */
    private static void equip(class_3222 player, class_1304 slot, class_1799 stack) {
        class_1799 old = player.method_6118(slot);
        player.method_5673(slot, stack);
        player.method_31548().method_7398(old);
    }

    /**
     * Hotbar counterpart of equip: swaps in the new stack by inventory index and passes the old
     * one to method_7398.
     */
    private static void hotbar(class_3222 player, int slot, class_1799 stack) {
        class_1799 old = player.method_31548().method_5438(slot);
        player.method_31548().method_5447(slot, stack);
        player.method_31548().method_7398(old);
    }
}
