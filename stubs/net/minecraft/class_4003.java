/** Stand-in for Minecraft's SpriteBillboardParticle (class_4003): a billboard particle with a sprite. */
package net.minecraft;

public abstract class class_4003 extends class_3940 {
    protected class_1058 field_17886;

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    protected void method_18140(class_4002 provider) {
        field_17886 = provider.method_18138(field_3851.field_9229);
    }
}
