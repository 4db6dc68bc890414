package mcjty.ariente.entities.levitator;

import mcjty.ariente.blocks.utility.BaseBeamBlock;
import mcjty.ariente.setup.Registration;
import mcjty.hologui.api.IHoloGuiEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2768;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3532;

/**
 * The flux levitator: a cart that floats along the flux beams as a minecart runs on rails. A
 * player boards it with a use and speeds it up or slows it down with the forward and back keys;
 * it keeps its speed, and a hit (or a creative player's) breaks it into its item.
 */
public class FluxLevitatorEntity extends class_1297 {

    /** Speed along the beams in hundredths of a block per tick, negative going back. */
    private static final class_2940<Integer> SPEED = class_2945.method_12791(FluxLevitatorEntity.class, class_2943.field_13327);
    private static final class_2940<Float> DAMAGE = class_2945.method_12791(FluxLevitatorEntity.class, class_2943.field_13320);
    public static final int MAX_SPEED = 80;

    /** The horizontal way it travels at positive speed. */
    private class_243 heading = new class_243(0, 0, 1);

    public FluxLevitatorEntity(class_1299<? extends FluxLevitatorEntity> type, class_1937 level) {
        super(type, level);
    }

    public static FluxLevitatorEntity create(class_1937 level, double x, double y, double z) {
        FluxLevitatorEntity levitator = new FluxLevitatorEntity(Registration.ENTITY_FLUX_LEVITATOR.get(), level);
        levitator.method_5814(x, y, z);
        levitator.method_22862();
        return levitator;
    }

    public static boolean isValidBeamBlock(class_2248 block) {
        return block instanceof BaseBeamBlock;
    }

    /**
     * The rail shape of a beam. A straight beam facing north or south runs east-west; a bent
     * one facing north joins west and south, each quarter turn of facing turning that on; a
     * slope climbs towards its facing.
     */
    public static class_2768 getBeamDirection(class_2680 state) {
        class_2350 facing = state.method_11654(class_2741.field_12481);
        if (state.method_27852(Registration.FLUX_SLOPE_BEAM.get())) {
            return switch (facing) {
                case field_11034 -> class_2768.field_12667;
                case field_11039 -> class_2768.field_12666;
                case field_11035 -> class_2768.field_12668;
                default -> class_2768.field_12670;
            };
        }
        if (state.method_27852(Registration.FLUX_BEND_BEAM.get())) {
            return switch (facing) {
                case field_11034 -> class_2768.field_12672;
                case field_11035 -> class_2768.field_12663;
                case field_11039 -> class_2768.field_12664;
                default -> class_2768.field_12671;
            };
        }
        return facing.method_10166() == class_2350.class_2351.field_11051 ? class_2768.field_12674 : class_2768.field_12665;
    }

    /** The two ends of a shape: the neighbour it leads to at each, one lower where it descends. */
    private static class_2382[] exits(class_2768 shape) {
        return switch (shape) {
            case field_12665 -> new class_2382[]{new class_2382(0, 0, -1), new class_2382(0, 0, 1)};
            case field_12674 -> new class_2382[]{new class_2382(-1, 0, 0), new class_2382(1, 0, 0)};
            case field_12667 -> new class_2382[]{new class_2382(-1, -1, 0), new class_2382(1, 0, 0)};
            case field_12666 -> new class_2382[]{new class_2382(-1, 0, 0), new class_2382(1, -1, 0)};
            case field_12670 -> new class_2382[]{new class_2382(0, 0, -1), new class_2382(0, -1, 1)};
            case field_12668 -> new class_2382[]{new class_2382(0, -1, -1), new class_2382(0, 0, 1)};
            case field_12664 -> new class_2382[]{new class_2382(0, 0, 1), new class_2382(1, 0, 0)};
            case field_12671 -> new class_2382[]{new class_2382(0, 0, 1), new class_2382(-1, 0, 0)};
            case field_12672 -> new class_2382[]{new class_2382(0, 0, -1), new class_2382(-1, 0, 0)};
            case field_12663 -> new class_2382[]{new class_2382(0, 0, -1), new class_2382(1, 0, 0)};
        };
    }

    /** The beam under a position: in its block, or the block below for the top of a slope. */
    private class_2338 beamAt(double x, double y, double z) {
        class_2338 pos = class_2338.method_49637(x, y, z);
        return isValidBeamBlock(method_37908().method_8320(pos.method_10074()).method_26204()) ? pos.method_10074()
                : isValidBeamBlock(method_37908().method_8320(pos).method_26204()) ? pos : null;
    }

    /** The point on the beam nearest to (x, y, z), as a minecart snaps to its rail; null off the beams. */
    public class_243 getPos(double x, double y, double z) {
        class_2338 pos = beamAt(x, y, z);
        if (pos == null) {
            return null;
        }
        class_2382[] exits = exits(getBeamDirection(method_37908().method_8320(pos)));
        double ax = pos.method_10263() + 0.5 + exits[0].method_10263() * 0.5;
        double ay = pos.method_10264() + 0.0625 + exits[0].method_10264() * 0.5;
        double az = pos.method_10260() + 0.5 + exits[0].method_10260() * 0.5;
        double dx = exits[1].method_10263() * 0.5 + 0.5 + pos.method_10263() - ax;
        double dy = (pos.method_10264() + 0.0625 + exits[1].method_10264() * 0.5 - ay) * 2;
        double dz = exits[1].method_10260() * 0.5 + 0.5 + pos.method_10260() - az;
        double t = dx == 0 ? z - pos.method_10260() : dz == 0 ? x - pos.method_10263() : ((x - ax) * dx + (z - az) * dz) * 2;
        // A climbing beam lies half a block higher, a descending one a whole block.
        double lift = dy < 0 ? 1 : dy > 0 ? 0.5 : 0;
        return new class_243(ax + dx * t, ay + dy * t + lift, az + dz * t);
    }

    /** The point on the beam offset blocks further along it from (x, y, z); null off the beams. */
    public class_243 getPosOffset(double x, double y, double z, double offset) {
        class_2338 pos = beamAt(x, y, z);
        if (pos == null) {
            return null;
        }
        class_2768 shape = getBeamDirection(method_37908().method_8320(pos));
        class_2382[] exits = exits(shape);
        double dx = exits[1].method_10263() - exits[0].method_10263();
        double dz = exits[1].method_10260() - exits[0].method_10260();
        double length = Math.sqrt(dx * dx + dz * dz);
        x += dx / length * offset;
        z += dz / length * offset;
        y = pos.method_10264() + (shape.method_11897() ? 1 : 0);
        for (class_2382 exit : exits) {
            if (exit.method_10264() != 0 && class_3532.method_15357(x) - pos.method_10263() == exit.method_10263()
                    && class_3532.method_15357(z) - pos.method_10260() == exit.method_10260()) {
                y += exit.method_10264();
            }
        }
        return getPos(x, y, z);
    }

    public int getSpeed() {
        return field_6011.method_12789(SPEED);
    }

    protected void setSpeed(int speed) {
        field_6011.method_12778(SPEED, class_3532.method_15340(speed, -MAX_SPEED, MAX_SPEED));
    }

    public float getDamage() {
        return field_6011.method_12789(DAMAGE);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(SPEED, 0);
        builder.method_56912(DAMAGE, 0f);
    }

    // Like the pearl, it keeps nothing in its save: it reloads at rest.
    @Override
    protected void method_5652(class_2487 tag) {
    }

    @Override
    protected void method_5749(class_2487 tag) {
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (player.method_5715() || method_5642() != null) {
            return class_1269.field_5811;
        }
        if (!method_37908().field_9236) {
            player.method_5804(this);
        }
        return class_1269.method_29236(method_37908().field_9236);
    }

    /** One rider, and one holo panel. */
    @Override
    protected boolean method_5818(class_1297 passenger) {
        return passenger instanceof IHoloGuiEntity
                ? method_5685().stream().noneMatch(IHoloGuiEntity.class::isInstance)
                : method_5642() == null;
    }

    @Override
    public class_1309 method_5642() {
        return method_5685().stream().filter(class_1309.class::isInstance).map(class_1309.class::cast).findFirst().orElse(null);
    }

    @Override
    public boolean method_5863() {
        return method_5805();
    }

    /** Hits add up (and wear off); enough of them, or one by a creative player, break it, dropping its item unless creative. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || method_31481()) {
            return false;
        }
        field_6011.method_12778(DAMAGE, getDamage() + amount * 10);
        boolean creative = source.method_5529() instanceof class_1657 player && player.method_31549().field_7477;
        if (creative || getDamage() > 40) {
            if (!creative) {
                method_5775(new class_1799(Registration.FLUX_LEVITATOR.get()));
            }
            method_31472();
        }
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The client's copy follows the server's position.
        if (method_37908().field_9236) {
            return;
        }
        if (getDamage() > 0) {
            field_6011.method_12778(DAMAGE, Math.max(0, getDamage() - 1));
        }
        if (method_5642() instanceof class_1657 rider && rider.field_6250 != 0) {
            int speed = getSpeed();
            if (rider.field_6250 > 0) {
                // Forward speeds up the way the rider faces.
                class_243 look = class_243.method_1030(0, rider.method_36454());
                if (look.method_1026(heading) < 0) {
                    heading = heading.method_1021(-1);
                    speed = -speed;
                }
                setSpeed(speed + 2);
            } else {
                setSpeed(speed > 0 ? Math.max(0, speed - 2) : Math.min(0, speed + 2));
            }
        }
        travel(getSpeed() / 100.0);
    }

    /** Goes distance blocks along the beams, in short steps so that bends are followed; the end of the beams stops it. */
    private void travel(double distance) {
        class_243 pos = method_19538();
        while (Math.abs(distance) > 1.0E-4) {
            double step = class_3532.method_15350(distance, -0.25, 0.25);
            distance -= step;
            class_2338 beam = beamAt(pos.field_1352, pos.field_1351, pos.field_1350);
            if (beam == null) {
                setSpeed(0);
                break;
            }
            class_2382[] exits = exits(getBeamDirection(method_37908().method_8320(beam)));
            class_243 axis = new class_243(exits[1].method_10263() - exits[0].method_10263(), 0, exits[1].method_10260() - exits[0].method_10260());
            double sign = axis.method_1026(heading) >= 0 ? 1 : -1;
            class_243 next = getPosOffset(pos.field_1352, pos.field_1351, pos.field_1350, sign * step);
            if (next == null) {
                setSpeed(0);
                break;
            }
            class_243 moved = new class_243(next.field_1352 - pos.field_1352, 0, next.field_1350 - pos.field_1350);
            if (moved.method_1027() > 1.0E-8) {
                heading = moved.method_1029().method_1021(Math.signum(step));
            }
            pos = next;
        }
        method_33574(pos);
    }
}
