/*
 * The engine loop of one flux ship, with two modes chosen by whether a pilot is given. With a
 * pilot it sets field_18936 and never takes the ship's position; without one it copies the ship's
 * coordinates at creation and on every tick. FluxShipSounds holds one of each and flips them with
 * setActive. Each tick the volume and pitch ease toward levels derived from exhaust strength, and
 * the sound ends itself once it is silent. It also ends at once if the ship is gone, in another
 * level, or method_26273 fails.
 */
package mcjty.ariente.sounds;

import javax.annotation.Nullable;

import mcjty.ariente.entities.fluxship.FluxShipEntity;

import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

public class MovingSoundFluxShip extends class_1101 {

    private final FluxShipEntity ship;
    private final class_1657 pilot;
    private boolean active = true;

    public MovingSoundFluxShip(FluxShipEntity ship) {
        this(null, ship);
    }

    public MovingSoundFluxShip(@Nullable class_1657 pilot, FluxShipEntity ship) {
        super(ModSounds.levitator.get(), class_3419.field_15254, class_5819.method_43047());
        this.ship = ship;
        this.pilot = pilot;
        this.field_5446 = true;
        this.field_5451 = 0;
        this.field_5442 = 0.0F;
        // Pitch starts at 0.85 plus 0.3 times exhaust strength, so a strength of 0.5 gives 1.0.
        // Later ticks ease it toward the same formula.
        this.field_5441 = 0.85F + 0.3F * ship.getExhaustStrength(1.0F);
        this.field_18936 = pilot != null;
        this.field_5440 = this.field_18936 ? class_1113.class_1114.field_5478 : class_1113.class_1114.field_5476;
        if (!this.field_18936) {
            updatePosition();
        }
    }

    public FluxShipEntity getShip() {
        return ship;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public boolean method_26273() {
        // False when the ship's method_5701 is true, or when a pilot is set and is not field_1724.
        return !ship.method_5701() && (pilot == null || pilot == class_310.method_1551().field_1724);
    }

    @Override
    public boolean method_4785() {
        return true;
    }

    @Override
    public void method_16896() {
        class_310 mc = class_310.method_1551();
        if (!ship.method_5805() || ship.method_37908() != mc.field_1687 || !method_26273()) {
            this.method_24876();
            return;
        }

        if (!this.field_18936) {
            updatePosition();
        }

        boolean riding = mc.field_1724 != null && mc.field_1724.method_5854() == ship;
        // Pilot mode is heard only while field_1724 rides the ship, the outside mode only while it
        // does not, and neither mode while inactive.
        boolean hear = active && (this.field_18936 ? riding : !riding);
        float level = class_3532.method_15363(ship.getExhaustStrength(1.0F), 0.0F, 1.0F);
        // The target is method_15355 of the clamped level, scaled by 0.65 in pilot mode or 0.4
        // outside. A sound that should not be heard targets 0.
        float targetVolume = hear ? class_3532.method_15355(level) * (this.field_18936 ? 0.65F : 0.4F) : 0.0F;
        this.field_5442 = class_3532.method_15348(this.field_5442, targetVolume, 0.03F);
        // Volume moves by at most 0.03 per tick and pitch by 0.01. A fade from 0.4 to 0 therefore
        // takes about 14 ticks.
        this.field_5441 = class_3532.method_15348(this.field_5441, 0.85F + 0.3F * level, 0.01F);

        // Once the sound is silent and unwanted it ends. FluxShipSounds then sees it as done and
        // drops its reference.
        if (this.field_5442 == 0.0F && targetVolume == 0.0F) {
            this.method_24876();
        }
    }

    private void updatePosition() {
        this.field_5439 = ship.method_23317();
        this.field_5450 = ship.method_23318();
        this.field_5449 = ship.method_23321();
    }
}
