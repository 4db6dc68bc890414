/*
 * Static entry points that start levitator loops: the first plays for any levitator, and the
 * second creates a riding loop only when the given player is the same object as field_1724.
 */
package mcjty.ariente.sounds;

import mcjty.ariente.entities.levitator.FluxLevitatorEntity;

import net.minecraft.class_1657;
import net.minecraft.class_310;

public class FluxLevitatorSounds {

    public static void playMovingSoundClient(FluxLevitatorEntity levitator) {
        class_310.method_1551().method_1483().method_4873(new MovingSoundLevitator(levitator));
    }

    public static void playMovingSoundClientInside(class_1657 player, FluxLevitatorEntity levitator) {
        class_310 mc = class_310.method_1551();
        // Players other than field_1724 get no riding loop from this call.
        if (player == mc.field_1724) {
            mc.method_1483().method_4873(new MovingSoundLevitatorRiding(player, levitator));
        }
    }
}
