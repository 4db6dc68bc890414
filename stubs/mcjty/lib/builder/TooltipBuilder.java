/** Stand-in for McJtyLib's TooltipBuilder: the kinds of tooltip line a block can show. */
package mcjty.lib.builder;

import net.minecraft.class_2561;

public final class TooltipBuilder {
    private TooltipBuilder() {
    }

    /** A line with a fixed translation key. */
    public static InfoLine key(String key) {
        return block -> class_2561.method_43471(key);
    }

    /** The block's own header line, under its translation key plus ".header". */
    public static InfoLine header() {
        return block -> class_2561.method_43471(block.method_9539() + ".header");
    }
}
