/*
 * Precomputes one box per facing for a panel mounted on a block face, in 0 to 16 units: inset
 * trims the four edges and depth sets the thickness. With inset 2 and depth 1, field_11043 spans
 * (2,2,15) to (14,14,16).
 */
package mcjty.ariente.blocks;

import java.util.Map;

import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_265;

public class MountedPanelShapes {
    private final Map<class_2350, class_265> shapes;

    public MountedPanelShapes(double inset, double depth) {
        double end = 16 - inset;
        shapes = Map.of(
                class_2350.field_11043, class_2248.method_9541(inset, inset, 16 - depth, end, end, 16),
                class_2350.field_11035, class_2248.method_9541(inset, inset, 0, end, end, depth),
                class_2350.field_11034, class_2248.method_9541(0, inset, inset, depth, end, end),
                class_2350.field_11039, class_2248.method_9541(16 - depth, inset, inset, 16, end, end),
                class_2350.field_11036, class_2248.method_9541(inset, 0, inset, end, depth, end),
                class_2350.field_11033, class_2248.method_9541(inset, 16 - depth, inset, end, 16, end)
        );
    }

    /**
     * Plain lookup in the six-entry table built once by the constructor.
     */
    public class_265 get(class_2350 facing) {
        return shapes.get(facing);
    }
}
