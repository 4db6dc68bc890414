/** Stand-in for Minecraft's Entity (class_1297): a thing in a level with an id, a position and a rotation. */
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final class_1299<?> type;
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

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        method_5693(new class_2945.class_9222());
    }

    protected void method_5693(class_2945.class_9222 builder) {
    }

    public void method_5652(class_2487 nbt) {
    }

    public void method_5749(class_2487 nbt) {
    }

    /** The box of the entity's type around its position (0.6 by 1.8 for a type without a size). */
    public class_238 method_5829() {
        double half = (type == null ? 0.6 : type.width) / 2;
        return new class_238(method_23317() - half, method_23318(), method_23321() - half,
                method_23317() + half, method_23318() + (type == null ? 1.8 : type.height), method_23321() + half);
    }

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

    public boolean method_5799() {
        return !world.method_8316(method_24515()).method_15769();
    }

    /** Sounds are not played on the stand-in host. */
    public void method_5783(class_3414 sound, float volume, float pitch) {
    }

    public class_8109 method_48923() {
        return new class_8109(world.method_30349());
    }

    public void method_5650(class_5529 reason) {
        method_31472();
    }

    /** Stand-in for Minecraft's Entity.RemovalReason: why an entity left its level. */
    public enum class_5529 {
        field_26999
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

    public void setWorld(class_1937 world) {
        this.world = world;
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

    public class_243 method_5836(float tickDelta) {
        return method_33571();
    }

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
        return world.method_17742(new class_3959(eye, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
    }

    public class_238 method_5830() {
        return method_5829();
    }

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
        removed = true;
        if (world != null) {
            world.removeEntity(this);
        }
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
        field_6012++;
    }

    public class_5819 method_59922() {
        return field_5974;
    }
}
