/*
 * Forwards each take from the mixed-in result slot, with its player and stack, to
 * BlueprintExchangeEvents.crafted.
 */
package mcjty.ariente.mixin;

import mcjty.ariente.recipes.BlueprintExchangeEvents;

import net.minecraft.class_1657;
import net.minecraft.class_1734;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fires {@link BlueprintExchangeEvents#crafted} when the player takes a craft's result from
 * the crafting-result slot.
 */
@Mixin(class_1734.class)
abstract class ResultSlotMixin {

    /**
     * Injecting at HEAD makes the event run before the slot's own take handling.
     */
    @Inject(method = "onTake", at = @At("HEAD"))
    private void ariente$crafted(class_1657 player, class_1799 stack, CallbackInfo ci) {
        BlueprintExchangeEvents.crafted(player, stack);
    }
}
