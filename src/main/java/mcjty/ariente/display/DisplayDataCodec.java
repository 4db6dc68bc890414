/*
 * Converts a display snapshot compound to a byte array and back through a packet buffer. The
 * encoded size is capped at MAX_SNAPSHOT_BYTES, and decoded NBT is limited by NBT_QUOTA.
 */
package mcjty.ariente.display;

import io.netty.buffer.Unpooled;

import net.minecraft.class_2487;
import net.minecraft.class_2505;
import net.minecraft.class_2540;

public class DisplayDataCodec {

    /**
     * 32 KiB, so a snapshot at the 2 MiB limit is 64 of these.
     */
    public static final int FRAGMENT_BYTES = 32 * 1024;
    public static final int MAX_SNAPSHOT_BYTES = 2 * 1024 * 1024;

    public static final int NBT_QUOTA = 8 * 1024 * 1024;

    public static byte[] encode(class_2487 snapshot) {
        // The buffer's maximum capacity is MAX_SNAPSHOT_BYTES, so a larger snapshot cannot be
        // written.
        class_2540 buffer = new class_2540(Unpooled.buffer(1024, MAX_SNAPSHOT_BYTES));
        try {
            buffer.method_10794(snapshot);
            byte[] bytes = new byte[buffer.readableBytes()];
            buffer.method_52979(bytes);
            return bytes;
        } finally {
            buffer.release();
        }
    }

    public static class_2487 decode(byte[] bytes) {
        // Empty or oversized input is rejected before any parsing.
        if (bytes.length < 1 || bytes.length > MAX_SNAPSHOT_BYTES) {
            throw new IllegalArgumentException("Invalid display snapshot size");
        }
        class_2540 buffer = new class_2540(Unpooled.wrappedBuffer(bytes));
        try {
            class_2487 result = (class_2487) buffer.method_30616(class_2505.method_53899(NBT_QUOTA));
            // Trailing bytes after the compound count as invalid, as does a null result.
            if (result == null || buffer.isReadable()) {
                throw new IllegalArgumentException("Invalid display snapshot data");
            }
            return result;
        } finally {
            buffer.release();
        }
    }
}
