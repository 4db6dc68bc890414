package mcjty.ariente.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import mcjty.ariente.blocks.generators.GeneratorTile;
import mcjty.ariente.client.ArienteRenderType;
import mcjty.ariente.display.DisplayDrawingTest;
import mcjty.ariente.setup.Registration;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/** Job 11: tanks of one kind link up and down, and unlink when a neighbour goes. */
class TankTest {

    @Test
    void tanksJoinUpAndDown() {
        class_3218 world = Launcher.boot().server().method_30002();
        class_2338 bottom = new class_2338(-20, 70, -20);
        for (int i = 0; i < 3; i++) {
            world.method_8652(bottom.method_10069(0, i, 0), Registration.NEGARITE_TANK.get().method_9564(), 3);
        }
        class_2680 middle = world.method_8320(bottom.method_10084());
        assertTrue(middle.method_11654(BlockProperties.UPPER));
        assertTrue(middle.method_11654(BlockProperties.LOWER));
        assertFalse(world.method_8320(bottom).method_11654(BlockProperties.LOWER));
        assertTrue(world.method_8320(bottom).method_11654(BlockProperties.UPPER));

        // Another kind of tank does not link; removing the middle unlinks both ends.
        world.method_8652(bottom.method_10069(0, 3, 0), Registration.POSIRITE_TANK.get().method_9564(), 3);
        assertFalse(world.method_8320(bottom.method_10069(0, 2, 0)).method_11654(BlockProperties.UPPER));
        world.method_8652(bottom.method_10084(), class_2246.field_10124.method_9564(), 3);
        assertFalse(world.method_8320(bottom).method_11654(BlockProperties.UPPER));
        assertFalse(world.method_8320(bottom.method_10069(0, 2, 0)).method_11654(BlockProperties.LOWER));
        // The client's copy of the level follows.
        assertFalse(Launcher.current().client().field_1687.method_8320(bottom).method_11654(BlockProperties.UPPER));
    }

    /** Job 11: a tank draws its four windows, and its beam while the generator under its stack burns. */
    @Test
    void tanksDrawTheirWindowsAndBeam() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        class_2338 generator = new class_2338(-30, 70, -30);
        world.method_8652(generator, Registration.POSIRITE_GENERATOR.get().method_9564(), 3);
        world.method_8652(generator.method_10084(), Registration.POSIRITE_TANK.get().method_9564(), 3);
        world.method_8652(generator.method_10069(0, 2, 0), Registration.POSIRITE_TANK.get().method_9564(), 3);
        host.tick();
        // A frame draws each tank's four windows at its AFTER_ENTITIES stage; the beams too while the generator burns.
        assertEquals(32, DisplayDrawingTest.vertices(DisplayDrawingTest.frame(host.client()), ArienteRenderType.TANK_CONTENTS));
        ((GeneratorTile) world.method_8321(generator)).getAutomationHandler(null).insertItem(0, new class_1799(Registration.DUST_POSIRITE.get(), 1), false);
        host.tick();
        assertEquals(40, DisplayDrawingTest.vertices(DisplayDrawingTest.frame(host.client()), ArienteRenderType.TANK_CONTENTS));
    }
}
