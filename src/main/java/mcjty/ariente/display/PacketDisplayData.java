/*
 * Carries one fragment of a module's serialized snapshot from server to client, where the client
 * receiver takes it. Display position, layout version, module index and snapshot version identify
 * the snapshot, and offset and totalBytes place the bytes within it.
 */
package mcjty.ariente.display;

import mcjty.ariente.display.client.DisplayDataReceiver;
import mcjty.lib.network.PayloadContext;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record PacketDisplayData(class_2338 pos, long layoutVersion, int index, int snapshotVersion,
                                int totalBytes, int offset, byte[] data) implements class_8710 {
    public static final class_8710.class_9154<PacketDisplayData> TYPE = new class_8710.class_9154<>(
            class_2960.method_60655("ariente", "packet_display_data"));
    public static final class_9139<class_9129, PacketDisplayData> CODEC =
            class_9139.method_56438((t, b) -> t.toBytes(b), PacketDisplayData::new);

    /**
     * Also runs on decode, so a malformed fragment fails to deserialize. Offsets must sit on
     * fragment boundaries. Every fragment but the last holds FRAGMENT_BYTES bytes, and the last
     * holds the rest, totalBytes - offset.
     */
    public PacketDisplayData {
        if (index < 0 || index >= DisplayBaseTile.MAX_MODULES || snapshotVersion < 0
                || totalBytes < 1 || totalBytes > DisplayDataCodec.MAX_SNAPSHOT_BYTES
                || offset < 0 || offset % DisplayDataCodec.FRAGMENT_BYTES != 0
                || offset >= totalBytes
                || data.length != Math.min(DisplayDataCodec.FRAGMENT_BYTES, totalBytes - offset))
            throw new IllegalArgumentException("Invalid display snapshot fragment");
    }

    public PacketDisplayData(class_9129 b) {
        // Reads in the order toBytes writes: index is one unsigned byte and the array read is
        // capped at FRAGMENT_BYTES.
        this(b.method_10811(), b.readLong(), b.readUnsignedByte(), b.method_10816(), b.method_10816(), b.method_10816(),
                b.method_10803(DisplayDataCodec.FRAGMENT_BYTES));
    }

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    public void toBytes(class_9129 b) {
        b.method_10807(pos);
        b.method_52974(layoutVersion);
        b.method_52997(index);
        b.method_10804(snapshotVersion);
        b.method_10804(totalBytes);
        b.method_10804(offset);
        b.method_10813(data);
    }

    public void handle(PayloadContext ctx) {
        ctx.enqueueWork(() -> DisplayDataReceiver.receive(this));
    }
}
