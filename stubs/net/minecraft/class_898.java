/**
 * Stand-in for Minecraft's EntityRenderDispatcher (class_898): draws each entity through the renderer
 * registered for its type, and players through the player renderer; vanilla's own entity types have
 * none on the stand-in host and draw nothing.
 */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class class_898 {
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private final class_1007 playerRenderer = new class_1007(new class_5617.class_5618());
    private boolean hitboxes;

    /** Each type's renderer is made once, as the client makes them when it loads its resources. */
    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        return (class_897<? super T>) (entity instanceof class_1657 ? playerRenderer
                : renderers.computeIfAbsent(entity.type, type -> EntityRendererRegistry.create(type)));
    }

    public void method_3941(class_1937 world, class_4184 camera, class_1297 target) {
    }

    public void method_3955(boolean value) {
        hitboxes = value;
    }

    public boolean method_3958() {
        return hitboxes;
    }

    public boolean method_3950(class_1297 entity, class_4604 frustum, double x, double y, double z) {
        return frustum.method_23093(entity.method_5830());
    }

    public int method_23839(class_1297 entity, float tickDelta) {
        return 0xF000F0;
    }

    /** Draws the entity through its renderer, placed at (x, y, z) from the camera. */
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta,
                                                  class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_897<? super E> renderer = method_3953(entity);
        if (renderer != null) {
            matrices.method_22903();
            matrices.method_22904(x, y, z);
            renderer.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
            matrices.method_22909();
        }
    }
}
