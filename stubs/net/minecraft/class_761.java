/** Stand-in for Minecraft's WorldRenderer (class_761): draws the client's level for a frame; here, its block entities through their renderers. */
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import org.joml.Matrix4f;

public class class_761 {
    public class_769 field_4112 = new class_769();
    public final class_846 field_45614 = new class_846();

    /**
     * Renders the level for one frame, ending with the block entities (the stand-in host has no
     * terrain, sky or entity models to draw), each relative to the camera.
     */
    public void method_22710(class_9779 tickCounter, boolean renderBlockOutline, class_4184 camera, class_757 gameRenderer,
                             class_765 lightmap, Matrix4f positionMatrix, Matrix4f projectionMatrix) {
        class_310 client = class_310.method_1551();
        class_4597.class_4598 buffers = client.method_22940().method_23000();
        class_243 eye = camera.method_19326();
        float tickDelta = tickCounter.method_60637(false);
        // The view's rotation goes on the model-view stack; the block entities' poses only move them
        // relative to the camera.
        RenderSystem.getModelViewStack().pushMatrix();
        RenderSystem.getModelViewStack().mul(positionMatrix);
        RenderSystem.applyModelViewMatrix();
        for (class_2586 entity : client.field_1687.blockEntities.values().toArray(new class_2586[0])) {
            class_4587 poses = new class_4587();
            class_2338 pos = entity.method_11016();
            poses.method_22904(pos.method_10263() - eye.field_1352, pos.method_10264() - eye.field_1351, pos.method_10260() - eye.field_1350);
            client.method_31975().method_3555(entity, tickDelta, poses, buffers);
        }
        buffers.method_22993();
        RenderSystem.getModelViewStack().popMatrix();
        RenderSystem.applyModelViewMatrix();
    }

    public class_276 method_29362() {
        return null;
    }

    public void method_3257(Matrix4f positionMatrix, Matrix4f projectionMatrix, float tickDelta, class_4184 camera,
                            boolean thickFog, Runnable fogCallback) {
    }

    public void method_3259(class_4587 matrices, Matrix4f positionMatrix, Matrix4f projectionMatrix, float tickDelta,
                            double cameraX, double cameraY, double cameraZ) {
    }

    public void method_22714(class_765 lightmap, float tickDelta, double cameraX, double cameraY, double cameraZ) {
    }
}
