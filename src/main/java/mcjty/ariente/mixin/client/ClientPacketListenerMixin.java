package mcjty.ariente.mixin.client;

import mcjty.ariente.client.PurifierRecipeSync;
import mcjty.ariente.recipes.BlueprintRecipeRegistry;

import net.minecraft.class_2788;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Reloads the purifier and constructor recipes on the client once the recipe update packet has been handled.
 */
@Mixin(class_634.class)
abstract class ClientPacketListenerMixin {

    /**
     * TAIL makes sure the packet has been fully handled before the recipes are reloaded.
     */
    @Inject(method = "handleUpdateRecipes", at = @At("TAIL"))
    private void ariente$purifierRecipes(class_2788 packet, CallbackInfo ci) {
        PurifierRecipeSync.received(
                ((class_634) (Object) this).method_2877());
        BlueprintRecipeRegistry.loadRecipes(((class_634) (Object) this).method_2877());
    }
}
