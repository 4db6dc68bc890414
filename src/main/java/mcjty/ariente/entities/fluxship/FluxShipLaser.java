/*
 * Handles the flux ship's forward laser: the aim direction comes from the cabin rotation, and the
 * muzzle point is pulled back when a block is in the way. Shots fire only on the server side of
 * the world. target() traces what the laser would hit. sightOnPanel() then projects that hit onto
 * a plane 1.5 units ahead of the cabin, so an aim mark lines up with the pilot's eye. Every point
 * is built by cabinPoint, which lifts the interpolated ship position by 0.5 and adds an offset
 * rotated with the cabin.
 */
package mcjty.ariente.entities.fluxship;

import mcjty.ariente.api.IFluxShipPilot;
import mcjty.ariente.entities.LaserEntity;
import mcjty.hologui.api.IHoloGuiEntity;

import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3966;

public class FluxShipLaser {
    public static final int SHOT_INTERVAL = 4;
    public static final int SHOT_LIFETIME = 16;
    public static final double SHOT_SPEED = 9.6;
    /**
     * 9.6 × 16 = 153.6 blocks, which is how far a shot travels in its lifetime.
     */
    public static final double RANGE = SHOT_SPEED * SHOT_LIFETIME;
    public static final class_243 MOUNT = new class_243(0.0, 0.12, 2.35);
    public static final class_243 MUZZLE = new class_243(0.0, 0.12, 3.12);
    public static final float DAMAGE = 16.9F;
    public static final float SCOUT_DAMAGE = 8.0F;

    private static final double PANEL_DISTANCE = 1.5;

    public static class_243 direction(FluxShipEntity ship, float partialTick) {
        return ship.rotateCabinOffset(new class_243(0.0, 0.0, 1.0), partialTick).method_1029();
    }

    private static class_243 cabinPoint(FluxShipEntity ship, class_243 hullOffset, float partialTick) {
        return ship.method_30950(partialTick)
                .method_1031(0.0, 0.5, 0.0)
                .method_1019(ship.rotateCabinOffset(hullOffset, partialTick));
    }

    public static class_243 muzzle(FluxShipEntity ship, float partialTick) {
        // The trace runs from a point on the cabin axis at barrel height out to the muzzle tip, so
        // a shot never spawns inside a block that covers the barrel.
        class_243 pivot = cabinPoint(ship, new class_243(0.0, MUZZLE.field_1351, 0.0), partialTick);
        class_243 end = cabinPoint(ship, MUZZLE, partialTick);
        class_239 obstruction = ship.method_37908().method_17742(new class_3959(
                pivot,
                end,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                ship));
        // A result of type field_1333 leaves the full muzzle point. Otherwise the hit point is
        // moved 0.01 back along the aim, so the shot starts in front of the surface.
        if (obstruction.method_17783() == class_239.class_240.field_1333) {
            return end;
        }
        return obstruction.method_17784()
                .method_1020(direction(ship, partialTick).method_1021(0.01));
    }

    public static boolean fire(FluxShipEntity ship, class_1309 pilot, int cooldown) {
        // Refuses when the world is client-side (field_9236), when the cooldown is still running,
        // when the pilot is not the ship's method_5642, or when pilot.method_5805() is false. A
        // partial tick of 1.0 uses the current tick's positions.
        if (ship.method_37908().field_9236 || cooldown > 0 || ship.method_5642() != pilot || !pilot.method_5805()) {
            return false;
        }

        return ship.method_37908().method_8649(LaserEntity.createShipShot(
                ship.method_37908(), pilot, muzzle(ship, 1.0F), direction(ship, 1.0F), getShotDamage(pilot)));
    }

    public static float getShotDamage(class_1309 pilot) {
        // Pilots that implement IFluxShipPilot deal 8.0 damage; all others deal 16.9.
        return pilot instanceof IFluxShipPilot ? SCOUT_DAMAGE : DAMAGE;
    }

    private static double eyeHeight(FluxShipEntity ship) {
        class_1309 pilot = ship.method_5642();
        // With no pilot, an eye height of 1.67 is assumed.
        return pilot == null ? 1.67 : ship.getPilotSeatHeight(pilot) + pilot.method_5751();
    }

    public static class_243 panelCenter(FluxShipEntity ship, float partialTick) {
        double eyeHeight = eyeHeight(ship);
        // Move the panel height from eye level toward the barrel height by the panel's share of the shot distance.
        double pitchTan = PANEL_DISTANCE / (MUZZLE.field_1350 + RANGE);
        double panelHeight = class_3532.method_16436(pitchTan, eyeHeight - 0.5, MUZZLE.field_1351);
        return cabinPoint(ship, new class_243(0.0, panelHeight, PANEL_DISTANCE), partialTick);
    }

    public static class_243 target(FluxShipEntity ship, float partialTick) {
        class_243 start = muzzle(ship, partialTick);
        class_243 direction = direction(ship, partialTick);
        class_243 endpoint = start.method_1019(direction.method_1021(RANGE));
        // The block trace runs first; the entity search is then limited to the segment up to the
        // block hit, so an entity behind a wall is ignored.
        class_239 blockHit = ship.method_37908().method_17742(new class_3959(
                start,
                endpoint,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                ship));
        class_3966 entityHit = class_1675.method_18075(
                ship,
                start,
                blockHit.method_17784(),
                ship.method_5829().method_18804(direction.method_1021(RANGE)).method_1014(1.0),
                candidate -> candidate.method_5805()
                        && candidate.method_5863()
                        && !candidate.method_7325()
                        && !(candidate instanceof LaserEntity)
                        && !(candidate instanceof IHoloGuiEntity)
                        && !candidate.method_5794(ship),
                start.method_1025(blockHit.method_17784()));
        return entityHit == null ? blockHit.method_17784() : entityHit.method_17784();
    }

    /**
     * Where the line from the eye to the target crosses the plane through panelCenter that is
     * perpendicular to the aim direction. If normalSight is 100 and panelDistance is 1.5, the
     * point lies 1.5% of the way along the sight line.
     */
    public static class_243 sightOnPanel(FluxShipEntity ship, float partialTick) {
        class_1309 pilot = ship.method_5642();
        class_243 eye = pilot == null
                ? cabinPoint(ship, new class_243(0.0, eyeHeight(ship) - 0.5, 0.0), partialTick)
                : pilot.method_5836(partialTick);
        class_243 sight = target(ship, partialTick).method_1020(eye);
        class_243 normal = direction(ship, partialTick);
        double normalSight = sight.method_1026(normal);
        double panelDistance = panelCenter(ship, partialTick).method_1020(eye).method_1026(normal);
        // When the sight line runs nearly parallel to the panel plane, the division would blow up,
        // so the panel centre is returned instead.
        return Math.abs(normalSight) < 1.0E-8
                ? panelCenter(ship, partialTick)
                : eye.method_1019(sight.method_1021(panelDistance / normalSight));
    }
}
