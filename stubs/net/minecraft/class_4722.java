/** Stand-in for Minecraft's TexturedRenderLayers (class_4722): the layers of block-atlas entity geometry. */
package net.minecraft;

public final class class_4722 {
    /**
     * Each layer here gets only a name, while Minecraft builds these layers from the block atlas
     * texture.
     */
    private static final class_1921 ENTITY_SOLID = new class_1921("entity_solid");
    private static final class_1921 ENTITY_CUTOUT = new class_1921("entity_cutout");
    private static final class_1921 ENTITY_TRANSLUCENT_CULL = new class_1921("entity_translucent_cull");
    private static final class_1921 ITEM_ENTITY_TRANSLUCENT_CULL = new class_1921("item_entity_translucent_cull");

    public static class_1921 method_24073() {
        return ENTITY_SOLID;
    }

    public static class_1921 method_24074() {
        return ENTITY_CUTOUT;
    }

    public static class_1921 method_24076() {
        return ENTITY_TRANSLUCENT_CULL;
    }

    public static class_1921 method_29382() {
        return ITEM_ENTITY_TRANSLUCENT_CULL;
    }
}
