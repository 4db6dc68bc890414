/** Stand-in for Minecraft's EntityType (class_1299): a kind of entity and its size. */
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = new class_1299<>();

    final float width;
    final float height;

    public class_1299() {
        this(0.6F, 1.8F);
    }

    private class_1299(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** Stand-in for Minecraft's EntityType.EntityFactory. */
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    /** Stand-in for Minecraft's EntityType.Builder: the size of the type it builds. */
    public static class class_1300<T extends class_1297> {
        private float width = 0.6F;
        private float height = 1.8F;

        /** Nothing spawns entities by type on the stand-in host, so the factory is not kept. */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
            return new class_1300<>();
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1299<T> method_5905(String id) {
            return new class_1299<>(width, height);
        }
    }
}
