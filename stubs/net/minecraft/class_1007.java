/** Stand-in for Minecraft's PlayerEntityRenderer (class_1007): a player as the humanoid model in the default skin. */
package net.minecraft;

public class class_1007 extends class_922<class_1657, class_572<class_1657>> {
    private static final class_2960 SKIN = class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png");

    public class_1007(class_5617.class_5618 context) {
        super(context, new class_572<>(class_5607.method_32110(class_572.method_32011(new class_5605(0.0F), 0.0F), 64, 64).method_32109()), 0.5F);
    }

    @Override
    public class_2960 method_3931(class_1657 player) {
        return SKIN;
    }
}
