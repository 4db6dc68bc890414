package mcjty.ariente.mixin.client;

import java.util.Map;

import mcjty.ariente.bindings.Binding;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Share key-bindings.
 * For keys handled by {@link Binding}, the held state and click count are applied to every
 * key mapping bound to that key instead of only one of them.
 * -> Mixins:
 *      KeyMappingMixin - overwrite key state to affect all key mappings on the same key
 *      KeyMappingAccessor - expose the key mapping's click count
 */
@Mixin(class_304.class)
abstract class KeyMappingMixin {
    /**
     * Holds every registered key mapping, which lets one key press reach all mappings sharing that
     * key.
     */
    @Shadow @Final private static Map<String, class_304> 	field_1657;

    @Inject(method = "set", at = @At("HEAD"), cancellable = true)
    private static void ariente$sharedHeldKey(class_3675.class_306 keyCode, boolean pressed, CallbackInfo ci) {
        // Keys not handled by Binding fall through to the vanilla logic unchanged.
        if (Binding.isBoundTo(keyCode)) {
            field_1657.values().stream()
                    .filter(keyMapping -> KeyBindingHelper.getBoundKeyOf(keyMapping).equals(keyCode))
                    .forEach(keyMapping -> keyMapping.method_23481(pressed));
            // Cancelling stops vanilla from applying the state a second time through its
            // single-mapping lookup.
            ci.cancel();
        }
    }


    @Inject(method = "click", at = @At("HEAD"), cancellable = true)
    private static void ariente$sharedKeyClick(class_3675.class_306 keyCode, CallbackInfo ci) {
        if (Binding.isBoundTo(keyCode)) {
            // Each mapping bound to the key gets one extra click, so every shared action sees the
            // press.
            field_1657.values().stream()
                    .filter(keyMapping -> KeyBindingHelper.getBoundKeyOf(keyMapping).equals(keyCode))
                    .forEach(keyMapping -> ((KeyMappingAccessor) keyMapping).ariente$setClickCount(((KeyMappingAccessor) keyMapping).ariente$getClickCount() + 1));
            ci.cancel();
        }
    }
}
