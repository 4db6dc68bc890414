/*
 * A flying pearl entity that is placed with create and aimed with moveTowards, then steers on the
 * server each tick toward the stored target. Each tick it moves by its velocity, eases its
 * rotation toward the direction of travel, and leaves particles. After 80 server ticks since the
 * last reset it plays a sound and removes itself, either dropping a pearl item or firing a world
 * event. It saves and loads no data, is not targetable, and rejects every damage attempt.
 */
package mcjty.ariente.entities;

import mcjty.ariente.setup.Registration;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_3856;

public class EntityArientePearl extends class_1297 implements class_3856 {
    /**
     * Horizontal destination set only by moveTowards; until then both stay 0.
     */
    private double targetX, targetZ;
    private double targetY;
    /**
     * Counts server ticks since create or the last moveTowards; the pearl expires once it passes
     * 80.
     */
    private int despawnTimer;
    /**
     * Rolled at random in moveTowards to decide how the pearl ends.
     */
    private boolean dropsItem;

    public EntityArientePearl(class_1299<? extends EntityArientePearl> entityTypeIn, class_1937 worldIn) {
        super(entityTypeIn, worldIn);
    }

    @Override
    public class_1799 method_7495() {
        return new class_1799(Registration.ARIENTE_PEARL.get());
    }

    /**
     * Creates a new pearl entity at the given position.
     */
    public static EntityArientePearl create(class_1937 worldIn, double x, double y, double z) {
        EntityArientePearl pearl = new EntityArientePearl(Registration.ENTITY_PEARL.get(), worldIn);
        pearl.despawnTimer = 0;
        pearl.method_5814(x, y, z);
        return pearl;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    /**
     * Checks if the entity is in range to render.
     */
    @Override
    public boolean method_5640(double distance) {
        // The box size measure is scaled by 4 and then 64, falling back to 4 when NaN, and the
        // result is compared in squared form; a measure of 0.25 gives 64, so the pearl renders
        // while distance is below 4096.
        double d0 = this.method_5829().method_995() * 4.0D;

        if(Double.isNaN(d0)) {
            d0 = 4.0D;
        }

        d0 = d0 * 64.0D;
        return distance < d0 * d0;
    }

    /**
     * Sets the destination the pearl flies toward. A destination more than 12 blocks away is approached by at most
     * 12 blocks, aiming 8 blocks above the current height. Also resets the despawn timer and decides whether the
     * pearl drops as an item when it expires.
     */
    public void moveTowards(class_2338 pos) {
        double d0 = pos.method_10263();
        int i = pos.method_10264();
        double d1 = pos.method_10260();
        double d2 = d0 - this.method_23317();
        double d3 = d1 - this.method_23321();
        float f = class_3532.method_15355((float)(d2 * d2 + d3 * d3));
        // A target 24 blocks east becomes a point 12 blocks east of the pearl and 8 above its
        // current height, so a later call is needed to get closer.
        if (f > 12.0F) {
            this.targetX = this.method_23317() + d2 / (double)f * 12.0D;
            this.targetZ = this.method_23321() + d3 / (double)f * 12.0D;
            this.targetY = this.method_23318() + 8.0D;
        } else {
            // Nearby targets use the block's integer corner coordinates directly.
            this.targetX = d0;
            this.targetY = i;
            this.targetZ = d1;
        }

        this.despawnTimer = 0;
        // nextInt(5) above 0 means a 4 in 5 chance of dropping an item on expiry.
        this.dropsItem = this.field_5974.method_43048(5) > 0;
    }

    /**
     * Sets the velocity to the args. Args: x, y, z
     */
    @Override
    public void method_5750(double x, double y, double z) {
        this.method_18800(x, y, z);

        // Rotation is taken from the velocity only while both previous angles are still zero, in
        // practice just the first time.
        if (this.field_6004 == 0.0F && this.field_5982 == 0.0F) {
            float f = class_3532.method_15355((float)(x * x + z * z));
            this.method_36457((float) (class_3532.method_15349(y, f) * (180D / Math.PI)));
            this.method_36456((float) (class_3532.method_15349(x, z) * (180D / Math.PI)));
            this.field_5982 = this.method_36454();
            this.field_6004 = this.method_36455();
        }
    }

    /**
     * Called to update the entity's position/logic.
     */
    @Override
    public void method_5773() {
        // Keeps the pre-move position as the previous position before the velocity is applied.
        this.field_6038 = this.method_23317();
        this.field_5971 = this.method_23318();
        this.field_5989 = this.method_23321();
        super.method_5773();
        var vec3d = this.method_18798();
        double d0 = vec3d.field_1352;
        double d1 = vec3d.field_1351;
        double d2 = vec3d.field_1350;
        // The position is set directly from the velocity each tick.
        this.method_23327(this.method_23317() + d0, this.method_23318() + d1, this.method_23321() + d2);
        float f = class_3532.method_15355((float)(d0 * d0 + d2 * d2));
        this.method_36457((float)(class_3532.method_15349(d1, f) * (180D / Math.PI)));
        this.method_36456((float)(class_3532.method_15349(d0, d2) * (180D / Math.PI)));

        // These loops shift the previous angles to within 180 degrees of the new ones so easing
        // takes the short way round; previous 170 with new -170 becomes -190, a 20-degree step.
        while (this.method_36455() - this.field_6004 < -180.0F) {
            this.field_6004 -= 360.0F;
        }

        while (this.method_36455() - this.field_6004 >= 180.0F) {
            this.field_6004 += 360.0F;
        }

        while (this.method_36454() - this.field_5982 < -180.0F) {
            this.field_5982 -= 360.0F;
        }

        while (this.method_36454() - this.field_5982 >= 180.0F) {
            this.field_5982 += 360.0F;
        }

        // Each tick closes 20% of the gap between the previous and new angle.
        this.method_36457(this.field_6004 + (this.method_36455() - this.field_6004) * 0.2F);
        this.method_36456(this.field_5982 + (this.method_36454() - this.field_5982) * 0.2F);

        // Steering runs on the server only; clients just move along the velocity they have.
        if (!this.method_37908().field_9236) {
            double d3 = this.targetX - this.method_23317();
            double d5 = this.targetZ - this.method_23321();
            float f2 = (float)Math.sqrt(d3 * d3 + d5 * d5);
            float f3 = (float)class_3532.method_15349(d5, d3);
            // Horizontal speed drifts by 0.25% of the gap toward the remaining distance; speed 0.2
            // with 10 blocks left becomes 0.2245.
            double d4 = f + (f2 - f) * 0.0025D;

            // Within one block of the target, both horizontal and vertical speed are damped by 0.8
            // each tick.
            if (f2 < 1.0F) {
                d4 *= 0.8D;
                d1 *= 0.8D;
            }

            // f3 is atan2(dz, dx), so cosine gives the x component and sine the z component.
            d0 = Math.cos(f3) * d4;
            d2 = Math.sin(f3) * d4;

            // Vertical speed relaxes 1.5% per tick toward +1 below the target height and toward -1
            // at or above it.
            if (this.method_23318() < this.targetY) {
                d1 += (1.0D - d1) * 0.015D;
            } else {
                d1 += (-1.0D - d1) * 0.015D;
            }

            this.method_18800(d0, d1, d2);
        }

        // Particles if the entity is in water
        if (this.method_5799()) {
            // In water, four particles trail a quarter of a tick's motion behind; otherwise one
            // particle gets a random ±0.3 horizontal jitter and sits 0.5 lower.
            for(int i = 0; i < 4; ++i) {
                this.method_37908().method_8406(class_2398.field_11232, this.method_23317() - d0 * 0.25D, this.method_23318() - d1 * 0.25D, this.method_23321() - d2 * 0.25D, d0, d1, d2);
            }
        } else {
            this.method_37908().method_8406(class_2398.field_11214, this.method_23317() - d0 * 0.25D + this.field_5974.method_43058() * 0.6D - 0.3D, this.method_23318() - d1 * 0.25D - 0.5D, this.method_23321() - d2 * 0.25D + this.field_5974.method_43058() * 0.6D - 0.3D, d0, d1, d2);
        }

        if (!this.method_37908().field_9236) {
            // Re-applies the current position after the move.
            this.method_5814(this.method_23317(), this.method_23318(), this.method_23321());
            ++this.despawnTimer;

            // Particles and sound if the entity has been alive for a certain amount of time
            if (this.despawnTimer > 80 && !this.method_37908().field_9236) {
                this.method_5783(class_3417.field_15210, 1.0F, 1.0F);
                this.method_5650(class_1297.class_5529.field_26999);

                // Expiry branches on the roll from moveTowards; a pearl never aimed keeps the
                // default false and fires world event 2003 at its block position.
                if (this.dropsItem) {
                    this.method_37908().method_8649(new class_1542(this.method_37908(), this.method_23317(), this.method_23318(), this.method_23321(), new class_1799(Registration.ARIENTE_PEARL.get())));
                } else {
                    this.method_37908().method_20290(2003, new class_2338(this.method_24515()), 0);
                }
            }
        }
    }

    /**
     * Writes to the given compound tag associated with this entity to save it to disk.
     */
    @Override
    public void method_5652(class_2487 compound) {

    }

    /**
     * (abstract) Protected helper method to read subclass entity data from NBT.
     */
    @Override
    public void method_5749(class_2487 compound) {

    }

    /**
     * Returns how bright this entity is.
     */
    public float getBrightness() {
        return 1.0F;
    }

    /**
     * Returns true if this entity can be targeted by ray traces.
     */
    @Override
    public boolean method_5732() {
        // Returning false keeps ray traces from selecting the pearl.
        return false;
    }

    @Override
    public boolean method_5643(class_1282 damageSourceIn, float amount) {
        // Every damage attempt is refused regardless of source or amount.
        return false;
    }
}
