/*
 * Draws the two slots of a smelter tile on its front face. The pose is moved to the block centre,
 * turned towards the front direction and pushed out near the face. A highlight quad then goes over
 * the slot the player's hit result points at, followed by each non-empty slot's stack as a
 * flattened item with its amount. register binds this renderer to the smelter tile type.
 */
package mcjty.ariente.blocks.utility;

import mcjty.ariente.client.ArienteRenderType;
import mcjty.ariente.setup.Registration;

import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3965;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_5616;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_918;

import org.joml.Matrix4f;

public class SmelterRenderer implements class_827<SmelterTile> {

    public SmelterRenderer(class_5614.class_5615 context) {
    }

    @Override
    public void method_3569(SmelterTile tile, float partialTicks, class_4587 matrixStack, class_4597 buffer, int combinedLight, int combinedOverlay) {
        matrixStack.method_22903();
        matrixStack.method_22904(0.5, 0.5, 0.5);
        class_2350 direction = Registration.SMELTER.get().getFrontDirection(tile.method_11010());
        // field_11035 needs no turn, field_11039 and field_11034 turn by -90 and 90, and any other
        // direction by 180.
        matrixStack.method_22907(class_7833.field_40716.rotationDegrees(switch (direction) {
            case field_11035 -> 0;
            case field_11039 -> -90;
            case field_11034 -> 90;
            default -> 180;
        }));
        // After rotation, 0.385 along z puts drawing 0.115 short of the face plane at 0.5.
        matrixStack.method_22904(0, 0, 0.385);

        renderSlotHighlight(tile, matrixStack, buffer);

        class_918 itemRenderer = class_310.method_1551().method_1480();
        class_4597 itemBuffer = type -> buffer.getBuffer(ArienteRenderType.displayItem(type));
        for (int i = 0; i < 2; i++) {
            class_1799 item = tile.getStack(i);
            if (!item.method_7960()) {
                matrixStack.method_22903();
                // Slot 0 sits left of centre and slot 1 right, each 0.265625 off, the same centres
                // the highlight uses.
                matrixStack.method_22904(i == 0 ? -0.265625 : 0.265625, 0, 0);
                matrixStack.method_22903();
                // The inner push keeps this scale, whose near-zero depth flattens the item, from
                // applying to the count text.
                matrixStack.method_22905(0.22f, 0.22f, 0.0001f);
                itemRenderer.method_23179(item, class_811.field_4317, false, matrixStack, itemBuffer, 0xf000f0, class_4608.field_21444,
                        itemRenderer.method_4019(item, tile.method_10997(), null, 1));
                matrixStack.method_22909();
                if (item.method_7947() > 1) {
                    class_327 fontrenderer = class_310.method_1551().field_1772;
                    String s = Integer.toString(item.method_7947());
                    // The count is drawn only above 1, offset towards the slot's lower right,
                    // scaled down with y negated, and drawn at x = -width so its right edge ends
                    // at the offset.
                    matrixStack.method_22904(0.125, -0.065, 0.005);
                    matrixStack.method_22905(0.005f, -0.005f, 0.005f);
                    fontrenderer.method_27521(s, -fontrenderer.method_1727(s), 0, 0xffffff, true, matrixStack.method_23760().method_23761(), buffer, class_327.class_6415.field_33993, 0, 0xf000f0);
                }
                matrixStack.method_22909();
            }
        }
        matrixStack.method_22909();
    }

    // Draws a translucent quad over the slot the player is currently looking at
    private void renderSlotHighlight(SmelterTile tile, class_4587 matrixStack, class_4597 buffer) {
        if (!(class_310.method_1551().field_1765 instanceof class_3965 hit)) {
            return;
        }
        // getSlot maps the hit to a slot index; a negative result means no slot, and nothing is
        // drawn.
        int slot = tile.getSlot(hit);
        if (slot < 0) {
            return;
        }

        // The quad is 0.25 wide around the slot centre, e.g. slot 1 spans 0.140625 to 0.390625, at
        // z -0.004, slightly inward of the items at z 0.
        float center = slot == 0 ? -0.265625f : 0.265625f;
        float half = 0.125f;
        int color = 0x55666666;
        Matrix4f pose = matrixStack.method_23760().method_23761();
        class_4588 vc = buffer.getBuffer(class_1921.method_51784());
        vc.method_22918(pose, center - half, -half, -0.004f).method_39415(color);
        vc.method_22918(pose, center + half, -half, -0.004f).method_39415(color);
        vc.method_22918(pose, center + half, half, -0.004f).method_39415(color);
        vc.method_22918(pose, center - half, half, -0.004f).method_39415(color);
    }

    public static void register() {
        class_5616.method_32144(Registration.SMELTER_TILE.get(), SmelterRenderer::new);
    }
}
