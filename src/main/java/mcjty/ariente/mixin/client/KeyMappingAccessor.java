package mcjty.ariente.mixin.client;

import net.minecraft.class_304;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Access the key mapping's internal click count to allow for sharing keybindings
 * ({@link mcjty.ariente.bindings.Binding}).
 */
@Mixin(class_304.class)
public interface KeyMappingAccessor {
    /**
     * Both accessors target the same field, so KeyMappingMixin can read and increment a mapping's
     * click count.
     */
    @Accessor("clickCount")
    int ariente$getClickCount();
    @Accessor("clickCount")
    void ariente$setClickCount(int clickCount);
}
