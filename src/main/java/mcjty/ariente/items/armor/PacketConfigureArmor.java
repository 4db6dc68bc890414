package mcjty.ariente.items.armor;

import mcjty.lib.network.PayloadContext;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** The configureArmor key, sent to the server: it opens (or closes) the armor page of the sender. Carries no data. */
public class PacketConfigureArmor implements class_8710 {

    public static final class_8710.class_9154<PacketConfigureArmor> TYPE = new class_8710.class_9154<>(class_2960.method_60655("ariente", "packet_configure_armor"));
    public static final class_9139<class_9129, PacketConfigureArmor> CODEC = class_9139.method_56438((value, buf) -> { }, buf -> new PacketConfigureArmor());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public void handle(PayloadContext context) {
        context.enqueueWork(() -> PowerArmorConfiguration.openConfigurationGui(context.player()));
    }
}
