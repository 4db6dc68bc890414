package mcjty.ariente.entities.levitator;

import java.util.Objects;

import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

/** Draws a levitator: its model turned along the beam it rides. */
public class FluxLevitatorRender extends class_897<FluxLevitatorEntity> {

    private static final class_2960 TEXTURE = class_2960.method_60654("ariente:textures/entity/flux_levitator.png");
    private final FluxLevitatorModel<FluxLevitatorEntity> model = new FluxLevitatorModel<>();

    public FluxLevitatorRender(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0.5F;
    }

    @Override
    public void method_3936(FluxLevitatorEntity entity, float entityYaw, float partialTicks, class_4587 matrixStack, class_4597 buffer, int packedLightIn) {
        // Turned along the beam under it, as the elevator's renderer finds the beam's way: from a point behind to one ahead.
        class_243 pos = entity.method_30950(partialTicks);
        class_243 behind = Objects.requireNonNullElse(entity.getPosOffset(pos.field_1352, pos.field_1351, pos.field_1350, 0.3), pos);
        class_243 ahead = Objects.requireNonNullElse(entity.getPosOffset(pos.field_1352, pos.field_1351, pos.field_1350, -0.3), pos);
        if (ahead.method_1025(behind) > 0) {
            entityYaw = (float) Math.toDegrees(Math.atan2(ahead.field_1350 - behind.field_1350, ahead.field_1352 - behind.field_1352));
        }
        matrixStack.method_22903();
        matrixStack.method_22904(0D, 0.375D, 0D);
        matrixStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F - entityYaw));
        // Model space has y down, as the elevator's renderer draws the same model.
        matrixStack.method_22905(-1.0F, -1.0F, 1.0F);
        model.method_2828(matrixStack, buffer.getBuffer(model.method_23500(TEXTURE)), packedLightIn, class_4608.field_21444, 0xffffffff);
        matrixStack.method_22909();
    }

    @Override
    public class_2960 method_3931(FluxLevitatorEntity entity) {
        return TEXTURE;
    }
}
