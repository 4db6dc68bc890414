/** Stand-in for McJtyLib's IItemHandler: slots of item stacks that can be read. */
package mcjty.lib.container;

import net.minecraft.class_1799;

public interface IItemHandler {
    int getSlots();

    class_1799 getStackInSlot(int slot);
}
