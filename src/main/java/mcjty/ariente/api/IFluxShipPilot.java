package mcjty.ariente.api;

import mcjty.ariente.entities.fluxship.FluxShipEntity;

/** A mob of another mod that flies a flux ship it rides: it steers each tick and decides when the laser fires. */
public interface IFluxShipPilot {

    /** Called each server tick while this pilot rides the ship, before the ship moves; steer with FluxShipEntity.flyTowards. */
    void controlShip(FluxShipEntity ship);

    /** Whether the ship's laser fires this tick while the pilot flies towards a target. */
    boolean shouldFireShipLaser(FluxShipEntity ship);
}
