/** Stand-in for Minecraft's BlockEntityRenderDispatcher (class_824): hands block entities to their renderers. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_824 {
    private final Map<class_2591<?>, class_827<?>> renderers = new HashMap<>();
    public void method_3549(class_1937 world, class_4184 camera, class_239 crosshairTarget) {
    }

    /** Draws one block entity with its type's renderer, in full light. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <E extends class_2586> void method_3555(E entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers) {
        class_827 renderer = renderers.computeIfAbsent(entity.method_11017(), type -> class_5616.create((class_2591) type));
        if (renderer != null) {
            renderer.method_3569(entity, tickDelta, matrices, vertexConsumers, 0xF000F0, class_4608.field_21444);
        }
    }
}
