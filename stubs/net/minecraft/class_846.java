/** Stand-in for Minecraft's ChunkBuilder (class_846): compiles chunk sections into vertex buffers; the stand-in host builds none. */
package net.minecraft;

import java.util.List;

/**
 * Rebuilding here does nothing, and section data holds no block entities.
 */
public class class_846 {
    public void method_22761() {
    }

    /** A chunk section with its compiled buffers. */
    public static class class_851 {
        private final class_2338 origin;
        private final class_849 data = new class_849();

        public class_851(class_2338 origin) {
            this.origin = origin;
        }

        public class_2338 method_3670() {
            return origin;
        }

        public class_238 method_40051() {
            return new class_238(origin.method_10263(), origin.method_10264(), origin.method_10260(),
                    origin.method_10263() + 16, origin.method_10264() + 16, origin.method_10260() + 16);
        }

        public boolean method_3672() {
            return false;
        }

        public void method_22777(class_846 builder, class_6850 regions) {
        }

        public void method_3662() {
        }

        public class_849 method_3677() {
            return data;
        }

        /**
         * Each call makes a new buffer, unlike the game's one per layer.
         */
        public class_291 method_3656(class_1921 layer) {
            return new class_291(class_291.class_8555.field_44793);
        }
    }

    /** What a compiled section holds. */
    public static class class_849 {
        public boolean method_3641(class_1921 layer) {
            return true;
        }

        public List<class_2586> method_3642() {
            return List.of();
        }
    }
}
