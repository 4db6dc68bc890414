/** Stand-in for McJtyLib's GenericTileEntity: a block entity that handles loading, use, replacement and client sync. */
package mcjty.lib.tileentity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_7225;

public class GenericTileEntity extends class_2586 {
    public GenericTileEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    /** Marks the save dirty and sends the update tag to the clients. */
    public void markDirtyClient() {
        method_5431();
        if (field_11863 != null) {
            class_2680 state = method_11010();
            field_11863.method_8413(field_11867, state, state, 3);
        }
    }

    /** Marks the save dirty without a client update. */
    public void markDirtyQuick() {
        method_5431();
    }

    /** Called once the block entity is in its level, placed there or loaded with its chunk. */
    public void onLoad() {
    }

    @Override
    public void method_31662(class_1937 world) {
        super.method_31662(world);
        onLoad();
    }

    /** Called after a player or mob placed the block, with the stack it was placed from. */
    public void onBlockPlacedBy(class_1937 level, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
    }

    /** The box outside which the block entity's renderer is culled. */
    public class_238 getRenderBoundingBox() {
        return new class_238(field_11867);
    }

    public class_1269 onBlockActivated(class_2680 state, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** Called on the old block entity when its block is replaced by another state. */
    public void onReplaced(class_1937 level, class_2338 pos, class_2680 state, class_2680 replacement) {
    }

    public void saveClientDataToNBT(class_2487 tag, class_7225.class_7874 provider) {
    }

    public void loadClientDataFromNBT(class_2487 tag, class_7225.class_7874 provider) {
    }

    /** The whole save plus the client data, so the client copy knows what the server knows. */
    @Override
    public class_2487 method_16887(class_7225.class_7874 provider) {
        class_2487 tag = method_38244(provider);
        saveClientDataToNBT(tag, provider);
        return tag;
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11014(tag, provider);
        if (field_11863 != null && field_11863.field_9236) {
            loadClientDataFromNBT(tag, provider);
        }
    }
}
