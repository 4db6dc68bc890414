/*
 * Specialises the shared generator logic for negarite. GeneratorTile asks this subclass, through
 * three hooks, which item it burns, which power type it produces and which block entity counts as
 * one of its tanks. createBlock builds the block that creates this entity.
 */
package mcjty.ariente.blocks.generators;

import mcjty.ariente.power.PowerType;
import mcjty.ariente.setup.Registration;
import mcjty.lib.blocks.BaseBlock;
import mcjty.lib.blocks.RotationType;
import mcjty.lib.builder.BlockBuilder;

import net.minecraft.class_1792;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * The negarite generator: burns negarite dust, powered by the negarite tanks on top of it.
 */
public class NegariteGeneratorTile extends GeneratorTile {

    public NegariteGeneratorTile(class_2338 pos, class_2680 state) {
        super(Registration.NEGARITE_GENERATOR_TILE.get(), pos, state);
    }

    /**
     * The anonymous subclass exists only to return RotationType.NONE, so this block takes no
     * rotation.
     */
    public static BaseBlock createBlock() {
        return new BaseBlock(new BlockBuilder().tileEntitySupplier(NegariteGeneratorTile::new)) {
            @Override
            public RotationType getRotationType() {
                return RotationType.NONE;
            }
        };
    }

    @Override
    protected class_1792 getFuel() {
        return Registration.DUST_NEGARITE.get();
    }

    @Override
    protected PowerType getPowerType() {
        return PowerType.NEGARITE;
    }

    /**
     * Only NegariteTankTile counts, so a posirite tank put on this generator is not taken as one
     * of its tanks.
     */
    @Override
    protected boolean isTank(class_2586 tile) {
        return tile instanceof NegariteTankTile;
    }
}
