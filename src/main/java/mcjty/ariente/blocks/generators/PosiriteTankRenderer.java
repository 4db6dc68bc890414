/*
 * Renders a posirite tank by passing its two posirite textures to the shared TankRendererTools
 * routine. The routine also gets whether the tank's stack is working, the world's game time, the
 * tank's position relative to the camera, and the light.
 */
package mcjty.ariente.blocks.generators;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_827;

/**
 * Draws a posirite tank's windows, and its beam while the generator under its stack burns.
 */
public class PosiriteTankRenderer implements class_827<PosiriteTankTile> {

    public static final class_2960 POSIRITE_BEAM = class_2960.method_60655("ariente", "block/machines/posirite_beam");
    public static final class_2960 POSIRITE_WINDOW = class_2960.method_60655("ariente", "block/machines/posirite_tank_window");

    /**
     * The context is not kept, so the renderer holds no state.
     */
    public PosiriteTankRenderer(class_5614.class_5615 context) {
    }

    @Override
    public void method_3569(PosiriteTankTile tank, float partialTicks, class_4587 poses, class_4597 buffer, int light, int overlay) {
        // method_8510 supplies the world's game time, so the result depends on the tick as well as
        // on the tank.
        TankRendererTools.renderWorldTank(poses, POSIRITE_BEAM, POSIRITE_WINDOW, TankRendererTools.working(tank),
                tank.method_10997().method_8510(), TankRendererTools.fromCamera(tank), light);
    }
}
