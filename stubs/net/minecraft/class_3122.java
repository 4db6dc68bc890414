/** Stand-in for Minecraft's OreFeature (class_3122): puts the ore state of the first matching target at the origin. */
package net.minecraft;

public class class_3122 extends class_3031<class_3124> {
    public class_3122() {
        super(class_3124.field_24896);
    }

    @Override
    public boolean method_13151(class_5821<class_3124> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_2680 existing = world.method_8320(origin);
        for (class_3124.class_5876 target : context.method_33656().field_29063) {
            if (target.field_29067.method_16768(existing, context.method_33654())) {
                return world.method_8652(origin, target.field_29068, 2);
            }
        }
        return false;
    }
}
