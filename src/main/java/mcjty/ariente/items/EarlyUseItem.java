package mcjty.ariente.items;

import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1838;

/**
 * An item that acts on a block before the block's own use does; any result but PASS ends the
 * click there. Ariente hooks it into Fabric's use-block callback.
 */
public interface EarlyUseItem {

    class_1269 onItemUseFirst(class_1799 stack, class_1838 context);
}
