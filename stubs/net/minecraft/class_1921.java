/** Stand-in for Minecraft's RenderLayer (class_1921): a named kind of geometry; nothing is drawn. */
package net.minecraft;

public class class_1921 {
    private static final java.util.Map<String, class_1921> BY_NAME = new java.util.concurrent.ConcurrentHashMap<>();
    private static final class_1921 SOLID = new class_1921("solid");
    private static final class_1921 CUTOUT = new class_1921("cutout");
    private static final class_1921 TRANSLUCENT = new class_1921("translucent");

    private final String name;

    protected class_1921(String name) {
        this.name = name;
    }

    public static class_1921 method_23577() {
        return SOLID;
    }

    public static class_1921 method_23581() {
        return CUTOUT;
    }

    public static class_1921 method_23583() {
        return TRANSLUCENT;
    }

    public static class_1921 method_51784() {
        return BY_NAME.computeIfAbsent("gui", class_1921::new);
    }

    public static class_1921 method_23578(class_2960 texture) {
        return BY_NAME.computeIfAbsent("entity_cutout_no_cull[" + texture + "]", class_1921::new);
    }

    public static class_1921 method_23580(class_2960 texture) {
        return BY_NAME.computeIfAbsent("entity_translucent[" + texture + "]", class_1921::new);
    }

    @Override
    public String toString() {
        return name;
    }
}
