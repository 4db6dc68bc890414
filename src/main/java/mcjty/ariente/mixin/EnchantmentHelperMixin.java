package mcjty.ariente.mixin;

import mcjty.ariente.entities.LanceLooting;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Looting read off a weapon goes through LanceLooting, so a laser shot hurts with the looting its
 * lance had when it fired.
 */
@Mixin(class_1890.class)
abstract class EnchantmentHelperMixin {

    @Inject(method = "getItemEnchantmentLevel", at = @At("RETURN"), cancellable = true)
    private static void ariente$lanceLooting(class_6880<class_1887> enchantment, class_1799 stack, CallbackInfoReturnable<Integer> cir) {
        if (enchantment.method_40225(class_1893.field_9110)) {
            cir.setReturnValue(LanceLooting.level(stack, cir.getReturnValue()));
        }
    }
}
