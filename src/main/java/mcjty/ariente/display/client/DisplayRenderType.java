/*
 * Builds render types for display surfaces with the inherited factory method_24049. Each one
 * differs in name, vertex format, buffer size, texture or shader, and they all end the chain with
 * field_21345, field_21350 and method_23617(false). cameraImage builds a fresh type on every call,
 * while the three constants are created once when the class loads.
 */
package mcjty.ariente.display.client;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.function.IntSupplier;

import net.minecraft.class_1059;
import net.minecraft.class_1921;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_4668;
import net.minecraft.class_757;

/**
 * Render types for display surfaces. The camera image type blends a texture that is bound at draw time.
 */
public class DisplayRenderType extends class_1921 {

    /**
     * Every call returns a new type under the same name with a 256 buffer. The supplier is read
     * inside the texture setup runnable, so whatever id it returns at that moment is bound to slot
     * 0. The clear runnable does nothing.
     */
    public static class_1921 cameraImage(IntSupplier texture) {
        return method_24049("ariente_camera_image", class_290.field_1575,
                class_293.class_5596.field_27382, 256, false, false,
                class_1921.class_4688.method_23598()
                        .method_34578(new class_4668.class_5942(class_757::method_34543))
                        .method_34577(new class_4668.class_5939(() -> RenderSystem.setShaderTexture(0, texture.getAsInt()), () -> {
                        }))
                        .method_23615(new class_4668.class_4685("camera_image", () -> {
                            RenderSystem.enableBlend();
                            // ONE for source colour and alpha, with ONE_MINUS_SRC_ALPHA for the
                            // destination, adds the source unscaled. This is premultiplied-alpha
                            // blending, so the image's colour is expected to already carry its
                            // alpha.
                            RenderSystem.blendFuncSeparate(GlStateManager.class_4535.ONE,
                                    GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA,
                                    GlStateManager.class_4535.ONE,
                                    GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);
                        }, () -> {
                            // The default blend state is restored so that later draws are not
                            // affected by this blend.
                            RenderSystem.disableBlend();
                            RenderSystem.defaultBlendFunc();
                        }))
                        .method_23603(field_21345)
                        .method_23616(field_21350)
                        .method_23617(false));
    }

    /**
     * Binds class_1059.field_5275 through the class_4683 texture state with a 65536 buffer, the
     * largest of these types.
     */
    public static final class_1921 CAMERA = method_24049("ariente_display_camera", class_290.field_1575,
            class_293.class_5596.field_27382, 65536, false, false,
            class_1921.class_4688.method_23598()
                    .method_34578(new class_4668.class_5942(class_757::method_34543))
                    .method_34577(new class_4668.class_4683(class_1059.field_5275, false, false))
                    .method_23615(field_21370)
                    .method_23603(field_21345)
                    .method_23616(field_21350)
                    .method_23617(false));

    /**
     * Binds the ariente alientfont texture with a 4096 buffer.
     */
    public static final class_1921 ALIEN_FONT = method_24049("ariente_alien_font", class_290.field_1575,
            class_293.class_5596.field_27382, 4096, false, false,
            class_1921.class_4688.method_23598()
                    .method_34578(new class_4668.class_5942(class_757::method_34543))
                    .method_34577(new class_4668.class_4683(class_2960.method_60655("ariente", "textures/effects/alientfont.png"), false, false))
                    .method_23615(field_21370)
                    .method_23603(field_21345)
                    .method_23616(field_21350)
                    .method_23617(false));

    /**
     * Unlike the others, it sets no texture and uses format field_1576 with shader field_29442.
     */
    public static final class_1921 SURFACE = method_24049("ariente_display", class_290.field_1576,
            class_293.class_5596.field_27382, 4096, false, false,
            class_1921.class_4688.method_23598()
                    .method_34578(field_29442)
                    .method_23615(field_21370)
                    .method_23603(field_21345)
                    .method_23616(field_21350)
                    .method_23617(false));

    /**
     * Only forwards to the superclass; nothing in this class calls it.
     */
    private DisplayRenderType(String name, class_293 format, class_293.class_5596 mode, int size,
                              boolean crumbling, boolean sort, Runnable setup, Runnable clear) {
        super(name, format, mode, size, crumbling, sort, setup, clear);
    }
}
