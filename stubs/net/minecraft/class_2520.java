/** Stand-in for Minecraft's NbtElement (class_2520): one NBT value, with its binary form. */
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    byte method_10711();

    class_2520 method_10707();

    void method_10713(DataOutput output) throws IOException;

    default String method_10714() {
        return toString();
    }

    /** Reads the payload of one element of the given type, as NbtIo does. */
    static class_2520 read(byte type, DataInput input) throws IOException {
        switch (type) {
            case 1: return class_2481.method_23233(input.readByte());
            case 3: return class_2497.method_23247(input.readInt());
            case 4: return class_2503.method_23251(input.readLong());
            case 5: return class_2494.method_23244(input.readFloat());
            case 6: return class_2489.method_23241(input.readDouble());
            case 8: return class_2519.method_23256(input.readUTF());
            case 9: {
                byte elementType = input.readByte();
                int size = input.readInt();
                class_2499 list = new class_2499();
                for (int i = 0; i < size; i++) {
                    list.add(read(elementType, input));
                }
                return list;
            }
            case 10: {
                class_2487 compound = new class_2487();
                byte entryType;
                while ((entryType = input.readByte()) != 0) {
                    String key = input.readUTF();
                    compound.method_10566(key, read(entryType, input));
                }
                return compound;
            }
            case 11: {
                int[] ints = new int[input.readInt()];
                for (int i = 0; i < ints.length; i++) {
                    ints[i] = input.readInt();
                }
                return new class_2495(ints);
            }
            case 12: {
                long[] longs = new long[input.readInt()];
                for (int i = 0; i < longs.length; i++) {
                    longs[i] = input.readLong();
                }
                return new class_2501(longs);
            }
            // Short (type 2) and byte array (type 7) payloads end up here as unknown, unlike
            // NbtIo, which reads both; no size or depth limit is tracked either.
            default: throw new IOException("Unknown NBT type " + type);
        }
    }
}
