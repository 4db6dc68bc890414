/*
 * Draws the flux elevator with the levitator model and texture. Position is interpolated between
 * the previous and current tick. When the entity reports a track position, yaw and pitch come from
 * the direction between points 0.3 behind and ahead; otherwise the passed yaw and the interpolated
 * pitch are kept.
 */
package mcjty.ariente.entities.fluxelevator;

import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

public class FluxElevatorRender extends class_897<FluxElevatorEntity> {

    private static final class_2960 TEXTURE = class_2960.method_60654("ariente:textures/entity/flux_levitator.png");
    private final FluxElevatorModel model = new FluxElevatorModel();

    public FluxElevatorRender(class_5617.class_5618 renderManagerIn) {
        super(renderManagerIn);
        this.field_4673 = 0.5F;
    }

    @Override
    public void method_3936(FluxElevatorEntity entity, float entityYaw, float partialTicks, class_4587 matrixStack, class_4597 buffer, int packedLightIn) {
        matrixStack.method_22903();
        // Linear interpolation: for example, previous x 10, current x 12 and partialTicks 0.25
        // give 10.5.
        double x = entity.field_6038 + (entity.method_23317() - entity.field_6038) * partialTicks;
        double y = entity.field_5971 + (entity.method_23318() - entity.field_5971) * partialTicks;
        double z = entity.field_5989 + (entity.method_23321() - entity.field_5989) * partialTicks;
        class_243 pos = entity.getPos(x, y, z);

        float pitch = entity.field_6004 + (entity.method_36455() - entity.field_6004) * partialTicks;
        // A null track position skips the direction step and keeps the default angles.
        if (pos != null) {
            class_243 posBehind = entity.getPosOffset(x, y, z, 0.3);
            class_243 posAhead = entity.getPosOffset(x, y, z, -0.3);
            // At a track end, a missing offset point falls back to the centre, so only the half
            // that exists sets the direction.
            if (posBehind == null) {
                posBehind = pos;
            }
            if (posAhead == null) {
                posAhead = pos;
            }

            class_243 diff = posAhead.method_1031(-posBehind.field_1352, -posBehind.field_1351, -posBehind.field_1350);
            // Skips normalizing a zero vector when ahead and behind coincide, which leaves the
            // angles unchanged.
            if (diff.method_1033() != 0.0D) {
                diff = diff.method_1029();
                // For example, a diff of (x 0, z 1) gives atan2(1, 0), which is 90 degrees.
                entityYaw = (float) (Math.atan2(diff.field_1350, diff.field_1352) * 180.0D / Math.PI);
                // For example, a normalized y of 0.5 gives atan(0.5) ≈ 0.464, times 73 ≈ 33.8.
                pitch = (float) (Math.atan(diff.field_1351) * 73.0D);
            }
        }

        matrixStack.method_22904(0D, 0.375D, 0D); // Move up
        matrixStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F - entityYaw));
        matrixStack.method_22907(class_7833.field_40718.rotationDegrees(-pitch));

        float ticksSinceLastDamage = 0.0F - partialTicks;
        float damage = entity.getDamage() - partialTicks;
        if (damage < 0.0F) {
            damage = 0.0F;
        }
        if (ticksSinceLastDamage > 0.0F) {
            matrixStack.method_22907(class_7833.field_40714.rotationDegrees(class_3532.method_15374(ticksSinceLastDamage) * ticksSinceLastDamage * damage / 10.0F * 0.0F));
        }

        // Negating both X and Y equals a 180-degree turn about Z.
        matrixStack.method_22905(-1.0F, -1.0F, 1.0F);
        class_4588 vertices = buffer.getBuffer(this.model.method_23500(TEXTURE));
        this.model.method_2828(matrixStack, vertices, packedLightIn, class_4608.field_21444, 0xffffffff);

        // Pops the pose pushed at the start, so the caller's matrix stack is left as it was.
        matrixStack.method_22909();
    }


    @Override
    public class_2960 method_3931(FluxElevatorEntity entity) {
        return TEXTURE;
    }


    /**
     * Renderer provider that builds a new FluxElevatorRender from each context it receives.
     */
    public static class Factory implements class_5617<FluxElevatorEntity> {

        @Override
        public class_897<FluxElevatorEntity> create(class_5617.class_5618 manager) {
            return new FluxElevatorRender(manager);
        }
    }
}
