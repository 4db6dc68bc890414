/** Stand-in for Minecraft's RenderLayer (class_1921): a named kind of geometry with its render state; nothing is drawn. */
package net.minecraft;

import java.util.List;

public class class_1921 extends class_4668 {
    private static final java.util.Map<String, class_1921> BY_NAME = new java.util.concurrent.ConcurrentHashMap<>();
    private static final class_1921 SOLID = new class_1921("solid");
    private static final class_1921 CUTOUT = new class_1921("cutout");
    private static final class_1921 TRANSLUCENT = new class_1921("translucent");

    private static final class_1921 CUTOUT_MIPPED = new class_1921("cutout_mipped");
    private static final class_1921 TRIPWIRE = new class_1921("tripwire");

    private final class_293 format;
    private final class_293.class_5596 mode;
    private final int size;
    private final boolean crumbling;

    /**
     * Every layer made by name alone shares one vertex format, draw mode and buffer size, and its
     * setup and clear do nothing, whereas Minecraft's layers set up real render state.
     */
    protected class_1921(String name) {
        this(name, class_290.field_1575, class_293.class_5596.field_27382, 256, false, false, () -> { }, () -> { });
    }

    public class_1921(String name, class_293 format, class_293.class_5596 mode, int size, boolean crumbling,
                      boolean translucent, Runnable setup, Runnable clear) {
        // The translucent flag is dropped, unlike Minecraft, which stores it.
        super(name, setup, clear);
        this.format = format;
        this.mode = mode;
        this.size = size;
        this.crumbling = crumbling;
    }

    public static class_4687 method_24049(String name, class_293 format, class_293.class_5596 mode, int size,
                                          boolean crumbling, boolean translucent, class_4688 phases) {
        return new class_4687(name, format, mode, size, crumbling, translucent, phases);
    }

    public class_293 method_23031() {
        return format;
    }

    public class_293.class_5596 method_23033() {
        return mode;
    }

    public int method_22722() {
        return size;
    }

    public boolean method_23037() {
        return crumbling;
    }

    public static class_1921 method_23579() {
        return CUTOUT_MIPPED;
    }

    public static class_1921 method_29997() {
        return TRIPWIRE;
    }

    public static class_1921 method_23590() {
        return BY_NAME.computeIfAbsent("glint", class_1921::new);
    }

    public static class_1921 method_30676() {
        return BY_NAME.computeIfAbsent("glint_translucent", class_1921::new);
    }

    public static class_1921 method_23591() {
        return BY_NAME.computeIfAbsent("entity_glint", class_1921::new);
    }

    public static class_1921 method_29707() {
        return BY_NAME.computeIfAbsent("direct_entity_glint", class_1921::new);
    }

    public static class_1921 method_27949() {
        return BY_NAME.computeIfAbsent("armor_entity_glint", class_1921::new);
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

    /** A layer whose render state is a list of phases, set up in order. */
    public static final class class_4687 extends class_1921 {
        class_4687(String name, class_293 format, class_293.class_5596 mode, int size, boolean crumbling,
                   boolean translucent, class_4688 phases) {
            super(name, format, mode, size, crumbling, translucent,
                    () -> phases.phases.forEach(class_4668::method_23516),
                    () -> phases.phases.forEach(class_4668::method_23518));
        }
    }

    /** The phases of a multi-phase layer. */
    public static final class class_4688 {
        private final List<class_4668> phases;

        private class_4688(List<class_4668> phases) {
            this.phases = phases;
        }

        public static class_4689 method_23598() {
            return new class_4689();
        }

        /** Collects the phases of a layer. */
        public static final class class_4689 {
            /**
             * Phases stay in call order, and a repeated kind is added twice, unlike Minecraft,
             * whose builder keeps one phase of each kind in a fixed order, with defaults.
             */
            private final List<class_4668> phases = new java.util.ArrayList<>();

            public class_4689 method_34578(class_4668.class_5942 program) {
                phases.add(program);
                return this;
            }

            public class_4689 method_34577(class_4668.class_5939 texture) {
                phases.add(texture);
                return this;
            }

            public class_4689 method_23615(class_4668.class_4685 transparency) {
                phases.add(transparency);
                return this;
            }

            public class_4689 method_23603(class_4668.class_4671 cull) {
                phases.add(cull);
                return this;
            }

            public class_4689 method_23616(class_4668.class_4686 writeMask) {
                phases.add(writeMask);
                return this;
            }

            /**
             * The outline flag is ignored here, unlike Minecraft, which records it.
             */
            public class_4688 method_23617(boolean outline) {
                return new class_4688(List.copyOf(phases));
            }
        }
    }
}
