package mcjty.ariente.entities.fluxelevator;

import mcjty.ariente.entities.levitator.FluxLevitatorEntity;
import mcjty.ariente.setup.Registration;
import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.hologui.gui.HoloGuiEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;

/**
 * The flux elevator: a levitator that carries its own speed panel, a holo GUI riding it whose
 * slider sets the speed it travels the beams at (-80 to 80, negative going back).
 */
public class FluxElevatorEntity extends FluxLevitatorEntity {

    public FluxElevatorEntity(class_1299<? extends FluxElevatorEntity> type, class_1937 level) {
        super(type, level);
    }

    /** Sets the speed, as the panel's slider and stop button do. */
    public void changeSpeed(int speed) {
        setSpeed(speed);
    }

    @Override
    public void method_5773() {
        if (!method_37908().field_9236 && method_5685().stream().noneMatch(IHoloGuiEntity.class::isInstance)) {
            HoloGuiEntity panel = new HoloGuiEntity(Registration.ENTITY_SHIP_PANEL.get(), method_37908());
            panel.setGuiId("ariente.levitator");
            panel.method_33574(method_19538());
            method_37908().method_8649(panel);
            panel.method_5873(this, true);
        }
        super.method_5773();
    }

    /** The speed panel goes with the elevator, as the flux ship's panel goes with the ship. */
    @Override
    public void method_5650(class_1297.class_5529 reason) {
        if (reason.method_31486()) {
            method_5685().stream().filter(IHoloGuiEntity.class::isInstance).forEach(class_1297::method_31472);
        }
        super.method_5650(reason);
    }
}
