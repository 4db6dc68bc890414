package mcjty.ariente.display.client;

import com.mojang.blaze3d.systems.RenderSystem;

import mcjty.ariente.client.InputGesture;
import mcjty.ariente.client.WorldHolograms;
import mcjty.ariente.display.DisplayBaseTile;
import mcjty.ariente.display.DisplayGeometry;
import mcjty.ariente.display.DisplayModuleItem;
import mcjty.ariente.display.PacketDisplayAction;
import mcjty.lib.network.ClientNetworking;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import org.joml.Matrix4fStack;

/** Client-side interaction for display consoles: clicks on a console screen, module dragging, and a placement preview while a module is held. */
public class DisplayClientEvents {

    /** The nearest console screen under the player's look within reach, or null if a block hit is closer (cheap distance cull first). */
    public static DisplayGeometry.Hit pick(class_1657 player) {
        DisplayGeometry.Hit nearest = null;
        // Reach is the player's reach, capped at 8 blocks.
        double reach = Math.min(8, player.method_55754());
        for (DisplayBaseTile base : DisplayBaseTile.LOADED) {
            if (base.method_11015() || base.method_10997() != player.method_37908()) {
                continue;
            }
            // A squared distance over 400 is farther than 20 blocks.
            if (base.method_11016().method_10268(player.method_23317(), player.method_23318(), player.method_23321()) > 400) {
                continue;
            }
            DisplayGeometry.Hit hit = DisplayGeometry.intersect(base, player, reach);
            if (hit != null && (nearest == null || hit.distance() < nearest.distance())) {
                nearest = hit;
            }
        }
        // Do not steal the crosshair from a block that is in front of the screen.
        class_310 mc = class_310.method_1551();
        // A block hit nearer to the eye than the screen hit wins.
        if (nearest != null && mc.field_1765 != null && mc.field_1765.method_17783() == class_239.class_240.field_1332
                && player.method_33571().method_1022(mc.field_1765.method_17784()) < nearest.distance()) {
            return null;
        }
        return nearest;
    }

    public void input(InputGesture event) {
        class_310 mc = class_310.method_1551();
        // Nothing happens without a player or while a screen is open.
        if (mc.field_1724 == null || mc.field_1755 != null) {
            return;
        }
        // While a module is being dragged, all clicks are swallowed.
        if (event.isUseItem() || event.isAttack()) {
            if (DisplayModuleDrag.active()) {
                event.setCanceled(true);
                event.setSwingHand(false);
                return;
            }
            DisplayGeometry.Hit hit = pick(mc.field_1724);
            if (hit == null) {
                return;
            }
            // Once a screen is hit, both hands' events are cancelled, but only the selected hand
            // acts. This keeps the other hand from also using the world.
            event.setCanceled(true);
            event.setSwingHand(false);
            // Main hand if it holds a module, else the offhand if it does, else the main hand.
            class_1268 selected = mc.field_1724.method_6047().method_7909() instanceof DisplayModuleItem
                    ? class_1268.field_5808
                    : mc.field_1724.method_6079().method_7909() instanceof DisplayModuleItem
                    ? class_1268.field_5810
                    : class_1268.field_5808;
            // Use-item only acts for the hand holding the module (or the main hand); attacks always act.
            if (event.isAttack() || event.getHand() == selected) {
                DisplayGeometry.ModuleHit module = DisplayGeometry.moduleAt(hit);
                if (event.isUseItem() && !mc.field_1724.method_5715() && module != null) {
                    // Right-click without sneaking on an installed module starts dragging it.
                    DisplayModuleDrag.begin(module);
                } else {
                    ClientNetworking.sendToServer(new PacketDisplayAction(hit.tile().method_11016(), selected, event.isAttack()));
                }
            }
        }
    }

    public void tick() {
        DisplayModuleDrag.tick();
        DisplayDataReceiver.tick();
        CameraPerspectiveRenderer.tick();
        LiveCameraRenderer.tick();
    }

    /** Applies the pass's position matrix to the model-view stack while drawing world-space display content. */
    public void render(WorldRenderContext event) {
        if (LiveCameraRenderer.isRendering()) {
            return;   // skip while rendering the off-screen camera view
        }
        Matrix4fStack modelView = RenderSystem.getModelViewStack();
        // Popped in finally, so the model-view stack stays balanced if rendering throws.
        modelView.pushMatrix();
        modelView.mul(event.positionMatrix());
        RenderSystem.applyModelViewMatrix();
        try {
            renderWorld(event);
        } finally {
            modelView.popMatrix();
            RenderSystem.applyModelViewMatrix();
        }
    }

    private static void renderWorld(WorldRenderContext event) {
        WorldHolograms.renderWorld();
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1755 != null) {
            return;
        }
        // While dragging, only the drag renders its own preview.
        if (DisplayModuleDrag.active()) {
            DisplayModuleDrag.render(event.matrixStack(), mc.method_22940().method_23000(), event.camera().method_19326());
            return;
        }
        DisplayGeometry.Hit hit = pick(mc.field_1724);
        if (hit == null) {
            return;
        }
        drawPreview(mc, hit, event.matrixStack(), event.camera().method_19326());
    }

    private static void drawPreview(class_310 mc, DisplayGeometry.Hit hit, class_4587 poses, class_243 camera) {
        // The preview needs a module in hand and is hidden while sneaking.
        class_1268 hand = mc.field_1724.method_6047().method_7909() instanceof DisplayModuleItem ? class_1268.field_5808 : class_1268.field_5810;
        if (!(mc.field_1724.method_5998(hand).method_7909() instanceof DisplayModuleItem) || mc.field_1724.method_5715()) {
            return;
        }
        class_4597.class_4598 buffer = mc.method_22940().method_23000();
        poses.method_22903();
        // The pose stack is camera-relative, so the tile position is offset by the camera.
        poses.method_22904(hit.tile().method_11016().method_10263() - camera.field_1352,
                hit.tile().method_11016().method_10264() - camera.field_1351,
                hit.tile().method_11016().method_10260() - camera.field_1350);
        DisplayRenderer.preview(hit, mc.field_1724.method_5998(hand), poses, buffer);
        poses.method_22909();
        // The batch is ended so the preview draws within this pass.
        buffer.method_22993();
    }

}
