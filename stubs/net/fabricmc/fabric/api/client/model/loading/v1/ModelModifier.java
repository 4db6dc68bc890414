/** Stand-in for Fabric API's ModelModifier: hooks that replace models while they load. */
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.class_1087;
import net.minecraft.class_1091;

public interface ModelModifier {
    /** Replaces a model just baked. */
    @FunctionalInterface
    interface AfterBake {
        class_1087 modifyModelAfterBake(class_1087 model, Context context);

        /** The block state or item model, or the added model, that was baked. */
        @FunctionalInterface
        interface Context {
            class_1091 topLevelId();
        }
    }
}
