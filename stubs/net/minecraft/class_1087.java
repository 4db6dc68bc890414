/** Stand-in for Minecraft's BakedModel (class_1087): a model ready to draw, its quads by side. */
package net.minecraft;

import java.util.List;

public interface class_1087 {
    /** The quads facing one side (null: those that face no side in particular). */
    List<class_777> method_4707(class_2680 state, class_2350 side, class_5819 random);

    class_1058 method_4711();

    class_809 method_4709();
}
