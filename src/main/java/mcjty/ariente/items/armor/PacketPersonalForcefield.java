/*
 * Sends a living entity's personal forcefield timing, when its cooldown ends and when it was last
 * hit, from the server to clients. The codec writes the entity id and the two times, and the
 * buffer constructor reads them back in that order. On receipt, handle queues the work, finds the
 * entity by id in the receiving player's level and passes the times to
 * PersonalForcefield.updateState.
 */
package mcjty.ariente.items.armor;

import mcjty.lib.network.PayloadContext;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** Tells the clients an entity's forcefield state: when its cooldown ends and when it was last hit. */
public class PacketPersonalForcefield implements class_8710 {

    public static final class_8710.class_9154<PacketPersonalForcefield> TYPE = new class_8710.class_9154<>(class_2960.method_60655("ariente", "personal_forcefield"));
    /**
     * toBytes and the buffer constructor must agree field by field: an int id, then cooldownUntil,
     * then lastHit.
     */
    public static final class_9139<class_9129, PacketPersonalForcefield> CODEC = class_9139.method_56438(PacketPersonalForcefield::toBytes, PacketPersonalForcefield::new);

    private final int entityId;
    private final long cooldownUntil;
    private final long lastHit;

    public PacketPersonalForcefield(int entityId, long cooldownUntil, long lastHit) {
        this.entityId = entityId;
        this.cooldownUntil = cooldownUntil;
        this.lastHit = lastHit;
    }

    public PacketPersonalForcefield(class_9129 buf) {
        // Java evaluates the arguments left to right, so the two longs are read in the order
        // toBytes wrote them.
        this(buf.readInt(), buf.readLong(), buf.readLong());
    }

    public void toBytes(class_9129 buf) {
        buf.method_53002(entityId);
        buf.method_52974(cooldownUntil);
        buf.method_52974(lastHit);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public void handle(PayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // An id with no entity in this level, or one that is not living, fails the instanceof,
            // and the update is dropped.
            class_1297 entity = ctx.player().method_37908().method_8469(entityId);
            if (entity instanceof class_1309 living) {
                PersonalForcefield.updateState(living, cooldownUntil, lastHit);
            }
        });
    }
}
