/*
 * Hooks two methods of the mixed-in entity class. The computed damage is wrapped in one
 * DamageContext, passed to PowerSuit and then PersonalForcefield, and replaced by the context's
 * new damage. Fall damage is skipped when the feet slot holds POWERSUIT_FEET with a working
 * FEATHERFALLING upgrade.
 */
package mcjty.ariente.mixin;

import mcjty.ariente.api.ArmorUpgradeType;
import mcjty.ariente.items.armor.DamageContext;
import mcjty.ariente.items.armor.PersonalForcefield;
import mcjty.ariente.items.armor.PowerSuit;
import mcjty.ariente.items.modules.ModuleSupport;
import mcjty.ariente.setup.Registration;

import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Damage interception for living entities. The final damage amount is hooked at the RETURN of
 * getDamageAfterMagicAbsorb so PowerSuit/PersonalForcefield can reduce it in place.
 */
@Mixin(class_1309.class)
abstract class LivingEntityMixin {

    @Inject(method = "getDamageAfterMagicAbsorb", at = @At("RETURN"), cancellable = true)
    private void ariente$absorbDamage(class_1282 source, float amount, CallbackInfoReturnable<Float> cir) {
        // The context starts from the value the original method was about to return, not from the
        // incoming amount.
        DamageContext ctx = new DamageContext((class_1309) (Object) this, source, cir.getReturnValue());
        PowerSuit.absorbEnergyDamage(ctx);
        // Both handlers get the same context in this order, and the result is read only after both
        // have run.
        PersonalForcefield.absorb(ctx);
        cir.setReturnValue(ctx.getNewDamage());
    }

    /** FEATHERFALLING: cancel fall damage when the feet armor has a working featherfalling upgrade. */
    @Inject(method = "causeFallDamage", at = @At("HEAD"), cancellable = true)
    private void ariente$featherFalling(float distance, float damageMultiplier, class_1282 source,
                                        CallbackInfoReturnable<Boolean> cir) {
        class_1799 feet = ((class_1309) (Object) this).method_6118(class_1304.field_6166);
        if (feet.method_31574(Registration.POWERSUIT_FEET.get())
                && ModuleSupport.hasWorkingUpgrade(feet, ArmorUpgradeType.FEATHERFALLING)) {
            // Setting a return value on a cancellable HEAD injection skips the original method, so
            // no fall damage is applied.
            cir.setReturnValue(false);
        }
    }
}
