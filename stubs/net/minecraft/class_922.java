/** Stand-in for Minecraft's LivingEntityRenderer (class_922): draws a living entity's model upright, turned by its body's yaw. */
package net.minecraft;

public abstract class class_922<T extends class_1309, M extends class_3879> extends class_897<T> {
    protected M field_4737;

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        field_4737 = model;
        field_4673 = shadowRadius;
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /** As the game sets the model up: turned by the body's yaw between the ticks, flipped into model space, drawn in its texture's layer. */
    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - class_3532.method_17821(tickDelta, entity.field_6220, entity.field_6283)));
        matrices.method_22905(-1.0F, -1.0F, 1.0F);
        matrices.method_46416(0.0F, -1.501F, 0.0F);
        field_4737.method_2828(matrices, vertexConsumers.getBuffer(field_4737.method_23500(method_3931(entity))), light, class_4608.field_21444, -1);
        matrices.method_22909();
    }
}
