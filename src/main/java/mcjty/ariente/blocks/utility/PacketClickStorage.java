/*
 * Carries a block position and an index as a network payload and, when handled, passes them with
 * the sending player to BlockInventoryInteraction.extract. CODEC pairs toBytes with the buffer
 * constructor, so both must keep the same order: x, y, z, then index, each written as an int.
 */
package mcjty.ariente.blocks.utility;

import mcjty.lib.network.PayloadContext;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class PacketClickStorage implements class_8710 {
    public static final class_8710.class_9154<PacketClickStorage> TYPE = new class_8710.class_9154<>(class_2960.method_60655("ariente", "packet_click_storage"));

    /**
     * Encoding goes through toBytes and decoding through the buffer constructor, so changing one
     * without the other breaks the wire format.
     */
    public static final class_9139<class_9129, PacketClickStorage> CODEC = class_9139.method_56438(PacketClickStorage::toBytes, PacketClickStorage::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    private class_2338 pos;
    private int index;

    public void toBytes(class_9129 buf) {
        buf.method_53002(pos.method_10263());
        buf.method_53002(pos.method_10264());
        buf.method_53002(pos.method_10260());
        buf.method_53002(index);
    }

    public PacketClickStorage() {}

    public PacketClickStorage(class_9129 buf) {
        pos = new class_2338(buf.readInt(), buf.readInt(), buf.readInt());
        index = buf.readInt();
    }

    public PacketClickStorage(class_2338 pos, int index) {
        this.pos = pos;
        this.index = index;
    }

    /**
     * Extraction runs inside the work queued on ctx rather than directly in this method, and a
     * null player means nothing is extracted.
     */
    public void handle(PayloadContext ctx) {
        ctx.enqueueWork(() -> {
            class_1657 player = (class_3222) ctx.player();
            if (player != null) {
                BlockInventoryInteraction.extract(player, pos, index);
            }
        });
    }
}
