package mcjty.ariente.display;

/**
 * One module reading being put back together on the client from its PacketDisplayData chunks.
 * It is fixed to the version and total size of the chunk that opened it.
 */
public class DisplayDataAssembly {

    /**
     * The sender sends a few chunks per player and tick, so even the largest reading arrives within
     * seconds; a body still incomplete after this many ticks lost a chunk and is dropped.
     */
    private static final long LIFETIME = 200;

    private final int version;
    private final byte[] data;
    private final boolean[] received;
    private final long started;
    private int missing;

    public DisplayDataAssembly(PacketDisplayData first, long gameTime) {
        version = first.snapshotVersion();
        data = new byte[first.totalBytes()];
        // Chunks are FRAGMENT_BYTES apart, the last one shorter.
        received = new boolean[(data.length + DisplayDataCodec.FRAGMENT_BYTES - 1) / DisplayDataCodec.FRAGMENT_BYTES];
        missing = received.length;
        started = gameTime;
    }

    public int version() {
        return version;
    }

    /** The bytes this body holds staged, counted against the receiver's budget. */
    public int size() {
        return data.length;
    }

    /** Takes one chunk; returns the whole body once the last missing chunk is in, else null. */
    public byte[] accept(PacketDisplayData packet) {
        if (packet.snapshotVersion() != version || packet.totalBytes() != data.length) {
            return null;
        }
        int chunk = packet.offset() / DisplayDataCodec.FRAGMENT_BYTES;
        // A chunk sent twice (a resend after a request) fills its place once.
        if (!received[chunk]) {
            received[chunk] = true;
            missing--;
            System.arraycopy(packet.data(), 0, data, packet.offset(), packet.data().length);
            if (missing == 0) {
                return data;
            }
        }
        return null;
    }

    public boolean expired(long now) {
        return now - started > LIFETIME;
    }
}
