/*
 * Creates the straight-flying shots of the energy lance and the flux ship laser, then moves them
 * forward one tick at a time. Both factory methods only work out a start point, a velocity and a
 * lifetime, and then hand over to create, which also stores the shooter's looting level at the
 * moment of firing. On the server, each tick traces the segment from the shot's position to
 * position plus velocity, first against blocks and then against entities up to any block that was
 * hit. A struck entity is hurt through LanceLooting. A hit, a block or the end of the lifetime
 * removes the shot, and clients only move it along.
 */
package mcjty.ariente.entities;

import mcjty.ariente.entities.fluxship.FluxShipLaser;
import mcjty.ariente.items.EnergyLanceItem;
import mcjty.ariente.items.LanceAim;
import mcjty.ariente.setup.Registration;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3959;
import net.minecraft.class_3966;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

/**
 * The shot of the energy lance and of the flux ship's laser. It flies straight, hurts the first
 * entity in its way with the shooter's looting of the moment it was fired, and is gone; a block
 * or the end of its range stops it too.
 */
public class LaserEntity extends class_1297 {

    /** The damage type of every laser shot. */
    public static final class_5321<class_8110> SHIP_DAMAGE = class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("ariente", "ship_damage"));
    /**
     * Blocks travelled per tick by a lance shot; it also turns the lance range into a lifetime in
     * ticks.
     */
    public static final double LANCE_SPEED = 4.8;

    private class_1309 shooter;
    private float damage;
    private int looting;
    /**
     * The number of ticks the shot may fly; each tick compares it with field_6012.
     */
    private int lifetime;

    public LaserEntity(class_1299<? extends LaserEntity> type, class_1937 level) {
        super(type, level);
    }

    public static LaserEntity createLanceShot(class_1937 level, class_1309 shooter, class_243 aim, float damage) {
        LanceAim lanceAim = LanceAim.calculate(shooter, aim);
        // The lifetime rounds up, so the shot covers at least the full range: a range of 20 blocks
        // would give ceil(20 / 4.8) = ceil(4.17) = 5 ticks, which reaches 24 blocks.
        return create(level, shooter, lanceAim.muzzle(), lanceAim.direction().method_1021(LANCE_SPEED),
                (int) Math.ceil(EnergyLanceItem.RANGE / LANCE_SPEED), damage);
    }

    public static LaserEntity createShipShot(class_1937 level, class_1309 pilot, class_243 muzzle, class_243 direction, float damage) {
        // Because the direction is normalised first, callers may pass a vector of any length, and
        // the speed comes only from SHOT_SPEED.
        return create(level, pilot, muzzle, direction.method_1029().method_1021(FluxShipLaser.SHOT_SPEED), FluxShipLaser.SHOT_LIFETIME, damage);
    }

    private static LaserEntity create(class_1937 level, class_1309 shooter, class_243 start, class_243 velocity, int lifetime, float damage) {
        LaserEntity laser = new LaserEntity(Registration.ENTITY_LASER.get(), level);
        laser.shooter = shooter;
        laser.damage = damage;
        laser.lifetime = lifetime;
        // Looting is read once, from the item method_6047 returns, so swapping items after firing
        // does not change the shot.
        laser.looting = class_1890.method_8225(level.method_30349().method_30530(class_7924.field_41265).method_40290(class_1893.field_9110), shooter.method_6047());
        laser.method_5814(start.field_1352, start.field_1351, start.field_1350);
        laser.method_18799(velocity);
        return laser;
    }

    // A shot lives for a moment: it has no synced data and is not saved.
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5652(class_2487 tag) {
    }

    @Override
    protected void method_5749(class_2487 tag) {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_243 start = method_19538();
        class_243 end = start.method_1019(method_18798());
        // Clients only move the shot and never test for hits; the server decides hits and removal.
        if (method_37908().field_9236) {
            method_5814(end.field_1352, end.field_1351, end.field_1350);
            return;
        }
        class_239 block = method_37908().method_17742(new class_3959(start, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        // The entity search stops at the block hit point, so entities behind a wall are not
        // struck. It uses the shot's box stretched along its velocity and grown by 1, and it skips
        // the shooter's method_5794 matches, spectators and other lasers.
        class_3966 hit = class_1675.method_18075(this, start, block.method_17784(), method_5829().method_18804(method_18798()).method_1014(1.0),
                candidate -> candidate.method_5863() && (shooter == null || !shooter.method_5794(candidate)) && !candidate.method_7325() && !(candidate instanceof LaserEntity),
                start.method_1025(block.method_17784()));
        if (hit != null) {
            // The laser is the direct source and the shooter the attacker, which may be null.
            class_1282 source = new class_1282(method_37908().method_30349().method_30530(class_7924.field_42534).method_40290(SHIP_DAMAGE), this, shooter);
            LanceLooting.hurt(hit.method_17782(), source, damage, looting);
            method_31472();
        } else if (block.method_17783() != class_239.class_240.field_1333 || field_6012 >= lifetime) {
            method_31472();
        } else {
            method_5814(end.field_1352, end.field_1351, end.field_1350);
        }
    }
}
