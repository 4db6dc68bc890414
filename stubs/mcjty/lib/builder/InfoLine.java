/** Stand-in for McJtyLib's InfoLine: one line of a block item's tooltip. */
package mcjty.lib.builder;

import net.minecraft.class_2248;
import net.minecraft.class_2561;

@FunctionalInterface
public interface InfoLine {
    class_2561 text(class_2248 block);
}
