/*
 * Lets callers read and replace the block state that a facade holder mimics.
 */
package mcjty.ariente.facade;

import net.minecraft.class_2680;

public interface IFacadeSupport {

    class_2680 getMimicBlock();

    void setMimicBlock(class_2680 block);
}
