/** Stand-in for Minecraft's SimpleRandomFeatureConfig (class_3179): a list of placed features. */
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_3179 implements class_3037 {
    public static final Codec<class_3179> field_24910 = class_6885.codec(class_7924.field_41245).fieldOf("features")
            .xmap(class_3179::new, c -> c.field_13827).codec();

    public final class_6885<class_6796> field_13827;

    public class_3179(class_6885<class_6796> features) {
        this.field_13827 = features;
    }
}
