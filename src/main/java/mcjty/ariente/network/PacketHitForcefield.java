/*
 * Defines a network payload that carries no data: toBytes writes nothing and the buffer
 * constructor reads nothing, and CODEC pairs the two so encoding and decoding stay symmetric. On
 * receipt, handle passes its work to the context's enqueueWork.
 */
package mcjty.ariente.network;

import mcjty.lib.network.PayloadContext;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class PacketHitForcefield implements class_8710 {

    /**
     * TYPE keys the payload under the ariente namespace, and method_56479 returns it so this class
     * is tied to CODEC.
     */
    public static final class_8710.class_9154<PacketHitForcefield> TYPE = new class_8710.class_9154<>(class_2960.method_60655("ariente", "packet_hit_forcefield"));
    public static final class_9139<class_9129, PacketHitForcefield> CODEC = class_9139.method_56438((value, buf) -> value.toBytes(buf), buf -> new PacketHitForcefield(buf));

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public void toBytes(class_9129 buf) {
    }

    public PacketHitForcefield() {
    }

    public PacketHitForcefield(class_9129 buf) {

    }

    public void handle(PayloadContext ctx) {
        ctx.enqueueWork(() -> {
        });
    }
}
