/*
 * A loop that follows a levitator's position every tick, with a volume that rises with the
 * levitator's speed. It ends itself once the levitator's method_5805 returns false.
 */
package mcjty.ariente.sounds;

import mcjty.ariente.entities.levitator.FluxLevitatorEntity;

import net.minecraft.class_1101;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

public class MovingSoundLevitator extends class_1101 {

    private final FluxLevitatorEntity levitator;

    public MovingSoundLevitator(FluxLevitatorEntity levitatorIn) {
        super(ModSounds.levitator.get(), class_3419.field_15254, class_5819.method_43047());
        this.levitator = levitatorIn;
        this.field_5446 = true;
        this.field_5451 = 0;
        this.field_5442 = 0.0F;
        // The position is copied at creation, so the sound starts at the levitator before its
        // first tick runs.
        this.field_5439 = levitatorIn.method_23317();
        this.field_5450 = levitatorIn.method_23318();
        this.field_5449 = levitatorIn.method_23321();
    }

    @Override
    public boolean method_26273() {
        return !levitator.method_5701();
    }

    @Override
    public boolean method_4785() {
        return true;
    }

    @Override
    public void method_16896() {
        if (!levitator.method_5805()) {
            this.method_24876();
            return;
        }

        this.field_5439 = levitator.method_23317();
        this.field_5450 = levitator.method_23318();
        this.field_5449 = levitator.method_23321();
        // Speed is made positive with abs, divided by 50, capped at 0.5 and scaled by 0.7. The
        // volume therefore peaks at 0.35 from a speed of 25 upward, and a speed of 10 gives 0.2 ×
        // 0.7 = 0.14.
        float speed = Math.abs(levitator.getSpeed()) / 50.0f;
        float targetVolume = class_3532.method_15363(speed, 0.0f, 0.5f) * 0.7f;
        // Volume eases toward that target by 0.035 per tick.
        this.field_5442 = class_3532.method_15348(this.field_5442, targetVolume, 0.035f);
    }
}
