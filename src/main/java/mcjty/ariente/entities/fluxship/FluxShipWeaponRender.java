/*
 * Draws the ship's laser weapon as a standalone baked model. registerModel adds the model id to
 * StandaloneModels. render is called from FluxShipRender inside the ship's frame; it shifts to
 * FluxShipLaser.MOUNT and draws with the hull render type, light and overlay.
 */
package mcjty.ariente.entities.fluxship;

import mcjty.ariente.client.ArienteRenderType;
import mcjty.ariente.client.StandaloneModels;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public class FluxShipWeaponRender {

    public static final class_2960 MODEL = class_2960.method_60655("ariente",
            "entity/flux_ship_laser");

    public static void registerModel() {
        StandaloneModels.register(MODEL);
    }

    public static void render(class_4587 pose, class_4597 buffers, int light, int overlay) {
        var mc = class_310.method_1551();
        pose.method_22903();
        // The offset is applied in the caller's ship frame, after yaw, pitch and bank.
        pose.method_22904(FluxShipLaser.MOUNT.field_1352, FluxShipLaser.MOUNT.field_1351, FluxShipLaser.MOUNT.field_1350);
        mc.method_1541().method_3350().method_3367(pose.method_23760(), buffers.getBuffer(ArienteRenderType.SHIP_HULL), null,
                mc.method_1554().getModel(MODEL), 1, 1, 1, light, overlay);
        pose.method_22909();
    }
    
}
