/*
 * Builds and caches the armor model for the power suit, with one model per equipment slot. forSlot
 * creates each model from createLayer on first request and reuses it afterwards. Every layer
 * declares the same seven parts with empty builders, and the slot then adds its own cuboids as
 * children of those parts, so each slot's model carries geometry only for its own piece. All
 * cuboids share one 64×128 texture sheet, with each piece in its own vertical band.
 */
package mcjty.ariente.items.armor;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_572;
import net.minecraft.class_630;

public class PowerSuitModel extends class_572<class_1309> {
    /**
     * One cached model per slot; a slot that is not handled makes createLayer throw, and then no
     * entry is stored.
     */
    private static final Map<class_1304, PowerSuitModel> MODELS = new EnumMap<>(class_1304.class);
    /**
     * Every cuboid grows by 0.01 on each side.
     */
    private static final class_5605 INFLATION = new class_5605(0.01F);

    public PowerSuitModel(class_630 root) {
        super(root);
    }

    public static PowerSuitModel forSlot(class_1304 slot) {
        return MODELS.computeIfAbsent(slot, key -> new PowerSuitModel(createLayer(key).method_32109()));
    }

    public static class_5607 createLayer(class_1304 slot) {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        // All seven parts start empty at the origin except the limbs, which are pivoted to their
        // positions: arms at x ±5, y 2 and legs at x ±1.9, y 12.
        class_5610 head = root.method_32117("head", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("hat", class_5606.method_32108(), class_5603.field_27701);
        class_5610 body = root.method_32117("body", class_5606.method_32108(), class_5603.field_27701);
        class_5610 leftArm = root.method_32117("left_arm", class_5606.method_32108(), class_5603.method_32090(5.0F, 2.0F, 0.0F));
        class_5610 rightArm = root.method_32117("right_arm", class_5606.method_32108(), class_5603.method_32090(-5.0F, 2.0F, 0.0F));
        class_5610 leftLeg = root.method_32117("left_leg", class_5606.method_32108(), class_5603.method_32090(1.9F, 12.0F, 0.0F));
        class_5610 rightLeg = root.method_32117("right_leg", class_5606.method_32108(), class_5603.method_32090(-1.9F, 12.0F, 0.0F));

        switch (slot) {
            case field_6169 -> {
                // The mask spans x and z from -4.5 to 4.5, so with the inflation it sits just
                // outside an 8-wide head.
                head.method_32117("mask", class_5606.method_32108().method_32101(0, 0).method_32098(-4.5F, -9.0F, -4.5F, 9.0F, 13.0F, 9.0F, INFLATION), class_5603.field_27701);
                // The respirator is tilted 0.5236 radians, 30 degrees, about the x axis and takes
                // its texture from u 36, v 0.
                class_5610 respirator = head.method_32117("respirator", class_5606.method_32108().method_32101(36, 0).method_32098(-2.5F, -5.0F, -5.5F, 5.0F, 4.0F, 4.0F, INFLATION), class_5603.method_32092(0.5235988F, 0.0F, 0.0F));
                // The side pieces turn ±0.7854 radians, 45 degrees, about y in opposite directions
                // and share the texture at 36, 8; only the left one calls method_32096.
                respirator.method_32117("left", class_5606.method_32108().method_32096().method_32101(36, 8).method_32098(0.0F, 0.0F, -2.5F, 3.0F, 3.0F, 3.0F, INFLATION), class_5603.method_32091(0.5F, -4.0F, -5.5F, 0.0F, -0.7853982F, 0.0F));
                respirator.method_32117("right", class_5606.method_32108().method_32101(36, 8).method_32098(-3.0F, 0.0F, -2.5F, 3.0F, 3.0F, 3.0F, INFLATION), class_5603.method_32091(-0.5F, -4.0F, -5.5F, 0.0F, 0.7853982F, 0.0F));
            }
            case field_6174 -> {
                // The chest covers body y 0 to 9, and the leggings belt begins at y 9, so the two
                // pieces meet without overlapping.
                body.method_32117("chest", class_5606.method_32108().method_32101(0, 22).method_32098(-4.5F, 0.0F, -3.0F, 9.0F, 9.0F, 6.0F, INFLATION), class_5603.field_27701);
                // Each sleeve holds two cuboids from adjacent texture regions at v 37, an upper
                // block of 5×8×6 and a lower 5×5×5 block starting at y 5.5.
                leftArm.method_32117("sleeve", class_5606.method_32108().method_32096().method_32101(0, 37).method_32098(-1.5F, -2.5F, -2.9F, 5.0F, 8.0F, 6.0F, INFLATION).method_32101(22, 37).method_32098(-1.5F, 5.5F, -2.5F, 5.0F, 5.0F, 5.0F, INFLATION), class_5603.field_27701);
                rightArm.method_32117("sleeve", class_5606.method_32108().method_32101(0, 37).method_32098(-3.5F, -2.5F, -3.0F, 5.0F, 8.0F, 6.0F, INFLATION).method_32101(22, 37).method_32098(-3.5F, 5.5F, -2.5F, 5.0F, 5.0F, 5.0F, INFLATION), class_5603.field_27701);
            }
            case field_6172 -> {
                body.method_32117("belt", class_5606.method_32108().method_32101(0, 52).method_32098(-4.5F, 9.0F, -3.0F, 9.0F, 5.0F, 6.0F, INFLATION), class_5603.field_27701);
                // The leg plates run from y -3 to 6 and the boots from y 6 to 12, so the leggings
                // and boots layers join at y 6.
                leftLeg.method_32117("plate", class_5606.method_32108().method_32101(0, 63).method_32098(-2.0F, -3.0F, -2.55F, 5.0F, 9.0F, 5.0F, INFLATION), class_5603.field_27701);
                rightLeg.method_32117("plate", class_5606.method_32108().method_32101(0, 63).method_32098(-3.0F, -3.0F, -2.55F, 5.0F, 9.0F, 5.0F, INFLATION), class_5603.field_27701);
            }
            case field_6166 -> {
                leftLeg.method_32117("boot", class_5606.method_32108().method_32101(0, 77).method_32098(-2.0F, 6.0F, -2.5F, 5.0F, 6.0F, 5.0F, INFLATION), class_5603.field_27701);
                // The right boot is offset to x -2.95, where the left starts at -2.0, so each
                // 5-wide boot sits around its own leg.
                rightLeg.method_32117("boot", class_5606.method_32108().method_32101(0, 77).method_32098(-2.95F, 6.0F, -2.5F, 5.0F, 6.0F, 5.0F, INFLATION), class_5603.field_27701);
            }
            // Slots outside the four armor slots have no geometry and throw.
            default -> throw new IllegalArgumentException("Not an armor slot: " + slot);
        }
        // The sheet size must match the texture the renderer binds, or UV offsets such as v 77 for
        // the boots land on the wrong pixels.
        return class_5607.method_32110(mesh, 64, 128);
    }
}
