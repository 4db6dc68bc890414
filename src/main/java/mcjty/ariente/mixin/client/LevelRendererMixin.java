/*
 * Hooks the level render so that live cameras get a per-frame notification.
 */
package mcjty.ariente.mixin.client;

import mcjty.ariente.display.client.LiveCameraRenderer;

import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Calls LiveCameraRenderer.beginFrame() once the level has been rendered for this frame.
 */
@Mixin(class_761.class)
abstract class LevelRendererMixin {

    /**
     * A RETURN injection runs before each return point of renderLevel, so beginFrame is called
     * after every completed level pass.
     */
    @Inject(method = "renderLevel", at = @At("RETURN"))
    private void ariente$updateLiveCameras(CallbackInfo ci) {
        LiveCameraRenderer.beginFrame();
    }
}
