/** Stand-in for Fabric API's KeyBindingHelper: registers a mod's key bindings and tells the key each is bound to. */
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_3675;

public final class KeyBindingHelper {
    /** The binding made itself known when it was made; Fabric would also list it in the controls screen, which the stand-in has not. */
    public static class_304 registerKeyBinding(class_304 binding) {
        return binding;
    }

    public static class_3675.class_306 getBoundKeyOf(class_304 binding) {
        return binding.field_1655;
    }
}
