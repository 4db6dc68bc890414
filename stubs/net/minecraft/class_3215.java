/** Stand-in for Minecraft's ServerChunkManager (class_3215): every chunk of the stand-in level counts as loaded. */
package net.minecraft;

public class class_3215 extends class_2802 {
    private final class_3218 world;
    public final class_3898 field_17254;

    public class_3215(class_3218 world) {
        this.world = world;
        this.field_17254 = new class_3898(world);
    }

    @Override
    public class_2818 method_21730(int x, int z) {
        return new class_2818(world, new class_1923(x, z));
    }
}
