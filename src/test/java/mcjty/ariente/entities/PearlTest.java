/*
 * Spawns a pearl twice in the same world, reseeding its random source each time, steers it toward
 * a point thirty blocks east, and checks after 81 ticks that it is gone and whether one pearl item
 * lies in the world.
 */
package mcjty.ariente.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import mcjty.ariente.setup.Registration;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1542;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

/** Job 25: the Ariente pearl flies toward its target, then drops as an item or breaks. */
class PearlTest {

    /**
     * Counts every item entity in the server world whose stack is the pearl item, so items left
     * from an earlier round would be counted too.
     */
    private static long pearlsDropped(class_3218 world) {
        return world.entityList().stream().filter(e -> e instanceof class_1542 item && item.method_6983().method_31574(Registration.ARIENTE_PEARL.get())).count();
    }

    @Test
    void pearlFliesTowardItsTargetThenDropsOrBreaks() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        // Seed 2 rolls a drop, seed 0 the break.
        for (long seed : new long[]{2, 0}) {
            EntityArientePearl pearl = EntityArientePearl.create(world, 0.5, 70, 0.5);
            world.method_8649(pearl);
            // Reseeded after spawning, so the seed set here fixes which outcome the later roll
            // takes.
            pearl.field_5974.method_43052(seed);
            pearl.moveTowards(new class_2338(30, 70, 0));
            for (int i = 0; i < 20; i++) {
                host.tick();
            }
            // Twelve blocks of the way east, rising toward 8 above.
            assertTrue(pearl.method_23317() > 5 && pearl.method_23318() > 70);
            // The 20 and 61 ticks make 81 in all, by which time the pearl must have removed
            // itself.
            for (int i = 0; i < 61; i++) {
                host.tick();
            }
            assertTrue(pearl.method_31481());
            assertEquals(seed == 2 ? 1 : 0, pearlsDropped(world));
            // Discards the dropped items so the second round counts from zero; without this the
            // seed-0 round would see the seed-2 item and count 1.
            world.entityList().stream().filter(e -> e instanceof class_1542).forEach(e -> e.method_31472());
        }
    }
}
