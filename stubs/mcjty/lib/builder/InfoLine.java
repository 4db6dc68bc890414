/** Stand-in for McJtyLib's InfoLine: lines of a block's or an item's tooltip. */
package mcjty.lib.builder;

import java.util.stream.Stream;

import net.minecraft.class_1799;
import net.minecraft.class_2561;

@FunctionalInterface
public interface InfoLine {
    /** The lines for the stack, prefix being the block's or item's translation key. */
    Stream<class_2561> lines(String prefix, class_1799 stack);
}
