/*
 * Boots a fresh host for each test, dresses the player in power suit pieces built by Equipment
 * with modules switched on, and checks each module after a tick has applied it. Damage is dealt
 * through the player's damage method, either as an attack by a test mob or from the magic source
 * built by the helper. The results are read from health, from the holder's charge, and from the
 * client player's copy of the forcefield state. The last test presses the configure key, hits the
 * holo gui that opens, and checks that the module flag is turned off but kept.
 */
package mcjty.ariente.items.armor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import mcjty.ariente.api.ArmorUpgradeType;
import mcjty.ariente.items.Equipment;
import mcjty.ariente.items.ItemData;
import mcjty.ariente.items.TestMob;
import mcjty.ariente.display.DisplayDrawingTest;
import mcjty.ariente.setup.Registration;
import mcjty.hologui.gui.HoloGuiEntity;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1921;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_7924;
import net.minecraft.class_8111;

/** Job 24: the power suit's modules, damage absorption, forcefield, featherfalling, effects and armor page. */
class PowerSuitTest {

    /**
     * Builds a magic damage source from the world's damage-type registry, with both entity
     * arguments null, unlike the mob attacks used elsewhere.
     */
    private static class_1282 magic(class_3218 world) {
        return new class_1282(world.method_30349().method_30530(class_7924.field_42534).method_40290(class_8111.field_42349), null, null);
    }

    @Test
    void suitAbsorbsDamageFromItsEnergy() {
        Launcher host = Launcher.boot();
        class_3222 player = host.player();
        // No fuel pairs and a charge of 10000, so each cost in this test comes straight out of the
        // charge and can be summed exactly.
        class_1799 holder = Equipment.holder(player, 0, 10_000);
        player.method_5673(class_1304.field_6169, Equipment.withModules(Registration.POWERSUIT_HEAD.get(), ArmorUpgradeType.ENERGY, ArmorUpgradeType.ARMOR));
        player.method_5673(class_1304.field_6174, Equipment.withModules(Registration.POWERSUIT_CHEST.get(), ArmorUpgradeType.ENERGY, ArmorUpgradeType.ARMOR));
        host.tick();
        // Each of the two pieces takes 10%, then absorbs 10% for 100 power a point (90, then 73): 10 leaves 6.561.
        player.method_5643(player.method_48923().method_48812(new TestMob(player.method_37908(), 0, 64, 2)), 10);
        // 10 → 9 after the first piece's 10%, which then absorbs 0.9 for 90 power and leaves 8.1;
        // the second takes it to 7.29 and absorbs 0.729 for 73, leaving 6.561.
        assertEquals(20 - 6.561F, player.method_6032(), 0.001F);
        // Besides the 90 and 73 spent on absorbing, the two pieces cost 10 each.
        assertEquals(10_000 - 2 * 10 - 90 - 73, ItemData.get(holder).method_10537("charge"));
    }

    @Test
    void forcefieldAbsorbsReflectsAndCoolsDown() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        class_3222 player = host.player();
        Equipment.holder(player, 10, 0);
        player.method_5673(class_1304.field_6174, Equipment.withModules(Registration.POWERSUIT_CHEST.get(), ArmorUpgradeType.FORCEFIELD));
        host.tick();
        // The world time before the hit, from which both the cooldown end and the last-hit time
        // are measured.
        long now = world.method_8510();
        player.method_5643(magic(world), 12);
        assertEquals(20, player.method_6032(), 0.001F);
        // 12 absorbed cools it down for 20 ticks; the client hears of it at its next tick.
        host.tick();
        assertEquals(now + 20, PersonalForcefield.getCooldownUntil(host.client().field_1724));
        assertEquals(now, PersonalForcefield.getLastHit(host.client().field_1724));
        // Meanwhile a frame draws the field round the player after the translucent pass: a sphere of 6 by 12 quads.
        assertEquals(6 * 12 * 4, DisplayDrawingTest.vertices(DisplayDrawingTest.frame(host.client()), class_1921.method_23583()));

        TestMob mob = new TestMob(world, 0.5, 64, 2);
        player.method_5643(player.method_48923().method_48812(mob), 8);
        // Still within the 20-tick cooldown, half of the 8 is absorbed: the player drops from 20
        // to 16, and the attacking mob also loses 4.
        assertEquals(16, player.method_6032(), 0.001F);
        assertEquals(16, mob.method_6032(), 0.001F);

        // While cooling down only half is absorbed.
        player.method_5643(magic(world), 10);
        // Half of 10 is absorbed: 16 - 5 = 11.
        assertEquals(11, player.method_6032(), 0.001F);

        // Installed but switched off, it does nothing.
        ItemData.update(player.method_6118(class_1304.field_6174), tag -> tag.method_10556(ArmorUpgradeType.FORCEFIELD.getModuleKey(), false));
        host.tick();
        player.method_5643(magic(world), 5);
        // Switched off, the whole 5 lands: 11 - 5 = 6.
        assertEquals(6, player.method_6032(), 0.001F);
    }

    @Test
    void featherfallingAndEffectsFollowTheWornPieces() {
        Launcher host = Launcher.boot();
        class_3222 player = host.player();
        Equipment.holder(player, 10, 0);
        player.method_5673(class_1304.field_6166, Equipment.withModules(Registration.POWERSUIT_FEET.get(), ArmorUpgradeType.FEATHERFALLING));
        player.method_5673(class_1304.field_6169, Equipment.withModules(Registration.POWERSUIT_HEAD.get(), ArmorUpgradeType.NIGHTVISION, ArmorUpgradeType.INVISIBILITY));
        class_1799 chest = Equipment.withModules(Registration.POWERSUIT_CHEST.get(), ArmorUpgradeType.REGENERATION);
        player.method_5673(class_1304.field_6174, chest);
        host.tick();
        // A fall of 10 reports no damage and leaves health at 20 while the feet carry
        // featherfalling; with the feet removed, the same call returns true and costs 7.
        assertFalse(player.method_5747(10, 1, player.method_48923().method_48827()));
        assertEquals(20, player.method_6032(), 0.001F);
        // 400 and 200 ticks are the durations of the two head effects, and 2 is the amplifier of
        // the chest's effect.
        assertEquals(400, player.method_6112(class_1294.field_5925).method_5584());
        assertEquals(200, player.method_6112(class_1294.field_5905).method_5584());
        assertEquals(2, player.method_6112(class_1294.field_5924).method_5578());

        // The head taken off ends its effects; with no piece worn the chest's go too.
        player.method_31548().method_5447(30, player.method_6118(class_1304.field_6169));
        player.method_5673(class_1304.field_6169, class_1799.field_8037);
        host.tick();
        assertNull(player.method_6112(class_1294.field_5925));
        assertNull(player.method_6112(class_1294.field_5905));
        assertTrue(player.method_6088().containsKey(class_1294.field_5924));
        player.method_5673(class_1304.field_6166, class_1799.field_8037);
        player.method_5673(class_1304.field_6174, class_1799.field_8037);
        // The chest goes into slot 31 only after the other worn pieces are cleared, so its effect
        // ends even though the chest is still carried.
        player.method_31548().method_5447(31, chest);
        host.tick();
        assertTrue(player.method_6088().isEmpty());
        assertTrue(player.method_5747(10, 1, player.method_48923().method_48827()));
        assertEquals(13, player.method_6032(), 0.001F);
    }

    @Test
    void armorPageTogglesAModule() {
        Launcher host = Launcher.boot();
        class_3222 player = host.player();
        class_1799 chest = Equipment.withModules(Registration.POWERSUIT_CHEST.get(), ArmorUpgradeType.REGENERATION);
        player.method_5673(class_1304.field_6174, chest);
        // The configureArmor key (O) opens the page on the server, and closes it.
        class_304.method_1420(class_3675.class_307.field_1668.method_1447(79));
        // The tick lets the server act on the key press and spawn the gui entity that the stream
        // then finds.
        host.tick();
        HoloGuiEntity gui = (HoloGuiEntity) host.server().method_30002().entityList().stream().filter(e -> e instanceof HoloGuiEntity).findFirst().orElseThrow();
        assertEquals("ariente.armor", gui.getGuiId());
        // A hit at these coordinates toggles regeneration: the flag becomes false but its key
        // remains, so the module is switched off, not removed.
        gui.hit(player, 0.5, 0.4);
        assertFalse(ItemData.get(chest).method_10577(ArmorUpgradeType.REGENERATION.getModuleKey()));
        assertTrue(ItemData.get(chest).method_10545(ArmorUpgradeType.REGENERATION.getModuleKey()));
        // Pressing the same key again closes the page, and after a tick the gui entity is marked
        // removed.
        class_304.method_1420(class_3675.class_307.field_1668.method_1447(79));
        host.tick();
        assertTrue(gui.method_31481());
    }
}
