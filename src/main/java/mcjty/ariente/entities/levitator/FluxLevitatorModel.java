/*
 * Builds the levitator mesh once, in the constructor, as a single "platform" part of three boxes
 * on a 64 by 32 texture. Rendering draws that whole part with the caller's matrices, light,
 * overlay and colour.
 */
package mcjty.ariente.entities.levitator;

import net.minecraft.class_1297;
import net.minecraft.class_3879;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_630;

/** The levitator's model, for the entities of kind T that look like one: a flat platform over the beam, a skid on each side. */
public class FluxLevitatorModel<T extends class_1297> extends class_3879 {

    private final class_630 root;

    public FluxLevitatorModel() {
        class_5609 mesh = new class_5609();
        // The deck is 16 by 2 by 16 and spans y -2 to 0, with its texture at 0,0. Two skids, each
        // 16 by 3 by 1, hang below it at z -3 and z 2, with textures at 0,18 and 0,22.
        mesh.method_32111().method_32117("platform", class_5606.method_32108().method_32101(0, 0).method_32098(-8.0F, -2.0F, -8.0F, 16.0F, 2.0F, 16.0F, new class_5605(0.0F))
                .method_32101(0, 18).method_32098(-8.0F, 0.0F, -3.0F, 16.0F, 3.0F, 1.0F, new class_5605(0.0F))
                .method_32101(0, 22).method_32098(-8.0F, 0.0F, 2.0F, 16.0F, 3.0F, 1.0F, new class_5605(0.0F)), class_5603.field_27701);
        // Only the baked "platform" child is kept, and drawing it also draws the three boxes it
        // holds.
        root = class_5607.method_32110(mesh, 64, 32).method_32109().method_32086("platform");
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        root.method_22699(matrices, vertices, light, overlay, color);
    }
}
