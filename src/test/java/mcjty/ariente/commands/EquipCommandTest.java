/*
 * Boots a host, runs /ariente equip for the default player and checks the outfit slot by slot:
 * module flags on each armor piece, the sabre in the main hand, charged tools in hotbar slots 1 to
 * 3, and the displaced circuit still somewhere in the inventory. It then sets the player's
 * permission level to 0, empties the head slot and runs the command again, expecting the head to
 * stay without the power suit helmet.
 */
package mcjty.ariente.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import mcjty.ariente.api.ArmorUpgradeType;
import mcjty.ariente.items.FluxShipItem;
import mcjty.ariente.items.ItemData;
import mcjty.ariente.setup.Registration;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

/** Job 2: /ariente equip hands an operator the test gear and gives back what it displaces; others are refused. */
class EquipCommandTest {

    @Test
    void equipGivesTheGearAndKeepsWhatItDisplaces() {
        Launcher host = Launcher.boot();
        class_3222 player = host.player();
        // A circuit in the offhand gives the command something to displace; the last inventory
        // check looks for this very item.
        player.method_5673(class_1304.field_6171, new class_1799(Registration.CIRCUIT.get()));
        host.runCommand("/ariente equip");

        class_2487 head = ItemData.get(player.method_6118(class_1304.field_6169));
        // The head piece must carry both the energy and the armor module flags as true.
        assertTrue(head.method_10577(ArmorUpgradeType.ENERGY.getModuleKey()) && head.method_10577(ArmorUpgradeType.ARMOR.getModuleKey()));
        class_2487 chest = ItemData.get(player.method_6118(class_1304.field_6174));
        assertTrue(chest.method_10577(ArmorUpgradeType.REGENERATION.getModuleKey()));
        // The forcefield entry must exist and yet read false, unlike the regeneration flag read
        // just above.
        assertTrue(chest.method_10545(ArmorUpgradeType.FORCEFIELD.getModuleKey()) && !chest.method_10577(ArmorUpgradeType.FORCEFIELD.getModuleKey()));
        assertTrue(ItemData.get(player.method_6118(class_1304.field_6166)).method_10577(ArmorUpgradeType.FEATHERFALLING.getModuleKey()));
        assertTrue(player.method_6047().method_31574(Registration.ENHANCED_ENERGY_SABRE.get()));
        assertTrue(player.method_6079().method_7960());
        // Slot 0 is selected: the holder goes to 1, the lance to 2, the ship to 3; the old offhand stack is kept.
        assertEquals(ItemData.get(player.method_31548().method_5438(1)).method_10537("chargeCapacity"), ItemData.get(player.method_31548().method_5438(1)).method_10537("charge"));
        assertTrue(player.method_31548().method_5438(2).method_31574(Registration.ENERGY_LANCE.get()));
        // The ship in hotbar slot 3 must hold exactly this charge, not merely a nonzero one.
        assertEquals(1200000, FluxShipItem.getCharge(player.method_31548().method_5438(3)));
        assertTrue(player.method_31548().field_7547.stream().anyMatch(stack -> stack.method_31574(Registration.CIRCUIT.get())));

        // Permission level 0 makes the player a non-operator; the head is cleared first so a
        // refused command shows as the head staying without the helmet.
        player.setPermissionLevel(0);
        player.method_5673(class_1304.field_6169, class_1799.field_8037);
        host.runCommand("/ariente equip");
        assertFalse(player.method_6118(class_1304.field_6169).method_31574(Registration.POWERSUIT_HEAD.get()));
    }
}
