/*
 * Gives the attribute modifiers of a stack whose item is an AttributeItem from what the item
 * computes for that stack. Stacks of other items keep the game's own modifiers.
 */
package mcjty.ariente.mixin;

import java.util.function.BiConsumer;

import mcjty.ariente.items.AttributeItem;

import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1799;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The attribute modifiers of an AttributeItem's stack come from the item, computed from the stack. */
@Mixin(class_1799.class)
abstract class ItemStackMixin {

    /**
     * The hook runs at HEAD and cancels, so for an AttributeItem the game's own modifier walk
     * never runs and only the computed modifiers reach the consumer.
     */
    @Inject(method = "forEachModifier(Lnet/minecraft/world/entity/EquipmentSlot;Ljava/util/function/BiConsumer;)V", at = @At("HEAD"), cancellable = true)
    private void ariente$attributeItem(class_1304 slot, BiConsumer<class_6880<class_1320>, class_1322> consumer, CallbackInfo ci) {
        // The cast through Object lets the mixin refer to the stack it is merged into.
        class_1799 stack = (class_1799) (Object) this;
        if (stack.method_7909() instanceof AttributeItem item) {
            item.getDefaultAttributeModifiers(stack).method_57482(slot, consumer);
            ci.cancel();
        }
    }
}
