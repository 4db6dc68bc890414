/** Stand-in for Minecraft's Feature (class_3031): a kind of world generation step with its config codec. */
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public abstract class class_3031<FC extends class_3037> {
    public static final class_3031<class_3124> field_13517 = class_2378.method_10230(class_7923.field_41144, class_2960.method_60654("ore"), new class_3122());

    private final MapCodec<class_2975<FC, class_3031<FC>>> codec;

    public class_3031(Codec<FC> configCodec) {
        this.codec = configCodec.fieldOf("config").xmap(config -> new class_2975<>(this, config), class_2975::comp_333);
    }

    public MapCodec<class_2975<FC, class_3031<FC>>> method_28627() {
        return codec;
    }

    public abstract boolean method_13151(class_5821<FC> context);

    public boolean method_40163(FC config, class_5281 world, class_2794 generator, class_5819 random, class_2338 origin) {
        // Unlike Minecraft, this stub skips the first check, which returns false when the origin
        // is not valid for setting a block.
        return method_13151(new class_5821<>(world, generator, random, origin, config));
    }
}
