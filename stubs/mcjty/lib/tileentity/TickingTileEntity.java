/** Stand-in for McJtyLib's TickingTileEntity: a block entity that BaseBlock ticks on each side. */
package mcjty.lib.tileentity;

import net.minecraft.class_2338;
import net.minecraft.class_2591;
import net.minecraft.class_2680;

public class TickingTileEntity extends GenericTileEntity {
    public TickingTileEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    public void tickServer() {
    }

    public void tickClient() {
    }
}
