/*
 * Builds small setups of generators, tanks and cables in the booted world and checks their rules.
 * Generators burn only their own dust, and only with a tank above them. A network's negarite total
 * grows with its tanks. A machine spot needs both fluxes, gets the smaller total, and a consume
 * takes from each. Removing a cable splits its network id, and putting it back joins them again.
 * Blocks go in through set and fuel through insert, and Launcher.current().tick() advances the
 * world so the generators run.
 */
package mcjty.ariente.power;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import mcjty.ariente.blocks.generators.NegariteGeneratorTile;
import mcjty.ariente.blocks.generators.PosiriteGeneratorTile;
import mcjty.ariente.cables.NetCableTile;
import mcjty.ariente.setup.Registration;

import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;

/** Job 4: generators burn dust, feed their cable network per tank above, and machines draw both fluxes. */
class PowerTest {
    /**
     * The negarite cables sit at x-1 and the posirite cable at x+1, so this spot touches both
     * networks and nothing else.
     */
    private static final class_2338 MACHINE = new class_2338(10, 70, 10);

    private static void set(class_3218 world, class_2338 pos, class_2248 block) {
        world.method_8652(pos, block.method_9564(), 3);
    }

    /**
     * Inserts from the up side in one outer transaction and commits it. It returns how many items
     * were accepted, so 0 means the generator refused the item.
     */
    private static long insert(class_3218 world, class_2338 pos, class_1799 stack, int amount) {
        try (Transaction tx = Transaction.openOuter()) {
            long inserted = ItemStorage.SIDED.find(world, pos, class_2350.field_11036).insert(ItemVariant.of(stack), amount, tx);
            tx.commit();
            return inserted;
        }
    }

    @Test
    void generatorsFeedTheirNetworkAndMachinesDrawBothFluxes() {
        class_3218 world = Launcher.boot().server().method_30002();
        // Negarite: generator with two tanks, two cables to the west of the machine spot.
        class_2338 negGen = MACHINE.method_10069(-2, 0, 0);
        set(world, negGen, Registration.NEGARITE_GENERATOR.get());
        set(world, negGen.method_10084(), Registration.NEGARITE_TANK.get());
        set(world, negGen.method_10084().method_10084(), Registration.NEGARITE_TANK.get());
        set(world, MACHINE.method_10069(-1, 0, 0), Registration.NEGARITE_CABLE.get());
        set(world, MACHINE.method_10069(-1, 0, 1), Registration.NEGARITE_CABLE.get());
        // Posirite: generator with one tank and one cable to the east.
        class_2338 posGen = MACHINE.method_10069(2, 0, 0);
        set(world, posGen, Registration.POSIRITE_GENERATOR.get());
        set(world, posGen.method_10084(), Registration.POSIRITE_TANK.get());
        set(world, MACHINE.method_10069(1, 0, 0), Registration.POSIRITE_CABLE.get());

        // Fuel goes in through the generators' item handlers; the wrong dust is refused.
        assertEquals(0, insert(world, negGen, new class_1799(Registration.DUST_POSIRITE.get()), 1));
        // Two negarite dust are accepted and then one posirite dust at its own generator; the
        // refusal just before shows each generator takes only its own kind.
        assertEquals(2, insert(world, negGen, new class_1799(Registration.DUST_NEGARITE.get()), 2));
        assertEquals(1, insert(world, posGen, new class_1799(Registration.DUST_POSIRITE.get()), 1));

        NetCableTile cableA = (NetCableTile) world.method_8321(MACHINE.method_10069(-1, 0, 0));
        NetCableTile cableB = (NetCableTile) world.method_8321(MACHINE.method_10069(-1, 0, 1));
        // The two touching negarite cables share one network id, while the posirite cable,
        // touching neither, has another.
        assertEquals(cableA.getCableId(), cableB.getCableId());
        assertNotEquals(cableA.getCableId(), ((NetCableTile) world.method_8321(MACHINE.method_10069(1, 0, 0))).getCableId());

        Launcher.current().tick();
        NegariteGeneratorTile negarite = (NegariteGeneratorTile) world.method_8321(negGen);
        assertTrue(negarite.isWorking());
        // One tick in, a dust has begun burning. A dust lasts 100 ticks, as the second test shows,
        // and one has passed, which leaves 99.
        assertEquals(99, negarite.getFuelTicks());
        assertTrue(((PosiriteGeneratorTile) world.method_8321(posGen)).isWorking());
        // 2000 for two tanks. The spot's available power below is 1000, the smaller total, so the
        // one-tank posirite network holds 1000: 1000 per tank.
        assertEquals(2000, PowerSystem.getPowerSystem(world).getTotalPower(cableA.getCableId(), PowerType.NEGARITE));

        // Both kinds are needed: the smaller total counts and each is taken.
        assertEquals(1000, PowerReceiverSupport.getPowerAvailable(world, MACHINE, true));
        // 600 is taken from each kind: 2000 − 600 leaves 1400 negarite and 1000 − 600 leaves 400
        // posirite, so the smaller total is now 400.
        assertTrue(PowerReceiverSupport.consumePower(world, MACHINE, 600, true));
        assertEquals(400, PowerReceiverSupport.getPowerAvailable(world, MACHINE, true));
        // 500 is more than the 400 left, so the consume fails, and the next check shows it took
        // nothing from either kind.
        assertFalse(PowerReceiverSupport.consumePower(world, MACHINE, 500, true));
        assertEquals(400, PowerReceiverSupport.getPowerAvailable(world, MACHINE, true));
        // A spot touching only one kind gets nothing.
        assertEquals(0, PowerReceiverSupport.getPowerAvailable(world, MACHINE.method_10069(-1, 0, 2), true));
    }

    @Test
    void generatorsNeedTanksAndFuel() {
        class_3218 world = Launcher.boot().server().method_30002();
        class_2338 gen = new class_2338(30, 70, 30);
        set(world, gen, Registration.NEGARITE_GENERATOR.get());
        // The fuel goes in before any tank exists, so it is stored but cannot burn on the next
        // tick.
        insert(world, gen, new class_1799(Registration.DUST_NEGARITE.get()), 1);
        Launcher.current().tick();
        NegariteGeneratorTile generator = (NegariteGeneratorTile) world.method_8321(gen);
        // No tank: nothing burns.
        assertFalse(generator.isWorking());
        assertEquals(0, generator.getFuelTicks());

        set(world, gen.method_10084(), Registration.NEGARITE_TANK.get());
        // With a tank now above, 100 ticks burn the single dust down to zero fuel ticks.
        for (int i = 0; i < 100; i++) {
            Launcher.current().tick();
        }
        assertEquals(0, generator.getFuelTicks());
        // One more tick finds no dust left in store, so the generator stops working.
        Launcher.current().tick();
        // The one dust lasted 100 ticks and nothing is left.
        assertFalse(generator.isWorking());
        // The first slot of the generator's storage is empty: the one dust was used up, not left
        // over.
        assertEquals(0, ItemStorage.SIDED.find(world, gen, class_2350.field_11036).iterator().next().getAmount());
    }

    @Test
    void breakingACableSplitsItsNetwork() {
        class_3218 world = Launcher.boot().server().method_30002();
        class_2338 start = new class_2338(50, 70, 50);
        // Three cables are laid in a row along x, and then the middle one is replaced by another
        // block.
        for (int i = 0; i < 3; i++) {
            set(world, start.method_10069(i, 0, 0), Registration.NEGARITE_CABLE.get());
        }
        set(world, start.method_10069(1, 0, 0), class_2246.field_10124);
        int left = ((NetCableTile) world.method_8321(start)).getCableId();
        int right = ((NetCableTile) world.method_8321(start.method_10069(2, 0, 0))).getCableId();
        // With the gap between them, the two ends no longer touch and get different ids.
        assertNotEquals(left, right);
        set(world, start.method_10069(1, 0, 0), Registration.NEGARITE_CABLE.get());
        // A cable back in the gap merges both ends into one id again.
        assertEquals(((NetCableTile) world.method_8321(start)).getCableId(), ((NetCableTile) world.method_8321(start.method_10069(2, 0, 0))).getCableId());
    }
}
