package mcjty.ariente.mixin.client;

import mcjty.ariente.client.FabricClientEvents;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Passes each press of the use key through the mod's input gestures before the game uses a block
 * or an item; a gesture that is consumed ends the use there.
 */
@Mixin(class_310.class)
abstract class MinecraftMixin {

    /**
     * HEAD, because the game reaches Fabric's use callbacks only with a block under the crosshair or
     * an item in hand, while a screen takes the use with either hand, empty or not.
     */
    @Inject(method = "startUseItem", at = @At("HEAD"), cancellable = true)
    private void ariente$useGesture(CallbackInfo ci) {
        if (FabricClientEvents.input(false)) {
            ci.cancel();
        }
    }
}
