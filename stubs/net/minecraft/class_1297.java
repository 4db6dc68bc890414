/**
 * Stand-in for Minecraft's Entity (class_1297): a thing in a level with an id, a position and a
 * rotation, synced data, passengers and a vehicle, and moves that stop at the blocks' collision
 * boxes.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    final class_1299<?> type;
    private int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private class_1937 world;
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private boolean removed;
    public int field_6012;
    public double field_6038, field_5971, field_5989;
    public float field_5982, field_6004;
    public final class_5819 field_5974 = class_5819.method_43047();
    protected final class_2945 field_6011 = new class_2945();
    public double field_6014, field_6036, field_5969;
    public boolean field_23807;
    public float field_6017;
    private boolean onGround;
    private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();
    private class_2561 customName;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        method_5693(new class_2945.class_9222(field_6011));
    }

    protected void method_5693(class_2945.class_9222 builder) {
    }

    protected void method_5652(class_2487 nbt) {
    }

    protected void method_5749(class_2487 nbt) {
    }

    public boolean method_5701() {
        return false;
    }

    public boolean method_16914() {
        return customName != null;
    }

    public class_2561 method_5797() {
        return customName;
    }

    public void method_5665(class_2561 name) {
        customName = name;
    }

    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** Status events come from the server's copy; nothing here reacts to one. */
    public void method_5711(byte status) {
    }

    public boolean method_5787() {
        return true;
    }

    public boolean method_24828() {
        return onGround;
    }

    /**
     * Unlike Minecraft, an empty stack or a client-side world still spawns an item here, at the
     * feet and with no pickup delay.
     */
    public class_1542 method_5775(class_1799 stack) {
        class_1542 item = new class_1542(world, method_23317(), method_23318(), method_23321(), stack);
        world.method_8649(item);
        return item;
    }

    public class_1297 method_5854() {
        return vehicle;
    }

    public List<class_1297> method_5685() {
        return List.copyOf(passengers);
    }

    public boolean method_5626(class_1297 passenger) {
        return passengers.contains(passenger);
    }

    public class_1309 method_5642() {
        return null;
    }

    protected boolean method_5818(class_1297 passenger) {
        return passengers.isEmpty();
    }

    public boolean method_5804(class_1297 entity) {
        return method_5873(entity, false);
    }

    /** Boards the entity unless it refuses this passenger (force skips asking). */
    public boolean method_5873(class_1297 entity, boolean force) {
        if (entity == vehicle || entity.method_5794(this) || !force && !entity.method_5818(this)) {
            return false;
        }
        method_5848();
        vehicle = entity;
        entity.passengers.add(this);
        return true;
    }

    public void method_5848() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public boolean method_5794(class_1297 entity) {
        return root() == entity.root();
    }

    private class_1297 root() {
        return vehicle == null ? this : vehicle.root();
    }

    public void method_24201(class_1297 passenger) {
        method_5865(passenger, class_1297::method_5814);
    }

    protected void method_5865(class_1297 passenger, class_4738 positionUpdater) {
        if (method_5626(passenger)) {
            // The passenger goes to this entity's own feet, unlike Minecraft, which uses the
            // vehicle's passenger riding point.
            positionUpdater.accept(passenger, method_23317(), method_23318(), method_23321());
        }
    }

    public class_243 method_55668(class_1297 vehicle) {
        return class_243.field_1353;
    }

    /** Stand-in for Minecraft's Entity.PositionUpdater: places a passenger. */
    public interface class_4738 {
        void accept(class_1297 entity, double x, double y, double z);
    }

    /** The previous tick's position and rotation become the current ones, as each tick starts. */
    public void method_22862() {
        field_6038 = field_6014 = method_23317();
        field_5971 = field_6036 = method_23318();
        field_5989 = field_5969 = method_23321();
        field_5982 = yaw;
        field_6004 = pitch;
    }

    public class_243 method_30950(float tickDelta) {
        return new class_243(field_6014 + (method_23317() - field_6014) * tickDelta, field_6036 + (method_23318() - field_6036) * tickDelta,
                field_5969 + (method_23321() - field_5969) * tickDelta);
    }

    /** The server's position of this entity arrived on the client. */
    public void method_5759(double x, double y, double z, float yaw, float pitch, int steps) {
        method_5814(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
    }

    public void method_33574(class_243 pos) {
        method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    /** Moves by the offset, axis by axis (up or down first), stopping at the blocks' collision boxes. */
    public void method_5784(class_1313 type, class_243 movement) {
        class_238 box = method_5829();
        List<class_238> obstacles = world.collisionBoxes(box.method_18804(movement).method_1014(1.0E-7));
        double[] move = {movement.field_1352, movement.field_1351, movement.field_1350};
        // Unlike Minecraft, there is no stepping up onto blocks, and X is always clipped before Z,
        // where Minecraft clips the larger horizontal move first.
        for (int axis : new int[]{1, 0, 2}) {
            for (class_238 obstacle : obstacles) {
                move[axis] = clip(axis, box, obstacle, move[axis]);
            }
            box = box.method_989(axis == 0 ? move[0] : 0, axis == 1 ? move[1] : 0, axis == 2 ? move[2] : 0);
        }
        onGround = movement.field_1351 < 0 && move[1] != movement.field_1351;
        // A blocked axis stops the entity's motion along it.
        method_18800(move[0] == movement.field_1352 ? velocity.field_1352 : 0, move[1] == movement.field_1351 ? velocity.field_1351 : 0,
                move[2] == movement.field_1350 ? velocity.field_1350 : 0);
        method_5814(method_23317() + move[0], method_23318() + move[1], method_23321() + move[2]);
    }

    private static double clip(int axis, class_238 box, class_238 obstacle, double move) {
        double[] min = {box.field_1323, box.field_1322, box.field_1321};
        double[] max = {box.field_1320, box.field_1325, box.field_1324};
        double[] oMin = {obstacle.field_1323, obstacle.field_1322, obstacle.field_1321};
        double[] oMax = {obstacle.field_1320, obstacle.field_1325, obstacle.field_1324};
        for (int other = 0; other < 3; other++) {
            if (other != axis && (max[other] <= oMin[other] + 1.0E-7 || min[other] >= oMax[other] - 1.0E-7)) {
                return move;
            }
        }
        if (move > 0 && max[axis] <= oMin[axis] + 1.0E-7) {
            return Math.min(move, oMin[axis] - max[axis]);
        }
        if (move < 0 && min[axis] >= oMax[axis] - 1.0E-7) {
            return Math.max(move, oMax[axis] - min[axis]);
        }
        return move;
    }

    /** The box of the entity's type around its position (0.6 by 1.8 for a type without a size). */
    public class_238 method_5829() {
        double half = (type == null ? 0.6 : type.width) / 2;
        return new class_238(method_23317() - half, method_23318(), method_23321() - half,
                method_23317() + half, method_23318() + (type == null ? 1.8 : type.height), method_23321() + half);
    }

    /**
     * Always true in this stub; Minecraft compares the distance with a limit from the box size.
     */
    public boolean method_5640(double distance) {
        return true;
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public boolean method_5732() {
        return true;
    }

    public boolean method_5863() {
        return false;
    }

    /**
     * Any non-empty fluid in the block at the feet counts here, lava included; Minecraft tracks
     * water touching the box.
     */
    public boolean method_5799() {
        return !world.method_8316(method_24515()).method_15769();
    }

    /** Sounds are not played on the stand-in host. */
    public void method_5783(class_3414 sound, float volume, float pitch) {
    }

    public class_8109 method_48923() {
        return new class_8109(world.method_30349());
    }

    /** Leaves the level; its passengers get off and it gets off its vehicle. */
    public void method_5650(class_5529 reason) {
        removed = true;
        if (world != null) {
            world.removeEntity(this);
        }
        passengers.forEach(p -> p.vehicle = null);
        passengers.clear();
        method_5848();
    }

    /** Stand-in for Minecraft's Entity.RemovalReason: why an entity left its level. */
    public enum class_5529 {
        field_26999;

        public boolean method_31486() {
            return true;
        }
    }

    public int method_5628() {
        return id;
    }

    public void method_5838(int id) {
        this.id = id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    public class_1937 method_37908() {
        return world;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public class_243 method_19538() {
        return pos;
    }

    /**
     * Fixed for every type here; Minecraft takes the eye height from the entity's dimensions.
     */
    public float method_5751() {
        return 1.62F;
    }

    public class_243 method_33571() {
        return new class_243(method_23317(), method_23318() + method_5751(), method_23321());
    }

    public double method_5649(double x, double y, double z) {
        double dx = method_23317() - x;
        double dy = method_23318() - y;
        double dz = method_23321() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 entity) {
        return method_5649(entity.method_23317(), entity.method_23318(), entity.method_23321());
    }

    public double method_5707(class_243 pos) {
        return method_5649(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    /**
     * The tick delta is ignored here, unlike Minecraft, which interpolates from the previous tick.
     */
    public class_243 method_5836(float tickDelta) {
        return method_33571();
    }

    /**
     * Also ignores the tick delta; Minecraft interpolates pitch and yaw.
     */
    public class_243 method_5828(float tickDelta) {
        return class_243.method_1030(method_36455(), method_36454());
    }

    public class_243 method_5720() {
        return method_5828(1.0F);
    }

    /** The block the entity looks at within the distance. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_243 eye = method_5836(tickDelta);
        class_243 end = eye.method_1019(method_5828(tickDelta).method_1021(maxDistance));
        // includeFluids is ignored here; in Minecraft it decides whether fluids stop the ray.
        return world.method_17742(new class_3959(eye, end, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, this));
    }

    public class_238 method_5830() {
        return method_5829();
    }

    /**
     * Always false here; Minecraft reads the entity's invisible flag.
     */
    public boolean method_5767() {
        return false;
    }

    public int method_31477() {
        return class_3532.method_15357(method_23317());
    }

    public int method_31479() {
        return class_3532.method_15357(method_23321());
    }

    public boolean method_7325() {
        return false;
    }

    public class_2338 method_24515() {
        return class_2338.method_49638(pos);
    }

    public void method_5814(double x, double y, double z) {
        this.pos = new class_243(x, y, z);
        field_6038 = x;
        field_5971 = y;
        field_5989 = z;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        this.velocity = new class_243(x, y, z);
    }

    public void method_5750(double x, double y, double z) {
        method_18800(x, y, z);
    }

    public void method_23327(double x, double y, double z) {
        method_5814(x, y, z);
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
        // Unlike Minecraft, this also overwrites the previous tick's yaw, so no turn is
        // interpolated; the pitch setter below does not.
        field_5982 = yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_31472() {
        method_5650(class_5529.field_26999);
    }

    private boolean sneaking;

    public boolean method_5715() {
        return sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_5805() {
        return !removed;
    }

    public void method_5773() {
        // Only the age advances here, unlike Minecraft's base tick, which also handles fire,
        // water, portals and more.
        field_6012++;
    }

    public class_5819 method_59922() {
        return field_5974;
    }
}
