/*
 * Runs one negarite generator through save, break and placement: five dust go in and one tick
 * passes, then the save is read, the player breaks the block, and the single dropped item is used
 * on a stone block elsewhere. Fuel and slot contents on the new block entity must equal what the
 * old one saved.
 */
package mcjty.ariente.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import mcjty.ariente.blocks.generators.NegariteGeneratorTile;
import mcjty.ariente.setup.Registration;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

/** Job 5: a machine's save holds Info and Items, travels in MACHINE_DATA on its item and comes back on placement. */
class MachineDataTest {

    @Test
    void brokenMachineCarriesItsSaveToTheNextPlacement() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        class_3222 player = host.player();
        class_2338 pos = new class_2338(0, 80, 0);
        world.method_8652(pos, Registration.NEGARITE_GENERATOR.get().method_9564(), 3);
        world.method_8652(pos.method_10084(), Registration.NEGARITE_TANK.get().method_9564(), 3);
        NegariteGeneratorTile generator = (NegariteGeneratorTile) world.method_8321(pos);
        generator.getAutomationHandler(null).insertItem(0, new class_1799(Registration.DUST_NEGARITE.get(), 5), false);
        // After one tick one dust has gone, so the save below shows fuel 99 and one stack in the
        // list under Items; that stack's count of 4 is checked on the dropped item.
        host.tick();

        class_2487 save = generator.method_38244(world.method_30349());
        assertEquals(99, save.method_10562("Info").method_10550("fuel"));
        assertEquals(1, save.method_10562("Items").method_10554("Items", 10).size());

        // Breaking must report success, after which exactly one class_1542 entity may be in the
        // level.
        assertTrue(player.field_13974.method_14266(pos));
        List<class_1542> drops = world.entityList().stream().filter(e -> e instanceof class_1542).map(e -> (class_1542) e).toList();
        assertEquals(1, drops.size());
        class_1799 item = drops.get(0).method_6983();
        assertEquals(Registration.NEGARITE_GENERATOR_ITEM.get(), item.method_7909());
        // The saved slot travels on the item: the first entry of Items under MACHINE_DATA still
        // has count 4.
        assertEquals(4, item.method_57824(Registration.MACHINE_DATA.get()).method_57461()
                .method_10562("Items").method_10554("Items", 10).method_10602(0).method_10550("count"));

        // Placed again from the dropped item, against the top of a stone block.
        class_2338 floor = new class_2338(5, 79, 5);
        world.method_8652(floor, class_2246.field_10340.method_9564(), 3);
        player.method_6122(class_1268.field_5808, item);
        player.field_13974.method_14262(player, world, item, class_1268.field_5808,
                new class_3965(class_243.method_24953(floor), class_2350.field_11036, floor, false));
        // The new block stands one above floor, since the hit is on face field_11036, and it is a
        // different object from the broken one.
        NegariteGeneratorTile placed = (NegariteGeneratorTile) world.method_8321(floor.method_10084());
        assertNotSame(generator, placed);
        assertEquals(99, placed.getFuelTicks());
        assertEquals(4, placed.getAutomationHandler(null).getStackInSlot(0).method_7947());
        // Placing used up the one-item stack the player held.
        assertTrue(item.method_7960());
    }
}
