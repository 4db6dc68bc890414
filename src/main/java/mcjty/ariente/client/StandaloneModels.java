/*
 * Loads a model by id on its own and draws it: register adds the id to model loading, get fetches
 * the baked result afterwards, and render draws it with the current pose, white colour and no
 * block state.
 */
package mcjty.ariente.client;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.minecraft.class_1087;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public final class StandaloneModels {
    public static void register(class_2960 model) {
        ModelLoadingPlugin.register(context -> context.addModels(model));
    }

    public static class_1087 get(class_2960 model) {
        return class_310.method_1551().method_1554().getModel(model);
    }

    public static void render(class_2960 model, class_4587 matrices, class_4597 buffers,
            class_1921 renderType, int light, int overlay) {
        class_310.method_1551().method_1541().method_3350().method_3367(
            matrices.method_23760(), buffers.getBuffer(renderType), null, get(model), 1, 1, 1, light, overlay);
    }
}
