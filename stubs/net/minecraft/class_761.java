/** Stand-in for Minecraft's WorldRenderer (class_761): draws the client's level for a frame; here, its block entities and entities through their renderers. */
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

import org.joml.Matrix4f;

public class class_761 {
    private class_769 field_4112 = new class_769();
    private final class_846 field_45614 = new class_846();

    /**
     * Renders the level for one frame: the block entities and the entities (the stand-in host has no
     * terrain or sky to draw), each relative to the camera, in the entity pass, with Fabric's render
     * stages around it.
     */
    public void method_22710(class_9779 tickCounter, boolean renderBlockOutline, class_4184 camera, class_757 gameRenderer,
                             class_765 lightmap, Matrix4f positionMatrix, Matrix4f projectionMatrix) {
        class_310 client = class_310.method_1551();
        class_4597.class_4598 buffers = client.method_22940().method_23000();
        class_243 eye = camera.method_19326();
        float tickDelta = tickCounter.method_60637(false);
        class_4587 stagePoses = new class_4587();
        WorldRenderContext context = new WorldRenderContext() {
            public Matrix4f positionMatrix() { return positionMatrix; }
            public Matrix4f projectionMatrix() { return projectionMatrix; }
            public class_4587 matrixStack() { return stagePoses; }
            public class_4184 camera() { return camera; }
            public class_9779 tickCounter() { return tickCounter; }
        };
        // The view's rotation goes on the model-view stack; the block entities' poses only move them
        // relative to the camera.
        RenderSystem.getModelViewStack().pushMatrix();
        RenderSystem.getModelViewStack().mul(positionMatrix);
        RenderSystem.applyModelViewMatrix();
        WorldRenderEvents.BEFORE_ENTITIES.invoker().beforeEntities(context);
        // The camera's own entity is drawn only when the camera is not at its eyes.
        for (class_1297 entity : client.field_1687.entityList()) {
            if (entity != camera.method_19331() || camera.method_19333()) {
                client.method_1561().method_3954(entity, class_3532.method_16436(tickDelta, entity.field_6038, entity.method_23317()) - eye.field_1352,
                        class_3532.method_16436(tickDelta, entity.field_5971, entity.method_23318()) - eye.field_1351,
                        class_3532.method_16436(tickDelta, entity.field_5989, entity.method_23321()) - eye.field_1350,
                        class_3532.method_16439(tickDelta, entity.field_5982, entity.method_36454()), tickDelta, new class_4587(), buffers,
                        client.method_1561().method_23839(entity, tickDelta));
            }
        }
        for (class_2586 entity : client.field_1687.blockEntities.values().toArray(new class_2586[0])) {
            class_4587 poses = new class_4587();
            class_2338 pos = entity.method_11016();
            poses.method_22904(pos.method_10263() - eye.field_1352, pos.method_10264() - eye.field_1351, pos.method_10260() - eye.field_1350);
            client.method_31975().method_3555(entity, tickDelta, poses, buffers);
        }
        buffers.method_22993();
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(context);
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(context);
        RenderSystem.getModelViewStack().popMatrix();
        RenderSystem.applyModelViewMatrix();
        WorldRenderEvents.END.invoker().onEnd(context);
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
