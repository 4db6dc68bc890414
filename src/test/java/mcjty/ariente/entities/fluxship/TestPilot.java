package mcjty.ariente.entities.fluxship;

import mcjty.ariente.api.IFluxShipPilot;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_243;

/** Another mod's mob that flies a flux ship east and keeps its laser firing. */
class TestPilot extends class_1309 implements IFluxShipPilot {

    TestPilot(class_1937 level) {
        super(null, level);
        level.method_8649(this);
    }

    @Override
    public void controlShip(FluxShipEntity ship) {
        ship.flyTowards(this, new class_243(1, 0, 0), 2.0);
    }

    @Override
    public boolean shouldFireShipLaser(FluxShipEntity ship) {
        return true;
    }
}
