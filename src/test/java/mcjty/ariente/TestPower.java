package mcjty.ariente;

import mcjty.ariente.blocks.generators.GeneratorTile;
import mcjty.ariente.setup.Registration;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;

/** Builds both flux supplies next to a machine: cable, generator and one tank with 64 dust, per side. */
public final class TestPower {
    private TestPower() {
    }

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
}
