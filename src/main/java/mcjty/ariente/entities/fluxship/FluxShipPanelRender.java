/*
 * Draws a hologram GUI panel entity, with a special path when the panel rides a FluxShipEntity. In
 * that case the pose is moved to the ship's panel position and turned by the ship's yaw, pitch and
 * bank. renderInstruments then draws a translucent framed background, a battery gauge, a crosshair
 * where the laser sight meets the panel, and finally the panel's GUI with a dark drop shadow. The
 * ship path writes into the shared GUI_BUFFERS instead of the buffers passed in, and flushes them
 * itself. Panels not on a ship fall back to HoloGuiEntityRender.
 */
package mcjty.ariente.entities.fluxship;

import mcjty.ariente.client.VertexConsumerWrapper;
import mcjty.ariente.display.client.DisplayCanvas;
import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.gui.HoloGuiEntity;
import mcjty.hologui.gui.HoloGuiEntityRender;
import mcjty.hologui.gui.HoloGuiRenderTools;

import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;
import net.minecraft.class_9799;

public class FluxShipPanelRender extends class_897<HoloGuiEntity> {

    /**
     * Shared by every panel draw. renderInstruments flushes it after the instrument layer and
     * again after the GUI, so nothing queued here waits on the caller's buffers.
     */
    private static final class_4597.class_4598 GUI_BUFFERS = class_4597.method_22991(new class_9799(4096));

    public FluxShipPanelRender(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_2960 method_3931(HoloGuiEntity panel) {
        return null;
    }

    @Override
    public void method_3936(HoloGuiEntity panel, float yaw, float partialTick, class_4587 pose,
                            class_4597 buffers, int light) {
        pose.method_22903();
        if (panel.method_5854() instanceof FluxShipEntity ship) {
            // Move the rendered panel to the ship's panel position and orientation.
            class_243 correction = ship.getPanelPosition(partialTick).method_1020(panel.method_30950(partialTick));
            pose.method_22904(correction.field_1352, correction.field_1351, correction.field_1350);
            pose.method_22907(class_7833.field_40716.rotationDegrees(-ship.getFlightYaw(partialTick)));
            pose.method_22907(class_7833.field_40714.rotationDegrees(ship.getFlightPitch(partialTick)));
            pose.method_22907(class_7833.field_40718.rotationDegrees(ship.getBank(partialTick)));
            pose.method_22907(class_7833.field_40716.rotationDegrees(180));
            renderInstruments(panel, ship, partialTick, pose);
        } else {
            HoloGuiEntityRender.doActualRender(panel, pose, buffers);
        }
        pose.method_22909();
    }

    private static void renderInstruments(HoloGuiEntity panel, FluxShipEntity ship, float partialTick, class_4587 pose) {
        class_310 mc = class_310.method_1551();
        // Routes every requested render type through HoloGuiRenderTools.guiRenderType into the
        // shared buffers, so canvas fills, text and GUI all land in GUI_BUFFERS.
        class_4597 buffers = type -> GUI_BUFFERS.getBuffer(HoloGuiRenderTools.guiRenderType(type));
        pose.method_22904(0, 0.5, 0);
        // Exaggerates any shrinking of the panel. A panel scale of 0.75 gives 1 - 0.25 * 1.6 =
        // 0.6, while a scale of 1 stays 1.
        float scale = 1 - (1 - panel.getScale()) * 1.6f;
        pose.method_22905(scale, scale, scale);
        DisplayCanvas canvas = new DisplayCanvas(pose, buffers);
        canvas.fill(-0.5f, -0.5f, 1f, 1f, 0x3008_2030);
        float edge = 0.004f;
        canvas.fill(-0.5f, -0.5f, 1f, edge, 0x9095_E8FF);
        canvas.fill(-0.5f, 0.5f - edge, 1f, edge, 0x9095_E8FF);
        canvas.fill(-0.5f, -0.5f, edge, 1f, 0x9095_E8FF);
        canvas.fill(0.5f - edge, -0.5f, edge, 1f, 0x9095_E8FF);

        class_243 sight = FluxShipLaser.sightOnPanel(ship, partialTick)
                .method_1020(FluxShipLaser.panelCenter(ship, partialTick));
        // Projects the sight offset onto the cabin's left and up axes with dot products. Dividing
        // by scale undoes the pose scaling so the crosshair lands on the sight point: an offset of
        // 0.12 along the left axis at scale 0.6 gives x = 0.2.
        float x = (float) (sight.method_1026(ship.rotateCabinOffset(new class_243(-1, 0, 0), partialTick)) / scale);
        float y = (float) (sight.method_1026(ship.rotateCabinOffset(new class_243(0, 1, 0), partialTick)) / scale);
        pose.method_22903();
        // Small depth steps lift the gauge and crosshair above the background. The thin light
        // crosshair, a further 0.001 forward, sits on the wider dark one so the dark one shows as
        // an outline.
        pose.method_22904(0, 0, 0.006);
        battery(canvas, ship);
        crosshair(canvas, x, y, 0.008f, 0xF008_1820);
        pose.method_22904(0, 0, 0.001);
        crosshair(canvas, x, y, 0.003f, 0xFFB8_F4FF);
        pose.method_22909();
        GUI_BUFFERS.method_22993();

        IGuiComponent<?> gui = panel.getGui(mc.field_1724);
        if (gui != null) {
            pose.method_22903();
            pose.method_22904(0.002, -0.002, 0.009);
            // Dark, slightly offset copy of the GUI acting as a shadow
            gui.render(pose, type -> new VertexConsumerWrapper(buffers.getBuffer(type)) {
                @Override
                public class_4588 method_1336(int red, int green, int blue, int alpha) {
                    return super.method_1336(8, 16, 24, alpha);
                }
            }, mc.field_1724, panel, -1, -1);
            pose.method_22909();
            pose.method_22904(0, 0, 0.01);
            gui.render(pose, buffers, mc.field_1724, panel, -1, -1);
            GUI_BUFFERS.method_22993();
        }
    }

    /**
     * Four arms and a centre square around (x, y). Each arm is 0.035 long and runs from 0.020 to
     * 0.055 away from the centre, leaving a gap around the square.
     */
    private static void crosshair(DisplayCanvas canvas, float x, float y, float thickness, int color) {
        canvas.fill(x - 0.055f, y - thickness / 2, 0.035f, thickness, color);
        canvas.fill(x + 0.020f, y - thickness / 2, 0.035f, thickness, color);
        canvas.fill(x - thickness / 2, y - 0.055f, thickness, 0.035f, color);
        canvas.fill(x - thickness / 2, y + 0.020f, thickness, 0.035f, color);
        canvas.fill(x - thickness / 2, y - thickness / 2, thickness, thickness, color);
    }

    private static void battery(DisplayCanvas canvas, FluxShipEntity ship) {
        float charge = ship.getChargeRatio();
        // Colour steps by charge: at or below 0.1 the first value, at or below 0.25 the second,
        // otherwise the third. A charge of 0.2 picks the second.
        int status = charge <= 0.1f ? 0xFFFF6050 : charge <= 0.25f ? 0xFFFFCF60 : 0xFF70EDFF;
        canvas.fill(-0.465f, -0.475f, 0.93f, 0.035f, 0xD008_1820);
        canvas.poses().method_22903();
        canvas.poses().method_46416(0, 0, 0.001f);
        canvas.fill(-0.460f, -0.470f, 0.92f * charge, 0.025f, status);
        canvas.poses().method_22909();
        canvas.poses().method_22903();
        canvas.poses().method_46416(-0.460f, -0.405f, 0.001f);
        canvas.poses().method_22905(0.0035f, -0.0035f, 0.0035f);
        // Only a charge of exactly zero shows the no-power message. Otherwise the percentage is
        // rounded, so 0.456 shows CHARGE 46%.
        canvas.text(charge == 0 ? class_2561.method_43471("message.ariente.flux_ship.no_power").getString() + " - LAND TO RECHARGE"
                : "CHARGE " + Math.round(charge * 100) + "%", 0, 0, status, 1, 260);
        canvas.poses().method_22909();
    }

}
