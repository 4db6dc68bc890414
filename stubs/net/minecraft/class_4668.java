/** Stand-in for Minecraft's RenderPhase (class_4668): one piece of render state, set up before a draw and cleared after. */
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.function.Supplier;

public abstract class class_4668 {
    protected static final class_4671 field_21345 = new class_4671();
    protected static final class_4686 field_21350 = new class_4686();
    protected static final class_4685 field_21370 = new class_4685("translucent_transparency", RenderSystem::enableBlend, RenderSystem::disableBlend);
    protected static final class_5942 field_29442 = new class_5942(class_757::method_34539);

    protected final String name;
    private final Runnable setup;
    private final Runnable clear;

    protected class_4668(String name, Runnable setup, Runnable clear) {
        this.name = name;
        this.setup = setup;
        this.clear = clear;
    }

    public void method_23516() {
        setup.run();
    }

    public void method_23518() {
        clear.run();
    }

    @Override
    public String toString() {
        return name;
    }

    /** The shader a draw uses. */
    public static class class_5942 extends class_4668 {
        public class_5942(Supplier<class_5944> program) {
            super("shader", () -> RenderSystem.setShader(program), () -> { });
        }
    }

    /** Texture binding done by the given actions. */
    public static class class_5939 extends class_4668 {
        public class_5939(Runnable setup, Runnable clear) {
            super("texture", setup, clear);
        }
    }

    /** Binds one texture by its id. */
    public static class class_4683 extends class_5939 {
        public class_4683(class_2960 id, boolean blur, boolean mipmap) {
            super(() -> RenderSystem.setShaderTexture(0, id), () -> { });
        }
    }

    /** How drawn colours blend with what is there. */
    public static class class_4685 extends class_4668 {
        public class_4685(String name, Runnable setup, Runnable clear) {
            super(name, setup, clear);
        }
    }

    /** Face culling switched off. */
    public static class class_4671 extends class_4668 {
        class_4671() {
            super("cull", RenderSystem::disableCull, RenderSystem::enableCull);
        }
    }

    /** Colour written, depth not. */
    public static class class_4686 extends class_4668 {
        class_4686() {
            super("write_mask", () -> RenderSystem.depthMask(false), () -> RenderSystem.depthMask(true));
        }
    }
}
