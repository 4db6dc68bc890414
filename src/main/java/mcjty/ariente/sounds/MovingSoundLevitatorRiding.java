/*
 * The loop heard by a player riding a levitator. It sets field_18936, keeps no position of its
 * own, and its volume follows the levitator's speed with a higher cap and a larger step than
 * MovingSoundLevitator. It ends when the player is not field_1724, stops riding this levitator, or
 * the levitator's method_5805 returns false.
 */
package mcjty.ariente.sounds;

import mcjty.ariente.entities.levitator.FluxLevitatorEntity;

import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

public class MovingSoundLevitatorRiding extends class_1101 {

    private final class_1657 player;
    private final FluxLevitatorEntity levitator;

    public MovingSoundLevitatorRiding(class_1657 playerRiding, FluxLevitatorEntity levitator) {
        super(ModSounds.levitator.get(), class_3419.field_15254, class_5819.method_43047());
        this.player = playerRiding;
        this.levitator = levitator;
        this.field_5440 = class_1113.class_1114.field_5478;
        this.field_18936 = true;
        this.field_5446 = true;
        this.field_5451 = 0;
        this.field_5442 = 0.0F;
    }

    @Override
    public boolean method_26273() {
        // Also false while the levitator's method_5701 is true, which ends the sound on the next
        // tick.
        return player == class_310.method_1551().field_1724 && !levitator.method_5701();
    }

    @Override
    public boolean method_4785() {
        return true;
    }

    @Override
    public void method_16896() {
        if (!(this.method_26273() && levitator.method_5805() && player.method_5854() == levitator)) {
            this.method_24876();
            return;
        }

        float speed = Math.abs(levitator.getSpeed()) / 50.0f;
        // speed/50 is capped at 1.0 and scaled by 0.75, so the volume peaks at 0.75 from a speed
        // of 50 upward, and a speed of 20 gives 0.4 × 0.75 = 0.3. The step of 0.075 per tick is
        // more than double the outside loop's step.
        float targetVolume = class_3532.method_15363(speed, 0.0f, 1.0f) * 0.75f;
        this.field_5442 = class_3532.method_15348(this.field_5442, targetVolume, 0.075f);
    }
}
