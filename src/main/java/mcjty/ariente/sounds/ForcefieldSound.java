/*
 * A looping sound fixed at a block position whose volume fades toward a target. It ends itself
 * when the current level changes, or once both the volume and the target reach 0. If the block
 * entity at pos is not an ISoundProducer, the target drops to 0. setVolume changes the target, and
 * method_16896 moves the volume toward it by fadeStep each tick.
 */
package mcjty.ariente.sounds;

import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

public class ForcefieldSound extends class_1101 {

    private final class_1937 world;
    private final class_2338 pos;
    private final class_3414 soundEvent;
    private final float fadeStep;
    private float targetVolume;

    public ForcefieldSound(class_3414 event, class_1937 worldIn, class_2338 pos, float baseVolume, int updateFrequency) {
        super(event, class_3419.field_15245, class_5819.method_43047());
        this.world = worldIn;
        this.pos = pos;
        this.field_5439 = pos.method_10263();
        this.field_5450 = pos.method_10264();
        this.field_5449 = pos.method_10260();
        this.field_5440 = class_1113.class_1114.field_5476;
        this.field_5446 = true;
        this.field_5451 = 0;
        this.soundEvent = event;
        this.field_5442 = 0.0F;
        targetVolume = baseVolume;

        // Every 'updateFrequency' ticks we need the volume to have faded in completely
        float ticks = Math.max(1, updateFrequency);
        // fadeStep is sized so a full swing across the 0–2 range takes updateFrequency ticks. For
        // example, 20 gives a step of 0.1, so going from 0 to 2 takes 20 ticks. Values below 1
        // count as 1.
        fadeStep = 2.0f / ticks;
    }

    public void setVolume(float newVolume) {
        // Clamped to 0–2, the same range fadeStep is sized for.
        targetVolume = class_3532.method_15363(newVolume, 0.0F, 2.0F);
    }

    public boolean method_4785() {
        return true;
    }

    boolean isForLevel(class_1937 level) {
        return world == level;
    }

    @Override
    public void method_16896() {
        if (world != class_310.method_1551().field_1687) {
            // Level that started sound has changed
            this.method_24876();
            return;
        }

        // If the tileentity is no longer sounding make sure we start fading
        class_2586 te = world.method_8321(pos);
        if (!(te instanceof ISoundProducer)) {
            targetVolume = 0.0f;
        }

        // Steps field_5442 toward targetVolume by fadeStep. For example, 0.0 toward 1.0 with a
        // step of 0.1 gives 0.1.
        this.field_5442 = class_3532.method_15348(field_5442, targetVolume, fadeStep);

        // Both must be 0, so a new sound that starts at volume 0 with a positive target keeps
        // running.
        if (field_5442 == 0.0f && targetVolume == 0.0f) {
            this.method_24876();
        }
    }

    /**
     * Compares by reference with the event given to the constructor.
     */
    protected boolean isSoundType(class_3414 event) {
        return soundEvent == event;
    }
}
