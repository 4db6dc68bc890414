/*
 * Implements a rideable flying ship steered either by a player or by a living entity implementing
 * IFluxShipPilot. Input arrives through handleInput (players) or flyTowards (controllers) and
 * stays valid for five server ticks through inputTimeout. The server tick turns that input into
 * yaw, pitch, bank and velocity by easing toward targets, moves the ship, spends charge and fires
 * lasers, then publishes the results through tracked data. The client tick reads those values
 * back: ships not flown by the local player are extrapolated by FluxShipMotion, while the local
 * pilot's ship steps toward server position updates. Passengers are placed by rotating a seat
 * offset through bank, pitch and yaw.
 */
package mcjty.ariente.entities.fluxship;

import javax.annotation.Nullable;

import mcjty.ariente.api.IFluxShipPilot;
import mcjty.ariente.entities.LaserEntity;
import mcjty.ariente.items.ItemData;
import mcjty.ariente.setup.Registration;
import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.hologui.gui.HoloGuiEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3532;
import net.minecraft.class_9334;

import org.joml.Vector3f;

public class FluxShipEntity extends class_1297 {

    /**
     * Bank, pitch, yaw, speed and motion are written by the server tick and read by the client
     * tick, which smooths them for rendering and remote extrapolation.
     */
    private static final class_2940<Float> BANK = class_2945.method_12791(FluxShipEntity.class, class_2943.field_13320);
    private static final class_2940<Float> PITCH = class_2945.method_12791(FluxShipEntity.class, class_2943.field_13320);
    private static final class_2940<Float> YAW = class_2945.method_12791(FluxShipEntity.class, class_2943.field_13320);
    private static final class_2940<Float> SPEED = class_2945.method_12791(FluxShipEntity.class, class_2943.field_13320);
    private static final class_2940<Vector3f> MOTION = class_2945.method_12791(FluxShipEntity.class, class_2943.field_42237);
    /**
     * Set by the input methods and read by the server tick, which only honours it while a player
     * pilots.
     */
    private static final class_2940<Boolean> MOUSE_FLIGHT = class_2945.method_12791(FluxShipEntity.class, class_2943.field_13323);
    /**
     * Always kept within 0..FluxShipEnergy.CAPACITY by setCharge.
     */
    private static final class_2940<Integer> CHARGE = class_2945.method_12791(FluxShipEntity.class, class_2943.field_13327);

    /**
     * Blocks per tick, so full speed is 104 blocks per second, which is the divisor the client
     * uses to derive exhaust thrust from SPEED.
     */
    private static final double MAX_SPEED = 5.2d;
    private static final double MAX_VERTICAL_SPEED = 0.35d;
    private static final double UNPILOTED_DESCENT_SPEED = 0.2d;
    private static final double UNPOWERED_DESCENT_SPEED = 0.05d;
    /**
     * Fraction of the gap to the target velocity closed each tick: from rest toward full forward
     * speed 5.2 the first tick gains 5.2 * 0.06 = 0.312.
     */
    private static final double HORIZONTAL_RESPONSE = 0.06d;
    private static final double VERTICAL_RESPONSE = 0.08d;
    private static final float MAX_TURN_SPEED = 3.0f;         // turn limit in degrees per tick
    /**
     * Bank reached at full turn speed and full forward speed in manual flight.
     */
    private static final float MAX_BANK = 22.0f;
    private static final float MAX_PITCH = 25.0f;

    /**
     * Steering axes, each -1, 0 or 1 as enforced by handleInput.
     */
    private int forward;
    private int turn;
    private int vertical;
    /**
     * Ticks the last input remains valid; refilled to 5 by each input call and counted down by the
     * server tick.
     */
    private int inputTimeout;
    private class_1309 inputPilot;
    /**
     * Unit vector from flyTowards; while non-null with a controller pilot the server tick flies in
     * autopilot mode.
     */
    private class_243 flightDirection;
    private double flightSpeed;
    private boolean firing;
    private int laserCooldown;
    /**
     * Ticks of hurt feedback, set to 10 on the server and mirrored to clients through entity event
     * 2.
     */
    private int hurtTime;
    /**
     * Remaining steps toward lerpTarget on the client; zero means no pending server position.
     */
    private int lerpSteps;
    private class_243 lerpTarget = class_243.field_1353;
    private float turnSpeed;
    /**
     * Current and previous tick values kept so rendering can interpolate between ticks.
     */
    private float bank;
    private float previousBank;
    private float exhaustStrength;
    private float previousExhaustStrength;
    /**
     * Client-side yaw delta of the latest tick, passed to the pilot so their view turns with the
     * hull.
     */
    private float yawChange;
    /**
     * Age tick in which the pilot was last turned, so the delta is applied at most once per tick
     * even if passenger placement runs more often.
     */
    private int lastPilotTurnTick = -1;
    // Only used on the client for ships not piloted by the local player.
    private final FluxShipMotion remoteMotion = new FluxShipMotion();
    /**
     * Whether the previous client tick extrapolated, used to reset FluxShipMotion when switching
     * into remote mode.
     */
    private boolean wasRemote;
    /**
     * Aim values are only meaningful while mouse flight is on; aimPitch is limited to ±55 degrees.
     */
    private boolean mouseSteering;
    private float aimYaw;
    private float aimPitch;
    private boolean localMouseFlight;
    private boolean localFollowHull = true;

    public FluxShipEntity(class_1299<? extends FluxShipEntity> type, class_1937 level) {
        super(type, level);
        field_23807 = true;
    }

    /**
     * Builds a ship at rest at the given position; it does not add it to the level.
     */
    public static FluxShipEntity create(class_1937 level, double x, double y, double z) {
        FluxShipEntity ship = new FluxShipEntity(Registration.ENTITY_FLUX_SHIP.get(), level);
        ship.method_5814(x, y, z);
        ship.method_18799(class_243.field_1353);
        return ship;
    }

    /**
     * Overloads default to not firing and keyboard flight.
     */
    public void handleInput(class_1657 player, int forward, int turn, int vertical) {
        handleInput(player, forward, turn, vertical, false);
    }

    public void handleInput(class_1657 player, int forward, int turn, int vertical, boolean firing) {
        handleInput(player, forward, turn, vertical, firing, false, false, 0.0f, 0.0f);
    }

    /**
     * Input is ignored unless the sender is the current controlling passenger, every axis is in
     * -1..1 and the aim is finite. Taking player input clears flightDirection, so any autopilot
     * stops. Yaw is wrapped into -180..180 (370 becomes 10) and pitch clamped to ±55.
     */
    public void handleInput(class_1657 player, int forward, int turn, int vertical, boolean firing,
                            boolean mouseFlight, boolean mouseSteering, float yaw, float pitch) {
        if (method_5642() != player || forward < -1 || forward > 1 || turn < -1 || turn > 1 ||
                vertical < -1 || vertical > 1 || !Float.isFinite(yaw) || !Float.isFinite(pitch)) {
            return;
        }
        this.forward = forward;
        this.turn = turn;
        this.vertical = vertical;
        this.firing = firing;
        this.flightDirection = null;
        this.inputPilot = player;
        this.inputTimeout = 5;
        this.field_6011.method_12778(MOUSE_FLIGHT, mouseFlight);
        // Mouse steering only applies while mouse flight itself is requested.
        this.mouseSteering = mouseFlight && mouseSteering;
        this.aimYaw = class_3532.method_15393(yaw);
        this.aimPitch = class_3532.method_15363(pitch, -55.0f, 55.0f);
    }

    // Local pilot's mouse-flight preferences; read when positioning the pilot, never synced.
    public void setLocalMouseControls(boolean enabled, boolean followHull) {
        this.localMouseFlight = enabled;
        this.localFollowHull = followHull;
    }

    /**
     * Server-side autopilot request from a controller that is the current pilot. Zero-length or
     * non-finite directions are dropped before normalising, and speed is clamped to 0..MAX_SPEED,
     * so 8 becomes 5.2. Because controlShip runs in the server tick before the timeout check,
     * calling this every tick keeps autopilot alive; it also turns mouse flight off.
     */
    public void flyTowards(class_1309 pilot, class_243 direction, double speed) {
        if (method_37908().field_9236 || !(pilot instanceof IFluxShipPilot) || pilot != method_5642() ||
                direction.method_1027() <= 1.0e-6 || !Double.isFinite(direction.method_1027()) || !Double.isFinite(speed)) {
            return;
        }
        this.flightDirection = direction.method_1029();
        this.flightSpeed = class_3532.method_15350(speed, 0.0d, MAX_SPEED);
        this.inputPilot = pilot;
        this.inputTimeout = 5;
        this.field_6011.method_12778(MOUSE_FLIGHT, false);
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // A dead ship or one that already has a pilot declines the interaction.
        if (!method_5805() || method_5642() != null) {
            return class_1269.field_5811;
        }
        if (!method_37908().field_9236) {
            // Sneaking picks the ship up as an item carrying its charge and name; otherwise the
            // player mounts it.
            if (player.method_5715()) {
                player.method_31548().method_7398(asItem());
                method_31472();
            } else {
                player.method_5804(this);
            }
        }
        return class_1269.method_29236(method_37908().field_9236);
    }

    @Override
    protected boolean method_5818(class_1297 passenger) {
        // Only one pilot (a player or a living IFluxShipPilot) and one holo panel may ride at a
        // time.
        return ((passenger instanceof class_1657 || (passenger instanceof class_1309 && passenger instanceof IFluxShipPilot))
                        && method_5642() == null)
                || (passenger instanceof IHoloGuiEntity && getHoloGui() == null);
    }

    @Override
    @Nullable
    public class_1309 method_5642() {
        // The pilot is the first living passenger in passenger order, or null when none rides.
        return method_5685().stream().filter(class_1309.class::isInstance).map(class_1309.class::cast).findFirst().orElse(null);
    }

    @Nullable
    public IHoloGuiEntity getHoloGui() {
        return method_5685().stream().filter(IHoloGuiEntity.class::isInstance).map(IHoloGuiEntity.class::cast).findFirst().orElse(null);
    }

    public float getSpeed() {
        return field_6011.method_12789(SPEED);
    }

    public int getCharge() {
        return field_6011.method_12789(CHARGE);
    }

    /**
     * Stays within 0..1 because setCharge clamps stored charge.
     */
    public float getChargeRatio() {
        return getCharge() / (float) FluxShipEnergy.CAPACITY;
    }

    public void setCharge(int charge) {
        field_6011.method_12778(CHARGE, class_3532.method_15340(charge, 0, FluxShipEnergy.CAPACITY));
    }

    public class_1799 asItem() {
        class_1799 stack = new class_1799(Registration.FLUX_SHIP.get());
        // Storing the charge in the item lets a ship placed from it restore the same energy.
        ItemData.update(stack, data -> data.method_10569(FluxShipEnergy.CHARGE_TAG, getCharge()));
        if (method_16914()) {
            stack.method_57379(class_9334.field_49631, method_5797());
        }
        return stack;
    }

    /**
     * Each getter interpolates between the previous and current tick by partialTicks for smooth
     * rendering.
     */
    public float getBank(float partialTicks) {
        return class_3532.method_16439(partialTicks, previousBank, bank);
    }

    public float getExhaustStrength(float partialTicks) {
        return class_3532.method_16439(partialTicks, previousExhaustStrength, exhaustStrength);
    }

    public float getFlightPitch(float partialTicks) {
        return class_3532.method_16439(partialTicks, field_6004, method_36455());
    }

    /**
     * Yaw uses the same angle interpolation as the client's yaw smoothing, so crossing the ±180
     * seam takes the short way.
     */
    public float getFlightYaw(float partialTicks) {
        return class_3532.method_17821(partialTicks, field_5982, method_36454());
    }

    public class_243 rotateCabinOffset(class_243 offset) {
        return rotateCabinOffset(offset, 1.0f);
    }

    /**
     * Rotates bank about Z, then pitch about X, then yaw about Y, with degrees converted by π/180.
     * Applying yaw last means bank and pitch act in the ship's own frame before it is turned into
     * world orientation.
     */
    public class_243 rotateCabinOffset(class_243 offset, float partialTicks) {
        return offset
                .method_31033(-getBank(partialTicks) * 0.017453292F)
                .method_1037(-getFlightPitch(partialTicks) * 0.017453292F)
                .method_1024(-getFlightYaw(partialTicks) * 0.017453292F);
    }

    public class_243 getPanelPosition(float partialTicks) {
        // The panel sits half a block below the laser panel centre along the cabin's rotated up
        // axis.
        return FluxShipLaser.panelCenter(this, partialTicks).method_1020(rotateCabinOffset(new class_243(0.0, 0.5, 0.0), partialTicks));
    }

    @Override
    protected void method_5865(class_1297 passenger, class_1297.class_4738 moveFunction) {
        if (!method_5626(passenger)) {
            return;
        }
        // The panel follows the ship's position and orientation exactly.
        if (passenger instanceof IHoloGuiEntity) {
            class_243 panel = getPanelPosition(1.0f);
            moveFunction.accept(passenger, panel.field_1352, panel.field_1351, panel.field_1350);
            passenger.method_36456(method_36454());
            passenger.method_36457(method_36455());
        } else {
            // The passenger's eye point (seat height plus method_5751) is rotated about a pivot
            // 0.5 above the ship origin, then the feet are placed method_5751 below it so the
            // rider stays upright. With no rotation a player ends up 0.4 - 0.35 = 0.05 above the
            // ship's Y.
            double seatY = getPilotSeatHeight(passenger) + passenger.method_5751();
            class_243 offset = rotateCabinOffset(new class_243(0.0, seatY - 0.5, 0.0))
                    .method_1031(0.0, 0.5 - passenger.method_5751(), 0.0);
            moveFunction.accept(passenger, this.method_23317() + offset.field_1352, this.method_23318() + offset.field_1351,
                    this.method_23321() + offset.field_1350);
            // On the client, once per tick, the pilot is turned by the hull's yaw change.
            if (method_37908().field_9236 && lastPilotTurnTick != field_6012) {
                // In local mouse-flight without hull following the pilot's view stays free, so
                // skip this derived turn. Other players always fall through.
                boolean localAim = passenger instanceof class_1657 player && player.method_7340()
                        && localMouseFlight && !localFollowHull;
                if (!localAim) {
                    turnPilot(yawChange);
                    lastPilotTurnTick = field_6012;
                }
            }
        }
    }

    private void turnPilot(float yawChange) {
        class_1309 pilot = method_5642();
        if (pilot == null) {
            return;
        }
        // All three yaw values move by the same delta so head and body stay aligned with the view.
        pilot.method_36456(pilot.method_36454() + yawChange);
        pilot.method_5847(pilot.method_5791() + yawChange);
        pilot.method_5636(pilot.field_6283 + yawChange);
    }

    /**
     * Spawns the control panel only when none rides yet, mounts it on this ship, and seeds its
     * remaining coordinate and rotation fields from its current values so it starts where it is
     * placed.
     */
    private void ensureHoloGui() {
        if (getHoloGui() != null) {
            return;
        }
        HoloGuiEntity panel = new HoloGuiEntity(Registration.ENTITY_SHIP_PANEL.get(), method_37908());
        panel.setGuiId("ariente.flux_ship");
        panel.setScale(0.85f);
        panel.setCloseStrategy(0);
        panel.method_33574(method_19538());
        method_37908().method_8649(panel);
        panel.method_5873(this, true);
        method_24201(panel);
        panel.field_6038 = panel.field_6014 = panel.method_23317();
        panel.field_5971 = panel.field_6036 = panel.method_23318();
        panel.field_5989 = panel.field_5969 = panel.method_23321();
        panel.field_5982 = panel.method_36454();
        panel.field_6004 = panel.method_36455();
    }

    @Override
    public boolean method_5787() {
        // True only on the server.
        return !method_37908().field_9236;
    }

    public double getPassengersRidingOffset() {
        return 0.4d;
    }

    public double getPilotSeatHeight(class_1297 pilot) {
        // Players sit at a fixed height; other entities use their vehicle attachment point.
        return getPassengersRidingOffset() - (pilot instanceof class_1657 ? 0.35d : pilot.method_55668(this).field_1351);
    }

    @Override
    public boolean method_5643(class_1282 source, float damage) {
        class_1309 pilot = method_5642();
        // Past this branch the pilot is never null. Without a controller pilot, only ship damage
        // hitting a piloted ship goes through; any other hit can only let a sneaking player knock
        // down an empty ship.
        if (!(pilot instanceof IFluxShipPilot) && (pilot == null || !source.method_49708(LaserEntity.SHIP_DAMAGE))) {
            if (source.method_5529() instanceof class_1657 player && player.method_5715() && method_5642() == null) {
                if (!method_37908().field_9236) {
                    // The item drops unless the player's abilities flag field_7477 is set.
                    if (!player.method_31549().field_7477) {
                        method_5775(asItem());
                    }
                    method_31472();
                }
                return true;
            }
            return false;
        }
        // Damage passes to the piloting entity.
        boolean laser = source.method_5526() instanceof LaserEntity
                || source.method_49708(LaserEntity.SHIP_DAMAGE);
        // Controller pilots take half damage from lasers, so 8 becomes 4; players take it in full.
        float pilotDamage = pilot instanceof IFluxShipPilot && laser ? damage * 0.5f : damage;
        boolean hurt = pilot.method_5643(source, pilotDamage);
        if (hurt && !method_37908().field_9236) {
            hurtTime = 10;
            // Event byte 2 lets clients start their own hurt timer.
            method_37908().method_8421(this, (byte) 2);
        }
        return hurt;
    }

    public int getHurtTime() {
        return hurtTime;
    }

    @Override
    public void method_5711(byte id) {
        // Client side of the hurt event sent by the damage handler.
        if (id == 2) {
            hurtTime = 10;
        } else {
            super.method_5711(id);
        }
    }

    @Override
    public boolean method_5863() {
        // Only a living ship can be hit.
        return method_5805();
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // When the removal reason's method_31486 is true the riding panel is discarded too, so it
        // does not stay behind.
        if (reason.method_31486()) {
            IHoloGuiEntity holo = getHoloGui();
            if (holo != null) {
                holo.getEntity().method_31472();
            }
        }
        super.method_5650(reason);
    }

    @Override
    public void method_5759(double x, double y, double z, float yaw, float pitch, int steps) {
        // Rotation arguments are ignored because orientation arrives through tracked data. At
        // least one step keeps the 1 / lerpSteps division in the tick valid.
        lerpTarget = new class_243(x, y, z);
        remoteMotion.accept(lerpTarget);
        lerpSteps = Math.max(1, steps);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (hurtTime > 0) {
            --hurtTime;
        }
        // Previous values are saved first so interpolation spans exactly this tick's change.
        previousBank = bank;
        previousExhaustStrength = exhaustStrength;
        float oldYaw = method_36454();
        if (method_37908().field_9236) {
            // Ships not piloted by the local player extrapolate from the synced motion.
            boolean remote = !(method_5642() instanceof class_1657 local && local.method_7340());
            if (remote) {
                if (!wasRemote) {
                    // On entering remote mode extrapolation restarts from the pending server
                    // target, or from the current position if none is pending.
                    remoteMotion.reset(lerpSteps > 0 ? lerpTarget : method_19538());
                }
                Vector3f motion = field_6011.method_12789(MOTION);
                class_243 next = remoteMotion.advance(method_19538(), new class_243(motion.x(), motion.y(), motion.z()));
                // A step of more than 64 blocks is treated as a jump, and method_22862 is called
                // after the move.
                boolean wrapped = next.method_1025(method_19538()) > 64d * 64d;
                method_33574(next);
                if (wrapped) {
                    method_22862();
                }
            } else if (lerpSteps > 0) {
                // The local pilot's ship follows the server's position updates.
                method_33574(method_19538().method_35590(lerpTarget, 1.0 / lerpSteps));
                --lerpSteps;
            }
            wasRemote = remote;
            // Smooth the synced bank, pitch and yaw.
            bank = class_3532.method_16439(0.35f, bank, field_6011.method_12789(BANK));
            method_36457(class_3532.method_16439(0.35f, method_36455(), field_6011.method_12789(PITCH)));
            method_36456(class_3532.method_17821(0.35f, method_36454(), field_6011.method_12789(YAW)));
            // The delta is wrapped, so a move from 179 to -179 gives 2 rather than -358.
            yawChange = class_3532.method_15393(method_36454() - oldYaw);
            // SPEED is in blocks per second, so 104 (5.2 * 20) is full thrust; 52 gives 0.5 and an
            // exhaust target of about 0.71. An empty ship shows no exhaust.
            float thrust = getCharge() > 0 ? class_3532.method_15363(getSpeed() / 104.0f, 0.0f, 1.0f) : 0.0f;
            // The exhaust follows the square root of the thrust ratio.
            exhaustStrength = class_3532.method_16439(0.2f, exhaustStrength, (float) Math.sqrt(thrust));
            // Snaps tiny values to zero so the easing settles.
            if (exhaustStrength < 0.0001f) {
                exhaustStrength = 0.0f;
            }
            return;
        }

        class_1309 pilot = method_5642();
        boolean powered = getCharge() > 0;
        boolean livePilot = pilot != null && pilot.method_5805();
        // A live controller is ticked before the input check, so input it submits this tick
        // counts; it may remove the ship, which ends the tick.
        if (pilot instanceof IFluxShipPilot controller && pilot.method_5805()) {
            // Flight controllers are ticked regardless of charge.
            controller.controlShip(this);
            if (method_31481()) {
                return;
            }
        } else {
            // Ships without a live controller pilot keep a control panel riding.
            ensureHoloGui();
        }

        // The timeout only counts down when the pilot checks pass. From 5 the check passes on five
        // ticks (5 to 1) and input clears on the sixth, unless refreshed.
        if (pilot == null || !pilot.method_5805() || pilot != inputPilot || inputTimeout-- <= 0) {
            vertical = 0;
            turn = 0;
            forward = 0;
            firing = false;
            inputPilot = null;
            flightDirection = null;
            field_6011.method_12778(MOUSE_FLIGHT, false);
            mouseSteering = false;
        }
        boolean autopilot = flightDirection != null && pilot instanceof IFluxShipPilot;
        boolean mouseFlight = pilot instanceof class_1657 && field_6011.method_12789(MOUSE_FLIGHT);
        float requestedTurn = turn * MAX_TURN_SPEED;
        if (autopilot) {
            // Target yaw is atan2(-x, z) in degrees: (0, 0, 1) gives 0 and (-1, 0, 0) gives 90.
            // The turn rate is 12% of the error capped at ±2.4, so a 90 degree error turns 2.4 per
            // tick.
            float targetYaw = (float) (class_3532.method_15349(-flightDirection.field_1352, flightDirection.field_1350) * 57.295776F);
            requestedTurn = class_3532.method_15363(class_3532.method_15393(targetYaw - method_36454()) * 0.12f, -MAX_TURN_SPEED * 0.8f, MAX_TURN_SPEED * 0.8f);
            // Pitch aims along the direction's climb angle, eases 12% toward it and moves at most
            // 2 degrees per tick.
            float targetPitch = (float) -(class_3532.method_15349(flightDirection.field_1351, flightDirection.method_37267()) * 57.295776F);
            method_36457(class_3532.method_15388(method_36455(), class_3532.method_16439(0.12f, method_36455(), class_3532.method_15363(targetPitch, -55.0f, 55.0f)), 2.0f));
        } else if (mouseFlight) {
            if (mouseSteering) {
                // Steer towards the pilot's aim.
                requestedTurn += class_3532.method_15363(class_3532.method_15393(aimYaw - method_36454()) * 0.15f,
                        -MAX_TURN_SPEED, MAX_TURN_SPEED);
            }
            requestedTurn = class_3532.method_15363(requestedTurn, -MAX_TURN_SPEED, MAX_TURN_SPEED);
            method_36457(class_3532.method_15388(method_36455(), class_3532.method_16439(0.15f, method_36455(), aimPitch), 2.0f));
        }
        // Turn speed eases 15% toward the request, so from rest a full turn of 3 gives 0.45 on the
        // first tick.
        turnSpeed = class_3532.method_16439(0.15f, turnSpeed, requestedTurn);
        if (Math.abs(turnSpeed) < 0.001f) {
            turnSpeed = 0.0f;
        }
        method_36456(method_36454() + turnSpeed);
        field_6011.method_12778(YAW, method_36454());

        // A level heading from yaw alone drives manual flight and the bank calculation.
        class_243 heading = class_243.method_1030(0.0f, method_36454());
        double targetVerticalSpeed;
        // An empty or dead-piloted ship sinks at 0.2, an empty battery at 0.05, otherwise the
        // vertical axis sets climb.
        if (!livePilot) targetVerticalSpeed = -UNPILOTED_DESCENT_SPEED;
        else if (!powered) targetVerticalSpeed = -UNPOWERED_DESCENT_SPEED;
        else targetVerticalSpeed = vertical * MAX_VERTICAL_SPEED;
        class_243 target = heading.method_1021(forward * MAX_SPEED).method_1031(0.0d, targetVerticalSpeed, 0.0d);
        if (autopilot) {
            class_243 nose = class_243.method_1030(method_36455(), method_36454());
            // Autopilot flies along the nose, scaled by how well the nose matches the requested
            // direction, but never below 30% of the requested speed.
            target = nose.method_1021(flightSpeed * class_3532.method_15350(nose.method_1026(flightDirection), 0.3d, 1.0d));
        } else if (mouseFlight) {
            // Fly along the nose, capped at the maximum speed.
            target = class_243.method_1030(method_36455(), method_36454()).method_1021(forward * MAX_SPEED)
                    .method_1031(0.0d, targetVerticalSpeed, 0.0d);
            // Forward plus climb can exceed the cap slightly, since √(5.2² + 0.35²) > 5.2, so the
            // vector is rescaled to 5.2.
            if (target.method_1027() > MAX_SPEED * MAX_SPEED) {
                target = target.method_1029().method_1021(MAX_SPEED);
            }
        }
        // This overrides every mode, including autopilot.
        if (!powered) {
            // Without charge the ship can only sink.
            target = new class_243(0.0d, targetVerticalSpeed, 0.0d);
        }
        class_243 velocity = method_18798();
        velocity = new class_243(
                class_3532.method_16436(HORIZONTAL_RESPONSE, velocity.field_1352, target.field_1352),
                class_3532.method_16436(VERTICAL_RESPONSE, velocity.field_1351, target.field_1351),
                class_3532.method_16436(HORIZONTAL_RESPONSE, velocity.field_1350, target.field_1350));
        // Velocity below 0.001 blocks per tick is snapped to zero.
        method_18799(velocity.method_1027() < 1.0e-6 ? class_243.field_1353 : velocity);

        class_243 before = method_19538();
        method_5784(class_1313.field_6308, method_18798());
        // Travel is the displacement actually achieved after the move, so blocked movement reports
        // less speed and costs less charge.
        class_243 travel = method_19538().method_1020(before);
        field_6011.method_12778(MOTION, travel.method_46409());
        field_6011.method_12778(SPEED, (float) (travel.method_1033() * 20.0d));
        // Charge is spent while airborne or while moving horizontally by more than 0.01 blocks per
        // tick, and only when powered with a live pilot.
        if (powered && livePilot && (!method_24828() || travel.method_37268() > 1.0e-4d)) {
            setCharge(getCharge() - FluxShipEnergy.flightCost(travel.method_37267(), travel.field_1351));
        }

        double forwardSpeed = travel.method_1026(heading);
        // Bank grows with turn speed and forward speed, with its sign flipped when reversing.
        // Manual flight reaches 22 degrees at turn speed 3 and 5.2 forward; autopilot scales 38
        // degrees against its 2.4 turn limit.
        float targetBank = autopilot
                ? (float) (38.0f * turnSpeed / 2.4 * class_3532.method_15350(forwardSpeed / MAX_SPEED, -1.0d, 1.0d))
                : (float) (MAX_BANK * turnSpeed / MAX_TURN_SPEED * class_3532.method_15350(forwardSpeed / MAX_SPEED, -1.0d, 1.0d));
        bank = class_3532.method_16439(0.18f, bank, targetBank);
        if (Math.abs(bank) < 0.001f) {
            bank = 0.0f;
        }
        field_6011.method_12778(BANK, bank);
        // Manual flight pitches the hull along the actual climb/dive angle of the movement.
        float targetPitch = livePilot && powered
                ? (float) -(class_3532.method_15349(travel.field_1351, Math.max(0.25d, travel.method_37267())) * 57.295776F)
                : 0.0f;
        // When reversing, the pitch is mirrored so the nose points the way the ship is climbing or
        // diving.
        if (forwardSpeed < -0.05d) {
            targetPitch = -targetPitch;
        }
        float pitch = class_3532.method_16439(0.15f, method_36455(), class_3532.method_15363(targetPitch, -MAX_PITCH, MAX_PITCH));
        // Autopilot and mouse flight already set pitch this tick; this applies only to manual or
        // unpowered flight.
        if (!powered || !autopilot && !mouseFlight) {
            method_36457(Math.abs(pitch) < 0.001f ? 0.0f : pitch);
        }
        field_6011.method_12778(PITCH, method_36455());
        if (laserCooldown > 0) {
            --laserCooldown;
        }
        // Controllers decide firing through shouldFireShipLaser; players use the held firing flag.
        boolean trigger = autopilot ? ((IFluxShipPilot) pilot).shouldFireShipLaser(this) : firing;
        if (trigger && pilot != null && FluxShipLaser.fire(this, pilot, laserCooldown)) {
            laserCooldown = FluxShipLaser.SHOT_INTERVAL;
        }
        field_6017 = 0.0f;
        if (pilot != null) {
            pilot.field_6017 = 0.0f;
        }
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // A new ship starts at rest with full charge.
        builder.method_56912(BANK, 0f);
        builder.method_56912(PITCH, 0f);
        builder.method_56912(YAW, 0f);
        builder.method_56912(SPEED, 0f);
        builder.method_56912(MOTION, new Vector3f());
        builder.method_56912(MOUSE_FLIGHT, false);
        builder.method_56912(CHARGE, FluxShipEnergy.CAPACITY);
    }

    @Override
    protected void method_5749(class_2487 tag) {
        // A missing tag means full charge; all transient flight, input and smoothing state is
        // reset so a loaded ship starts at rest with no pilot input.
        setCharge(tag.method_10545(FluxShipEnergy.CHARGE_TAG) ? tag.method_10550(FluxShipEnergy.CHARGE_TAG) : FluxShipEnergy.CAPACITY);
        method_18799(class_243.field_1353);
        lerpSteps = 0;
        inputTimeout = 0;
        vertical = 0;
        turn = 0;
        forward = 0;
        inputPilot = null;
        flightDirection = null;
        flightSpeed = 0.0d;
        firing = false;
        laserCooldown = 0;
        hurtTime = 0;
        yawChange = 0f;
        previousBank = 0f;
        bank = 0f;
        turnSpeed = 0f;
        previousExhaustStrength = 0f;
        exhaustStrength = 0f;
        lastPilotTurnTick = -1;
        field_6011.method_12778(BANK, 0f);
        field_6011.method_12778(PITCH, 0f);
        field_6011.method_12778(YAW, method_36454());
        field_6011.method_12778(SPEED, 0f);
        field_6011.method_12778(MOTION, new Vector3f());
        remoteMotion.reset(method_19538());
        wasRemote = false;
        field_6011.method_12778(MOUSE_FLIGHT, false);
        localMouseFlight = false;
        mouseSteering = false;
        localFollowHull = true;
        aimPitch = 0f;
        aimYaw = 0f;
        method_36457(0f);
        field_6004 = 0f;
    }

    @Override
    protected void method_5652(class_2487 tag) {
        // Only the charge is written to the tag.
        tag.method_10569(FluxShipEnergy.CHARGE_TAG, getCharge());
    }

    @Override
    public class_238 method_5830() {
        // The returned box is the ship's bounding box grown by 26 blocks on each side.
        return method_5829().method_1014(26.0d);
    }
}
