package mcjty.ariente.client;

import mcjty.lib.client.BakedModelWrapper;

import net.minecraft.class_1087;

/**
 * Convenience class that delegates all model information to an original model.
 */
public abstract class DelegateModel extends BakedModelWrapper<class_1087> {

    /**
     * Subclasses override only what they change; everything else goes to the wrapped model.
     */
    protected DelegateModel(class_1087 originalModel) {
        super(originalModel);
    }
}
