package mcjty.ariente.blocks.generators;

import mcjty.ariente.setup.Registration;
import mcjty.lib.tileentity.GenericTileEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * The block entity of a posirite tank; a stack of them on a posirite generator sets its output.
 */
public class PosiriteTankTile extends GenericTileEntity {

    public PosiriteTankTile(class_2338 pos, class_2680 state) {
        super(Registration.POSIRITE_TANK_TILE.get(), pos, state);
    }
}
