/**
 * Part of the Fabric API stand-in: carries a payload across as the network would, encoding it with
 * its registered codec into a byte buffer and decoding it on the other side.
 */
package net.fabricmc.fabric.impl.networking;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

import io.netty.buffer.Unpooled;
import net.minecraft.class_5455;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTransport {
    /** Writes a packet with its codec and reads it back, as the other side receives it. */
    public static <T> T transfer(class_9139<class_9129, T> codec, T packet) {
        class_9129 buf = new class_9129(Unpooled.buffer(), class_5455.HOST);
        codec.encode(buf, packet);
        T received = codec.decode(buf);
        if (buf.isReadable()) {
            throw new IllegalStateException("Packet " + packet + " left " + buf.readableBytes() + " bytes unread");
        }
        return received;
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_8710> T transfer(PayloadTypeRegistry<class_9129> registry, T payload) {
        class_8710.class_9154<T> id = (class_8710.class_9154<T>) payload.method_56479();
        class_9139<? super class_9129, T> codec = registry.codec(id);
        if (codec == null) {
            throw new IllegalArgumentException("Payload " + id.comp_2242() + " is not registered for this direction");
        }
        return transfer((class_9139<class_9129, T>) codec, payload);
    }
}
