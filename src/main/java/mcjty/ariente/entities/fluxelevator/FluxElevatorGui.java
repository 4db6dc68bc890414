/*
 * Builds the holographic control panel for a flux elevator: a label, a stop button and a speed
 * slider. Both controls act on the entity that the hologram's entity is riding. Reads give 0 and
 * writes do nothing unless that entity is a FluxElevatorEntity.
 */
package mcjty.ariente.entities.fluxelevator;

import mcjty.ariente.Ariente;
import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.api.IGuiComponentRegistry;
import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.hologui.api.Icons;
import mcjty.hologui.api.StyledColor;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

public class FluxElevatorGui {

    public static IGuiComponent<?> createGui(class_1657 player) {
        IGuiComponentRegistry r = Ariente.guiHandler.getComponentRegistry();
        return r.panel(0, 0, 8, 8)
                .add(r.text(0.3, 0.6, 8, 1).text("ELEVATOR SPEED").scale(.6f).color(r.color(StyledColor.LABEL)))
                .add(r.iconButton(4, 2, 1, 1).icon(r.image(Icons.FADED_RED_BALL)).hover(r.image(Icons.RED_BALL))
                        .hitEvent((component, player1, holo, mouseX, mouseY) -> {
                            // Sets the speed to 0, the midpoint of the slider's -80..80 range.
                            setSpeed(holo, 0);
                        }))
                .add(r.integerSlider(0.3, 4, 8-0.8, 1).name("transport_speed").label("Speed").range(-80, 80)
                        .getter((player1, holo) -> getSpeed(holo))
                        .changed((player1, holo, value) -> setSpeed(holo, value)));
    }

    private static int getSpeed(IHoloGuiEntity holo) {
        class_1297 ridingEntity = holo.getEntity().method_5854();
        if (ridingEntity instanceof FluxElevatorEntity entity) {
            return entity.getSpeed();
        }
        // Falling back to 0 makes the slider sit at its centre when there is no elevator to read.
        return 0;
    }

    private static void setSpeed(IHoloGuiEntity holo, int value) {
        class_1297 ridingEntity = holo.getEntity().method_5854();
        if (ridingEntity instanceof FluxElevatorEntity entity) {
            entity.changeSpeed(value);
        }
    }

}
