package mcjty.ariente.mixin.client;

import mcjty.ariente.client.CameraAngles;
import mcjty.ariente.entities.fluxship.FluxShipClient;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_4184;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Camera yaw/pitch/roll override for the flux-ship cabin view. Hooks the TAIL of Camera.setup and
 * only touches the camera when the ship's angle logic actually changed the angles.
 */
@Mixin(class_4184.class)
abstract class CameraMixin {

    @Shadow @Final private Vector3f field_18714;
    @Shadow @Final private Vector3f field_18715;
    @Shadow @Final private Vector3f field_18716;

    @Shadow protected abstract void method_19325(float yRot, float xRot);

    /**
     * TAIL lets vanilla set up position and angles first. CameraAngles starts from those values.
     */
    @Inject(method = "setup", at = @At("TAIL"))
    private void ariente$cabinCamera(class_1922 level, class_1297 entity, boolean detached, boolean mirror,
                                     float partialTick, CallbackInfo ci) {
        class_4184 cam = (class_4184) (Object) this;
        CameraAngles angles = new CameraAngles(cam, partialTick);
        FluxShipClient.cameraAngles(angles);
        // Exact float equality with the unchanged angles and zero roll means the ship logic left
        // the camera alone.
        if (angles.getYaw() == cam.method_19330()
                && angles.getPitch() == cam.method_19329()
                && angles.getRoll() == 0.0f) {
            return; // override inactive
        }

        method_19325(angles.getYaw(), angles.getPitch());
        // Roll is given in degrees; the camera's rotation takes yaw and pitch negated, and roll too.
        cam.method_23767().rotateZ(-angles.getRoll() * 0.017453292F);
        // The direction vectors are rebuilt from the rotation after roll is applied, so they stay
        // consistent with it.
        field_18714.set(0.0F, 0.0F, -1.0F).rotate(cam.method_23767());
        field_18715.set(0.0F, 1.0F, 0.0F).rotate(cam.method_23767());
        field_18716.set(-1.0F, 0.0F, 0.0F).rotate(cam.method_23767());
    }
}
