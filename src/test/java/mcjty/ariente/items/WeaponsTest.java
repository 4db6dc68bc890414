/*
 * Boots a fresh host for each test and drives the energy weapons through it. Equipment supplies
 * stacks with modules switched on and a charged holder in the backpack. A host tick lets the
 * modules draw power and apply their enchantments, so each check on a module's effect comes after
 * a tick. Two helpers read tooltips as plain keys with their arguments, and enchantment levels
 * through the world's registry. The tests cover the holder burning fuel into charge, the sabres'
 * damage and modules, the lance's two-handed shot with its cooldown and its kept looting, and the
 * tablet and capacitor.
 */
package mcjty.ariente.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import mcjty.ariente.api.ArmorUpgradeType;
import mcjty.ariente.entities.LaserEntity;
import mcjty.ariente.items.modules.ModuleSupport;
import mcjty.ariente.setup.Registration;
import mcjty.lib.compat.patchouli.PatchouliCompatibility;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1890;
import net.minecraft.class_1921;
import net.minecraft.class_1893;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3966;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_7924;
import net.minecraft.class_897;
import net.minecraft.class_9799;

/** Jobs 21, 22, 23, 26 and 28: the energy holder, the sabres, the lance, the tablet and the flux capacitor. */
class WeaponsTest {

    /**
     * Fills an empty list with the item's tooltip lines and turns each into its string; a
     * translatable line comes out as its key with any arguments in brackets, which is the form the
     * assertions compare.
     */
    private static List<String> tooltip(class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        stack.method_7909().method_7851(stack, class_1792.class_9635.field_51353, lines, class_1836.field_41070);
        return lines.stream().map(class_2561::getString).toList();
    }

    /**
     * Resolves key to its enchantment entry in the world's registry and returns that enchantment's
     * level on stack; a stack without it gives 0, as the switched-off checks expect.
     */
    private static int level(class_3218 world, class_1799 stack, net.minecraft.class_5321<net.minecraft.class_1887> key) {
        return class_1890.method_8225(world.method_30349().method_30530(class_7924.field_41265).method_40290(key), stack);
    }

    @Test
    void energyHolderPaysTheModulesAndKeepsItsCharge() {
        Launcher host = Launcher.boot();
        class_3222 player = host.player();
        // Two fuel pairs and a charge of 5, too little for the power module, which forces the burn
        // traced below.
        class_1799 holder = Equipment.holder(player, 2, 5);
        class_1799 sabre = Equipment.withModules(Registration.ENHANCED_ENERGY_SABRE.get(), ArmorUpgradeType.POWER);
        player.method_6122(class_1268.field_5808, sabre);
        host.tick();

        // The 5 charge cannot pay the 10 the power module uses, so one pair is burnt into 1000.
        assertTrue(ModuleSupport.hasWorkingUpgrade(sabre, ArmorUpgradeType.POWER));
        // Fuel falls from 2 to 1 of each kind, and the charge becomes 5 + 1000 - 10 = 995 of a
        // maximum of 100000.
        assertEquals(List.of("message.ariente.energy_holder.fuel[1, 1]", "message.ariente.energy_holder.charge[995, 100000]"), tooltip(holder));
        // Saves the holder and loads it back with the world's registries; equal tooltips show that
        // fuel and charge survive the round trip.
        class_1799 loaded = class_1799.method_57359(host.server().method_30002().method_30349(), (class_2487) holder.method_57358(host.server().method_30002().method_30349()));
        assertEquals(tooltip(holder), tooltip(loaded));

        // Without fuel and charge the module stops working; the energy holder in the hand is used first.
        class_1799 empty = new class_1799(Registration.ENERGY_HOLDER.get());
        // The backpack holder still reads 995 afterwards, so once an empty holder is in hand
        // nothing is drawn from the backpack one.
        player.method_6122(class_1268.field_5810, empty);
        host.tick();
        assertFalse(ModuleSupport.hasWorkingUpgrade(sabre, ArmorUpgradeType.POWER));
        assertEquals("message.ariente.energy_holder.charge[995, 100000]", tooltip(holder).get(1));
    }

    @Test
    void sabresHitWithTheirDamageAndModules() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        class_3222 player = host.player();
        player.method_6122(class_1268.field_5808, new class_1799(Registration.ENERGY_SABRE.get()));
        // The mob is placed just ahead of the player so the attack reaches it; from 20 health, 7
        // left means 13 damage: 1 + 12.
        TestMob mob = new TestMob(world, 0.5, 64, 2.5);
        player.method_7324(mob);
        // The bare hand's 1 plus the sabre's 12.
        assertEquals(7.0F, mob.method_6032(), 0.001F);

        // A hundred fuel pairs and no charge, so each module's cost is paid by burning fuel.
        Equipment.holder(player, 100, 0);
        class_1799 sabre = Equipment.withModules(Registration.ENHANCED_ENERGY_SABRE.get(),
                ArmorUpgradeType.POWER, ArmorUpgradeType.INHIBIT, ArmorUpgradeType.LOOTING, ArmorUpgradeType.FIRE);
        player.method_6122(class_1268.field_5808, sabre);
        host.tick();
        // Both levels of 3 come from the modules alone, since they fall back to 0 once the modules
        // are switched off.
        assertEquals(3, level(world, sabre, class_1893.field_9110));
        assertEquals(3, level(world, sabre, class_1893.field_9124));
        TestMob strong = new TestMob(world, 0.5, 64, 2.5);
        // The mob gets an effect before the hit so the test can show that, after the killing hit,
        // its effect map is empty.
        strong.method_6092(new class_1293(class_1294.field_5924, 100, 1, false, false, false));
        player.method_7324(strong);
        // POWER doubles the 12: 25 kills it, with the raised looting; INHIBIT stops its regeneration.
        assertEquals(3, strong.looting);
        assertEquals(200, strong.inhibited);
        assertTrue(strong.method_6088().isEmpty());

        // The flag is raised only for this one tooltip read and lowered before any assertion, so
        // no other read sees it.
        class_437.shiftDown = true;
        List<String> lines = tooltip(sabre);
        class_437.shiftDown = false;
        assertTrue(lines.contains("item.ariente.enhanced_energy_sabre.module[Inhibit (on)]"));
        assertTrue(lines.contains("item.ariente.enhanced_energy_sabre.power[25 / 40]"));

        // Switched off, the enchantments go back to what the sabre had.
        ItemData.update(sabre, tag -> tag.method_10556(ArmorUpgradeType.LOOTING.getModuleKey(), false));
        ItemData.update(sabre, tag -> tag.method_10556(ArmorUpgradeType.FIRE.getModuleKey(), false));
        host.tick();
        assertEquals(0, level(world, sabre, class_1893.field_9110));
        assertEquals(0, level(world, sabre, class_1893.field_9124));
    }

    @Test
    void lanceFiresTwoHandedWithCooldownAndLooting() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        class_3222 player = host.player();
        Equipment.holder(player, 100, 0);
        class_1799 lance = Equipment.withModules(Registration.ENERGY_LANCE.get(), ArmorUpgradeType.POWER, ArmorUpgradeType.LOOTING);
        player.method_6122(class_1268.field_5808, lance);
        // With a second item in the off hand, the first action below yields the two-handed message
        // as the latest text the player received.
        player.method_6122(class_1268.field_5810, new class_1799(Registration.FLUX_CAPACITOR.get()));
        host.tick();
        host.client().method_1583();
        assertEquals("message.ariente.energy_lance.two_handed", player.received.get(player.received.size() - 1).getString());
        // Nor does it strike in melee; with the off hand empty it does.
        TestMob struck = new TestMob(world, 0.5, 64, 1.5);
        // The client's hit result is set to the mob by hand so the following action aims at it;
        // with the capacitor still held, the mob keeps its 20.
        host.client().field_1765 = new class_3966(struck, struck.method_19538());
        host.client().method_1536();
        assertEquals(20, struck.method_6032(), 0.001F);
        player.method_6122(class_1268.field_5810, class_1799.field_8037);
        host.tick();
        host.client().method_1536();
        // With the off hand emptied, the same action takes 1: 20 to 19.
        assertEquals(19, struck.method_6032(), 0.001F);
        // The struck mob is removed, and a tick is run so it is gone before the lance fires at the
        // farther mob.
        struck.method_31472();
        host.tick();

        // This mob stands 5.5 away, much farther out than the struck one at 1.5, so it is what the
        // shot has to reach.
        TestMob mob = new TestMob(world, 0.5, 64, 5.5);
        host.client().method_1583();
        host.client().method_1583();
        // The action was issued twice, but only one laser exists and the lance is on cooldown, so
        // the second action fired nothing.
        LaserEntity laser = (LaserEntity) world.entityList().stream().filter(e -> e instanceof LaserEntity).findFirst().orElseThrow();
        assertEquals(1, world.entityList().stream().filter(e -> e instanceof LaserEntity).count());
        assertTrue(player.method_7357().method_7904(lance.method_7909()));
        // Drawn as one quad trailing its flight.
        class_897<LaserEntity> renderer = EntityRendererRegistry.create(Registration.ENTITY_LASER.get());
        class_4597.class_4598 buffers = class_4597.method_22991(new class_9799(256));
        renderer.method_3936(laser, 0, 1, new class_4587(), buffers, 0);
        // Four pending vertices in the layer for the laser's texture make the single quad.
        assertEquals(4, buffers.pending(class_1921.method_23580(renderer.method_3931(laser))).size());

        // The looting module goes off before the shot lands: the shot keeps the looting it was fired with.
        ItemData.update(lance, tag -> tag.method_10556(ArmorUpgradeType.LOOTING.getModuleKey(), false));
        // This one tick carries the laser into the mob and also drops the lance's looting to 0;
        // the dead mob still recorded 3, and no laser remains after the hit.
        host.tick();
        assertEquals(0, level(world, lance, class_1893.field_9110));
        assertFalse(mob.method_5805());
        assertEquals(3, mob.looting);
        assertEquals(0, world.entityList().stream().filter(e -> e instanceof LaserEntity).count());
        // Running SHOT_INTERVAL ticks after the shot is enough for the lance's cooldown to end.
        for (int i = 0; i < EnergyLanceItem.SHOT_INTERVAL; i++) {
            host.tick();
        }
        assertFalse(player.method_7357().method_7904(lance.method_7909()));
    }

    @Test
    void tabletOpensTheManualAndCapacitorShowsItsTooltip() {
        Launcher host = Launcher.boot();
        class_3222 player = host.player();
        class_1799 tablet = new class_1799(Registration.TABLET.get());
        player.method_6122(class_1268.field_5808, tablet);
        host.tick();
        host.client().method_1583();
        // Using the tablet stores the manual's id under the player's UUID in the compatibility
        // layer's map of open books.
        assertEquals(class_2960.method_60655("ariente", "manual"), PatchouliCompatibility.OPEN_BOOKS.get(player.method_5667()));
        assertEquals(List.of("item.ariente.flux_capacitor.header"), tooltip(new class_1799(Registration.FLUX_CAPACITOR.get())));
    }
}
