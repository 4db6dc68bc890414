/*
 * Carries a batch of slot changes for a storage cube view, with the inventory size, a revision and
 * a reply flag, and hands it to StorageCubeClient.receive on the work queue. toBytes writes the
 * header and then a counted list of slot and stack pairs; the buffer constructor reads them back
 * in the same order through readEntries.
 */
package mcjty.ariente.blocks.storagecube;

import java.util.ArrayList;
import java.util.List;

import mcjty.ariente.blocks.storagecube.client.StorageCubeClient;
import mcjty.lib.network.PayloadContext;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record PacketStorageCubeData(class_2338 pos,
                                    int entityId,
                                    int size,
                                    long revision,
                                    boolean reply,
                                    List<Entry> changes) implements class_8710 {

    public record Entry(int slot, class_1799 stack) {}

    public static final class_8710.class_9154<PacketStorageCubeData> TYPE = new class_8710.class_9154<>(class_2960.method_60655("ariente", "packet_storage_cube_data"));

    public static final class_9139<class_9129, PacketStorageCubeData> CODEC = class_9139.method_56438(
            (pkt, buf) -> pkt.toBytes(buf),
            PacketStorageCubeData::new);

    public PacketStorageCubeData(class_9129 buf) {
        this(buf.method_10811(),
                buf.method_10816(),
                buf.method_10816(),
                buf.method_10792(),
                buf.readBoolean(),
                readEntries(buf));
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    private static List<Entry> readEntries(class_9129 buf) {
        int entries = buf.method_10816();
        // A negative count or more than 156 entries (6 * 26) is rejected before the list is
        // allocated, so a bad count cannot size it.
        if (entries < 0 || entries > 6 * 26) {
            throw new IllegalArgumentException("Invalid storage update size");
        }
        List<Entry> changes = new ArrayList<>(entries);
        for (int i = 0; i < entries; i++) {
            // The slot number is read before its stack, matching toBytes.
            changes.add(new Entry(buf.method_10816(), class_1799.field_49268.decode(buf)));
        }
        return changes;
    }

    public void toBytes(class_9129 buf) {
        buf.method_10807(pos);
        buf.method_10804(entityId);
        buf.method_10804(size);
        buf.method_10791(revision);
        buf.method_52964(reply);
        // This count is what readEntries checks against its limit, so a list longer than 156
        // cannot be read back.
        buf.method_10804(changes.size());
        for (Entry entry : changes) {
            buf.method_10804(entry.slot());
            class_1799.field_49268.encode(buf, entry.stack());
        }
    }

    public void handle(PayloadContext context) {
        context.enqueueWork(() -> StorageCubeClient.receive(this));
    }
}
