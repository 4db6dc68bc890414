/*
 * Builds the flux ship's 8×8 hologram panel: a title, live speed and altitude numbers, and lines
 * of control hints. Both number getters look up the entity returned by method_5854 on the
 * hologram's entity, and the hint lines are handed over as suppliers that call FluxShipClient.
 */
package mcjty.ariente.entities.fluxship;

import mcjty.ariente.Ariente;
import mcjty.ariente.gui.CompactNumber;
import mcjty.hologui.api.IColor;
import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.api.IGuiComponentRegistry;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_3532;

public class FluxShipGui {
    /**
     * Colours are packed 32-bit ARGB constants with full alpha.
     */
    private static final IColor LABEL_COLOR = () -> 0xffb8f4ff;
    private static final IColor VALUE_COLOR = () -> 0xffffffff;

    public static IGuiComponent<?> createGui(class_1657 player) {
        IGuiComponentRegistry registry = Ariente.guiHandler.getComponentRegistry();
        return registry.panel(0.0, 0.0, 8.0, 8.0)
                .add(registry.text(0.3, 0.2, 7.4, 0.6).text("FLUX SHIP").scale(0.5F).color(LABEL_COLOR))
                .add(registry.text(0.3, 1.0, 3.2, 0.6).text("Speed km/h").scale(0.35F).color(LABEL_COLOR))
                .add(new CompactNumber(0.3, 1.6, 3.2, 0.8).name("ship_speed").color(VALUE_COLOR)
                        .getter((unused, holo) -> {
                            // When that entity is not a FluxShipEntity, for example after the
                            // pilot has dismounted, the value shows 0.
                            class_1297 entity = holo.getEntity().method_5854();
                            // Speed is scaled by 3.6 and rounded to match the km/h label, so a
                            // getSpeed() of 10.0 shows as 36.
                            return entity instanceof FluxShipEntity ship
                                    ? Math.round(ship.getSpeed() * 3.6F)
                                    : 0;
                        }))
                .add(registry.text(4.8, 1.0, 2.9, 0.6).text("Altitude (Y)").scale(0.35F).color(LABEL_COLOR))
                .add(new CompactNumber(4.8, 1.6, 2.9, 0.8).name("ship_altitude").color(VALUE_COLOR)
                        .getter((unused, holo) -> {
                            class_1297 entity = holo.getEntity().method_5854();
                            // The altitude shows the ship's method_23318 passed through
                            // method_15357, as an integer.
                            return entity instanceof FluxShipEntity ship
                                    ? class_3532.method_15357(ship.method_23318())
                                    : 0;
                        }))
                .add(registry.text(0.3, 2.7, 7.4, 0.6).name("ship_fire")
                        .text(FluxShipClient::firingKey).scale(0.35F).color(LABEL_COLOR))
                .add(registry.text(0.3, 5.7, 7.4, 0.5)
                        .text(() -> FluxShipClient.movementKeys() + "   " + FluxShipClient.turnKeys())
                        .scale(0.3F).color(LABEL_COLOR))
                .add(registry.text(0.3, 6.25, 7.4, 0.5).text(FluxShipClient::flightHint)
                        .scale(0.26F).color(LABEL_COLOR))
                .add(registry.text(0.3, 6.8, 7.4, 0.5)
                        .text(() -> FluxShipClient.dismountKey() + " | Release controls to hover")
                        .scale(0.25F).color(LABEL_COLOR));
    }
}
