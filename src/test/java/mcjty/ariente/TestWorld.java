package mcjty.ariente;

import mcjty.ariente.blocks.generators.GeneratorTile;
import mcjty.ariente.setup.Registration;

import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

/** Test setup in the world: both flux supplies next to a machine, and a player using an item on a block. */
public final class TestWorld {
    private TestWorld() {
    }

    /** Builds a cable, a generator and one tank with 64 dust on each of the two sides. */
    public static void supply(class_3218 world, class_2338 machine, class_2350 negariteSide, class_2350 posiriteSide) {
        side(world, machine.method_10093(negariteSide), negariteSide, Registration.NEGARITE_CABLE.get(), Registration.NEGARITE_GENERATOR.get(),
                Registration.NEGARITE_TANK.get(), Registration.DUST_NEGARITE.get());
        side(world, machine.method_10093(posiriteSide), posiriteSide, Registration.POSIRITE_CABLE.get(), Registration.POSIRITE_GENERATOR.get(),
                Registration.POSIRITE_TANK.get(), Registration.DUST_POSIRITE.get());
    }

    private static void side(class_3218 world, class_2338 cable, class_2350 side, class_2248 cableBlock, class_2248 generator, class_2248 tank, class_1792 dust) {
        class_2338 gen = cable.method_10093(side);
        world.method_8652(cable, cableBlock.method_9564(), 3);
        world.method_8652(gen, generator.method_9564(), 3);
        world.method_8652(gen.method_10084(), tank.method_9564(), 3);
        ((GeneratorTile) world.method_8321(gen)).getAutomationHandler(null).insertItem(0, new class_1799(dust, 64), false);
    }

    /** The player uses the stack in the main hand on the top of the block at pos. */
    public static void use(class_3222 player, class_3218 world, class_1799 stack, class_2338 pos) {
        player.method_6122(class_1268.field_5808, stack);
        player.field_13974.method_14262(player, world, stack, class_1268.field_5808,
                new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
    }
}
