/** Stand-in for Minecraft's MinecraftClient (class_310): the client side of this process, its level, local player and sounds. */
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public final class_702 field_1713 = new class_702();
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    public class_239 field_1765;
    public class_638 field_1687;
    public class_746 field_1724;
    private final class_634 networkHandler = new class_634();
    private final class_918 itemRenderer = new class_918();
    private final class_776 blockRenderManager = new class_776();
    private final class_824 blockEntityRenderDispatcher = new class_824();
    private final class_5599 entityModelLoader = new class_5599();
    private final class_1144 soundManager = new class_1144();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    /** Single player on the stand-in host never pauses. */
    public boolean method_1493() {
        return false;
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_776 method_1541() {
        return blockRenderManager;
    }

    public class_824 method_31975() {
        return blockEntityRenderDispatcher;
    }

    public class_5599 method_31974() {
        return entityModelLoader;
    }
}
