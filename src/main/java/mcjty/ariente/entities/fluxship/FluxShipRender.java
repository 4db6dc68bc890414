/*
 * Draws the flux ship. The pose is lifted half a block and turned by the ship's flight yaw, pitch
 * and bank. The hull model, the weapon and the exhaust are drawn in that frame, and the base
 * renderer then runs on the restored pose.
 */
package mcjty.ariente.entities.fluxship;

import mcjty.ariente.client.ArienteRenderType;

import net.minecraft.class_1723;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

public class FluxShipRender extends class_897<FluxShipEntity> {

    public static final class_2960 MODEL = class_2960.method_60655("ariente", "entity/flux_ship");

    public FluxShipRender(class_5617.class_5618 context) {
        super(context);
        field_4673 = 1.5f;
    }

    @Override
    public void method_3936(FluxShipEntity ship, float yaw, float partialTick, class_4587 pose,
                            class_4597 buffers, int light) {
        pose.method_22903();
        // Render the model half a block above the entity position.
        pose.method_22904(0, 0.5, 0);
        pose.method_22907(class_7833.field_40716.rotationDegrees(-ship.getFlightYaw(partialTick)));
        pose.method_22907(class_7833.field_40714.rotationDegrees(ship.getFlightPitch(partialTick)));
        pose.method_22907(class_7833.field_40718.rotationDegrees(ship.getBank(partialTick)));

        pose.method_22903();
        // The extra quarter turn applies only to the hull model. The weapon and exhaust, drawn
        // after the inner pop, use the ship frame without it.
        pose.method_22907(class_7833.field_40716.rotationDegrees(-90));
        var mc = class_310.method_1551();
        // The hurt flag is set while hurtTime is above zero, so the hull flashes when hit. The
        // weapon flashes with it because it gets the same overlay value.
        int overlay = class_4608.method_23625(class_4608.method_23210(0), class_4608.method_23212(ship.getHurtTime() > 0));
        mc.method_1541().method_3350().method_3367(pose.method_23760(), buffers.getBuffer(ArienteRenderType.SHIP_HULL), null,
                mc.method_1554().getModel(MODEL), 1, 1, 1, light, overlay);
        pose.method_22909();
        FluxShipWeaponRender.render(pose, buffers, light, overlay);
        FluxShipExhaustRender.render(ship, partialTick, pose);
        pose.method_22909();
        // Called after the outer pop, so the base renderer sees the pose as it was passed in.
        super.method_3936(ship, yaw, partialTick, pose, buffers, light);
    }

    @Override
    public class_2960 method_3931(FluxShipEntity ship) {
        return class_1723.field_21668;
    }

    public static class Factory implements class_5617<FluxShipEntity> {
        @Override
        public class_897<FluxShipEntity> create(class_5617.class_5618 context) {
            return new FluxShipRender(context);
        }
    }

}
