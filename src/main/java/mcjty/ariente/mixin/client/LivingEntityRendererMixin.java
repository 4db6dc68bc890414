package mcjty.ariente.mixin.client;

import mcjty.ariente.entities.fluxship.FluxShipPilotRender;

import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws a flux ship's pilot in the ship's seat and tilt: FluxShipPilotRender sets the pilot up
 * before a living entity is rendered and restores it after.
 */
@Mixin(class_922.class)
abstract class LivingEntityRendererMixin {

    @Inject(method = "render", at = @At("HEAD"))
    private void ariente$seatPilot(class_1309 entity, float yaw, float partialTick, class_4587 pose, class_4597 buffers, int light, CallbackInfo ci) {
        FluxShipPilotRender.beforePilot(entity, partialTick, pose);
    }

    /** RETURN restores the pilot once its model is drawn, so the pair always closes. */
    @Inject(method = "render", at = @At("RETURN"))
    private void ariente$restorePilot(class_1309 entity, float yaw, float partialTick, class_4587 pose, class_4597 buffers, int light, CallbackInfo ci) {
        FluxShipPilotRender.afterPilot(entity, pose);
    }
}
