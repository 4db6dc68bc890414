/** Stand-in for Minecraft's PacketByteBuf (class_2540): a byte buffer with Minecraft's value encodings. */
package net.minecraft;

import java.nio.ByteOrder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.SwappedByteBuf;

/*
 * Netty's public SwappedByteBuf is the one ready-made delegating buffer: wrapping a little-endian
 * view swaps back to the parent's big-endian order, so every ByteBuf call reaches the parent.
 */
@SuppressWarnings("deprecation")
public class class_2540 extends SwappedByteBuf {
    public class_2540(ByteBuf parent) {
        super(parent.order(ByteOrder.LITTLE_ENDIAN));
    }

    public class_2540 method_10804(int value) {
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) {
                throw new RuntimeException("VarInt too big");
            }
        } while ((b & 128) != 0);
        return value;
    }

    public class_2540 method_10791(long value) {
        while ((value & -128L) != 0L) {
            writeByte((int) (value & 127L) | 128);
            value >>>= 7;
        }
        writeByte((int) value);
        return this;
    }

    public long method_10792() {
        long value = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (long) (b & 127) << shift;
            shift += 7;
            if (shift > 70) {
                throw new RuntimeException("VarLong too big");
            }
        } while ((b & 128) != 0);
        return value;
    }

    public class_2540 method_52964(boolean value) {
        writeBoolean(value);
        return this;
    }

    public class_2540 method_52997(int value) {
        writeByte(value);
        return this;
    }

    public class_2540 method_53002(int value) {
        writeInt(value);
        return this;
    }

    public class_2540 method_52974(long value) {
        writeLong(value);
        return this;
    }

    public class_2540 method_52941(float value) {
        writeFloat(value);
        return this;
    }

    /** Reads as many bytes as the array holds. */
    public class_2540 method_52979(byte[] value) {
        readBytes(value);
        return this;
    }

    public class_2540 method_10813(byte[] value) {
        method_10804(value.length);
        writeBytes(value);
        return this;
    }

    public byte[] method_10803(int maxSize) {
        int size = method_10816();
        if (size > maxSize) {
            throw new RuntimeException("ByteArray with size " + size + " is bigger than allowed " + maxSize);
        }
        byte[] bytes = new byte[size];
        readBytes(bytes);
        return bytes;
    }

    /**
     * Any length is written here, unlike Minecraft, which throws when the string exceeds 32767
     * characters or its encoded bytes exceed three times that.
     */
    public class_2540 method_10814(String value) {
        return method_10813(value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * Only the byte count is bounded here; Minecraft also rejects a decoded string longer than
     * 32767 characters.
     */
    public String method_19772() {
        return new String(method_10803(Short.MAX_VALUE * 3), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** A type byte and the payload, as NbtIo writes it; end for none. */
    public class_2540 method_10794(class_2520 nbt) {
        try {
            java.io.DataOutputStream out = new java.io.DataOutputStream(new io.netty.buffer.ByteBufOutputStream(this));
            out.writeByte(nbt == null ? 0 : nbt.method_10711());
            if (nbt != null) {
                nbt.method_10713(out);
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return this;
    }

    /**
     * The size tracker is ignored, so no byte limit is enforced, unlike Minecraft, which fails
     * once the tracker's quota is exceeded.
     */
    public class_2520 method_30616(class_2505 sizeTracker) {
        try {
            java.io.DataInputStream in = new java.io.DataInputStream(new io.netty.buffer.ByteBufInputStream(this));
            byte type = in.readByte();
            return type == 0 ? null : class_2520.read(type, in);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public class_2540 method_10807(class_2338 pos) {
        writeLong(pos.method_10063());
        return this;
    }

    public class_2338 method_10811() {
        return class_2338.method_10092(readLong());
    }

    public class_2540 method_10812(class_2960 id) {
        return method_10814(id.toString());
    }

    public class_2960 method_10810() {
        return class_2960.method_60654(method_19772());
    }

    public class_2540 method_10817(Enum<?> value) {
        return method_10804(value.ordinal());
    }

    public <T extends Enum<T>> T method_10818(Class<T> type) {
        return type.getEnumConstants()[method_10816()];
    }

    public class_2540 method_10797(java.util.UUID uuid) {
        writeLong(uuid.getMostSignificantBits());
        writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public java.util.UUID method_10790() {
        return new java.util.UUID(readLong(), readLong());
    }
}
