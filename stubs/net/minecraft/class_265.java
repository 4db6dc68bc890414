/** Stand-in for Minecraft's VoxelShape (class_265): a shape made of boxes. */
package net.minecraft;

import java.util.List;

public class class_265 {
    final List<class_238> boxes;

    class_265(List<class_238> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public void method_1089(class_259.class_260 consumer) {
        boxes.forEach(b -> consumer.consume(b.field_1323, b.field_1322, b.field_1321, b.field_1320, b.field_1325, b.field_1324));
    }

    public List<class_238> method_1090() {
        return boxes;
    }
}
