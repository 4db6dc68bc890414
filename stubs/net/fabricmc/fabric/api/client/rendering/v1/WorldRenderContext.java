/** Stand-in for Fabric API's WorldRenderContext: what a world render stage hands its listeners. */
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_9779;

import org.joml.Matrix4f;

public interface WorldRenderContext {
    Matrix4f positionMatrix();

    Matrix4f projectionMatrix();

    class_4587 matrixStack();

    class_4184 camera();

    class_9779 tickCounter();
}
