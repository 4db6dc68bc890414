/** Stand-in for Minecraft's RaycastContext (class_3959): a ray between two points and what it may hit. */
package net.minecraft;

public class class_3959 {
    final class_243 start;
    final class_243 end;
    final class_3960 shapeType;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
        this.shapeType = shapeType;
    }

    /** Which shape of a block the ray meets: its collision shape, or its outline. */
    public enum class_3960 {
        field_17558, field_17559
    }

    /** Whether fluids stop the ray; the stand-in host has no fluids. */
    public enum class_242 {
        field_1348
    }
}
