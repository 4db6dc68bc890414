/*
 * Defines a block with all of NetCableBlock's behaviour, built by passing one fixed constant to
 * that constructor.
 */
package mcjty.ariente.facade;

import mcjty.ariente.cables.NetCableBlock;

import net.minecraft.class_3620;

public class FacadeBlock extends NetCableBlock {

    public static final String FACADE = "facade";

    public FacadeBlock() {
        super(class_3620.field_16005);
    }
}
