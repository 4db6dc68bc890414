/*
 * Reuses the flux levitator model, typed for the flux elevator entity.
 */
package mcjty.ariente.entities.fluxelevator;

import mcjty.ariente.entities.levitator.FluxLevitatorModel;

public class FluxElevatorModel extends FluxLevitatorModel<FluxElevatorEntity> {
}
