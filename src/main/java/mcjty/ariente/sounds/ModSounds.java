/*
 * Creates the mod's sound events through one deferred register: each static holder is added to
 * SOUNDS as the class initialises, and register() passes the collected entries on through the
 * register's own register call.
 */
package mcjty.ariente.sounds;

import mcjty.ariente.Ariente;
import mcjty.lib.setup.DeferredHolder;
import mcjty.lib.setup.DeferredRegister;

import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7924;

/**
 * The mod's sound events.
 */
public class ModSounds {

    /**
     * Declared above the holders because static fields initialise in text order, and sound() would
     * otherwise find SOUNDS still null.
     */
    private static final DeferredRegister<class_3414> SOUNDS = DeferredRegister.create(class_7924.field_41225, Ariente.MODID);

    public static final DeferredHolder<class_3414, class_3414> buzzOk = sound("buzz_ok");
    public static final DeferredHolder<class_3414, class_3414> buzzError = sound("buzz_error");
    /** The hum of a levitator or a flux ship under way. */
    public static final DeferredHolder<class_3414, class_3414> levitator = sound("levitator");

    private static DeferredHolder<class_3414, class_3414> sound(String name) {
        // The id joins MODID and the given name, so "buzz_ok" becomes MODID:buzz_ok; the supplier
        // builds the event only when the register calls it.
        return SOUNDS.register(name, () -> class_3414.method_47908(class_2960.method_60655(Ariente.MODID, name)));
    }

    public static void register() {
        SOUNDS.register();
    }
}
