package mcjty.ariente.blocks.generators;

import mcjty.ariente.setup.Registration;
import mcjty.lib.tileentity.GenericTileEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * The block entity of a negarite tank; a stack of them on a negarite generator sets its output.
 */
public class NegariteTankTile extends GenericTileEntity {

    public NegariteTankTile(class_2338 pos, class_2680 state) {
        super(Registration.NEGARITE_TANK_TILE.get(), pos, state);
    }
}
