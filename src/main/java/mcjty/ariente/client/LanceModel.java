/*
 * Wraps the energy lance's item model so that, while its holder can fire, the lance is drawn along
 * the aim direction at its computed muzzle in world space rather than at the usual hand pose.
 * Before entities render each frame, WorldFrame records the world-to-clip matrix, camera position
 * and partial tick, and marks the entity pass; applyTransform reads those values. The override
 * resolver builds a fresh LanceModel bound to the entity holding the stack, which is how
 * applyTransform knows whose aim to follow.
 */
package mcjty.ariente.client;

import com.mojang.blaze3d.systems.RenderSystem;

import javax.annotation.Nullable;

import mcjty.ariente.items.EnergyLanceItem;
import mcjty.ariente.items.LanceAim;
import mcjty.lib.client.BakedModelWrapper;
import mcjty.lib.client.ModelTools;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_806;
import net.minecraft.class_811;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class LanceModel extends BakedModelWrapper<class_1087> {
    /**
     * Null for the model installed at bake time, which therefore always falls back to the default
     * transform.
     */
    private final class_1309 holder;

    private LanceModel(class_1087 original, @Nullable class_1309 holder) {
        super(original);
        this.holder = holder;
    }

    /**
     * Only the energy_lance inventory model is replaced, and only if baking produced it.
     * WorldFrame hooks are registered here too because applyTransform depends on their values.
     */
    public static void register() {
        ModelTools.registerModelBakeEvent(bakedModels ->
                bakedModels.computeIfPresent(
                        new class_1091(class_2960.method_60655("ariente", "energy_lance"), "inventory"),
                        (location, model) -> new LanceModel(model, null)));
        WorldFrame.register();
    }

    @Override
    public class_806 method_4710() {
        // Overrides are resolved on the wrapped model first. The result, or the wrapped model
        // itself when that is null, is wrapped again with the rendering entity as holder.
        return new class_806() {
            @Override
            public class_1087 method_3495(class_1087 model, class_1799 stack, @Nullable class_638 level, @Nullable class_1309 entity, int seed) {
                class_1087 overridden = originalModel.method_4710().method_3495(originalModel, stack, level, entity, seed);
                return new LanceModel(overridden == null ? originalModel : overridden, entity);
            }
        };
    }

    /**
     * Places the lance along its aim direction in world space while it can fire,
     * either in first person for the local player or in third person hands during entity rendering.
     */
    @Override
    public class_1087 applyTransform(class_811 context, class_4587 poseStack, boolean leftHand) {
        // The default transform is kept unless a holder that can fire and a usable world-to-clip
        // matrix both exist. The context must also be first person for the local player, or a
        // third-person hand context during the entity pass.
        boolean firstPerson = context.method_29998() && holder == class_310.method_1551().field_1724;
        boolean thirdPerson = context == class_811.field_4320 || context == class_811.field_4323;
        if (holder == null || !EnergyLanceItem.canFire(holder) || WorldFrame.worldToClip == null
                || !(firstPerson || thirdPerson && WorldFrame.renderingEntities)) {
            return super.applyTransform(context, poseStack, leftHand);
        }

        float partialTick = WorldFrame.partialTick;
        class_243 eyePos = holder.method_5836(partialTick);
        class_243 aimDirection = holder.method_5828(partialTick);
        // Mobs aim at their current target
        if (holder instanceof class_1308 mob && mob.method_5968() != null) {
            // For mobs, aimDirection becomes the offset from holder to target instead of the view
            // vector.
            aimDirection = mob.method_5968().method_5836(partialTick).method_1020(eyePos);
        }

        // Body yaw is blended by partialTick between field_5982 and method_36454, the same frame
        // time used for eye position and aim.
        float bodyRotY = class_3532.method_17821(partialTick, holder.field_5982, holder.method_36454());
        var aim = LanceAim.calculate(holder, eyePos, aimDirection, bodyRotY);

        final float dirX = (float) aim.direction().field_1352; final float dirY = (float) aim.direction().field_1351; final float dirZ = (float) aim.direction().field_1350;
        final class_243 lookRight = LanceAim.rightVector(aim.direction(), bodyRotY);
        final float rightX = (float) lookRight.field_1352; final float rightY = (float) lookRight.field_1351; final float rightZ = (float) lookRight.field_1350;
        // Right, aim direction, and their cross product as top form the lance's three axes.
        final class_243 topVec = lookRight.method_1036(aim.direction());
        final float topX = (float) topVec.field_1352; final float topY = (float) topVec.field_1351; final float topZ = (float) topVec.field_1350;

        // First-person lances are drawn at three-quarter size and sit closer. With scalar 0.75,
        // the model origin is 1.125 direction lengths behind the muzzle, against 1.5 in third
        // person.
        final float scalar = context.method_29998() ? 0.75f : 1f;
        // Subtracting WorldFrame.camera puts the offset in the camera-relative coordinates that
        // worldToClip was captured in.
        var offsetVec = aim.muzzle().method_1020(aim.direction().method_1021(1.5 * scalar)).method_1020(WorldFrame.camera);
        final float x = (float) offsetVec.field_1352; final float y = (float) offsetVec.field_1351; final float z = (float) offsetVec.field_1350;

        // Columns hold right, direction and top, so the model's X, Y and Z axes map onto those
        // vectors and its Y axis points along the aim.
        Matrix4f drawMat = new Matrix4f().m00(rightX).m01(rightY).m02(rightZ).m10(dirX).m11(dirY).m12(dirZ).m20(topX).m21(topY).m22(topZ);
        Matrix4f camMat = new Matrix4f(RenderSystem.getProjectionMatrix()).mul(RenderSystem.getModelViewMatrix());
        // Inverting the current projection × model-view cancels what the renderer applies
        // afterwards. worldToClip then places the lance as if it were drawn in the world pass at
        // the offset, whatever context renders it.
        Matrix4f viewMat = camMat.invert().mul(WorldFrame.worldToClip).translate(x, y, z).mul(drawMat).scale(scalar);

        // The pose entry is overwritten, not multiplied, so any transform already pushed onto this
        // entry is discarded.
        poseStack.method_23760().method_23761().set(viewMat);
        // The normal matrix is the inverse transpose of the same matrix, so lighting follows the
        // new orientation.
        poseStack.method_23760().method_23762().set(new Matrix3f(viewMat).invert().transpose());

        return originalModel;
    }

    public static class WorldFrame {
        /**
         * Null when the last captured matrix was not finite, which disables world-space placement.
         */
        private static Matrix4f worldToClip;
        private static class_243 camera;
        private static float partialTick;
        /**
         * True only between BEFORE_ENTITIES and AFTER_ENTITIES of a frame whose matrix was finite.
         */
        private static boolean renderingEntities;

        public static void register() {
            WorldRenderEvents.BEFORE_ENTITIES.register(event -> {
                worldToClip = new Matrix4f(event.projectionMatrix()).mul(event.positionMatrix());
                // A non-finite matrix leaves camera and partialTick at the previous frame's
                // values, but the null matrix stops applyTransform from using them.
                if (!worldToClip.isFinite()) {
                    worldToClip = null;
                    renderingEntities = false;
                    return;
                }
                camera = event.camera().method_19326();
                partialTick = event.tickCounter().method_60637(false);
                renderingEntities = true;
            });
            WorldRenderEvents.AFTER_ENTITIES.register(event -> renderingEntities = false);
        }
    }
}
