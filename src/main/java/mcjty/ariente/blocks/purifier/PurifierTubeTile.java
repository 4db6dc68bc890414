/*
 * Holds what one tube block of a purifier line shows: the ore and raw stacks in transit, the
 * tube's index among tubeCount tubes, its direction, and progress toward duration. setVisuals
 * takes fresh state and stamps updateTime. tickServer compares that stamp and the controller
 * position against the current time, first stopping the animation and later clearing the stacks
 * when updates stop. saveClientDataToNBT and loadClientDataFromNBT carry the same fields to the
 * client, where tickClient spawns ring particles and getFraction gives the renderer an
 * interpolated progress.
 */
package mcjty.ariente.blocks.purifier;

import mcjty.ariente.blocks.ArienteBlockEntity;
import mcjty.ariente.config.PowerConfiguration;
import mcjty.ariente.setup.Registration;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2400;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

public class PurifierTubeTile extends ArienteBlockEntity {

    /**
     * Orbit radius passed to each ring particle in tickClient; PurifierRingParticle uses it as the
     * distance of its circle from the block centre.
     */
    public static final double RING_RADIUS = 0.4;

    /**
     * Position of the owning PurifierTile; tickServer stops the animation when that position fails
     * method_22340 or holds anything else.
     */
    private class_2338 controller = class_2338.field_10980;
    private class_2350 direction = class_2350.field_11043;
    private int index;
    private int tubeCount = 1;
    private class_1799 ore = class_1799.field_8037;
    private class_1799 raw = class_1799.field_8037;
    private int progress;
    /**
     * Starts at 160 and is clamped to at least 1 wherever it is set, so getFraction never divides
     * by zero.
     */
    private int duration = 160;
    private boolean running;
    /**
     * Time of the last setVisuals call or client load; getFraction extrapolates from it and
     * tickServer measures staleness against it.
     */
    private long updateTime;

    public PurifierTubeTile(class_2338 pos, class_2680 state) {
        super(Registration.PURIFIER_TUBE_TILE.get(), pos, state);
    }

    public void setVisuals(class_2338 controller, class_2350 direction, int index, int tubeCount, class_1799 ore, class_1799 raw,
                           int progress, int duration, boolean running) {
        this.controller = controller.method_10062();
        this.direction = direction;
        this.index = index;
        this.tubeCount = tubeCount;
        this.ore = ore.method_7972();
        this.raw = raw.method_7972();
        this.progress = progress;
        this.duration = Math.max(1, duration);
        this.running = running;
        // Needs a tile placed in a level; the new stamp restarts both the server timeout and the
        // client extrapolation.
        this.updateTime = field_11863.method_8510();
        markDirtyClient();
    }

    public void clearVisuals() {
        this.ore = class_1799.field_8037;
        this.raw = class_1799.field_8037;
        this.running = false;
        markDirtyClient();
    }

    public void tickServer() {
        // Only a tube that is showing ore needs watching; with an empty ore stack there is nothing
        // to time out.
        if (!ore.method_7960()) {
            // Stale when more than 20 time units pass without setVisuals, or when the controller
            // is unloaded or replaced; e.g. updateTime 100 and time 121 stops the animation.
            if (!field_11863.method_22340(controller) || !(field_11863.method_8321(controller) instanceof PurifierTile) ||
                    (field_11863.method_8510() - updateTime) > 20) {
                if (running) {
                    running = false;
                    markDirtyClient();
                }
                // A second, longer limit: with the same stamp, at 141 both stacks are cleared as
                // well, and the renderer then draws nothing.
                if (field_11863.method_8510() - updateTime > 40) {
                    clearVisuals();
                }
            }
        }
    }

    public void tickClient() {
        // Spawns only on even time values, halving the particle rate.
        if (!running || field_11863.method_8510() % 2 != 0) {
            return;
        }
        final int particles = PowerConfiguration.PURIFIER_RING_PARTICLES.get();
        // A configured particle count of zero turns the effect off.
        if (particles == 0) {
            return;
        }
        // Streams never exceed particles, so each stream gets at least one particle; e.g. 12
        // particles in 3 streams give 4 per stream.
        final int streams = Math.min(particles, PowerConfiguration.PURIFIER_RING_STREAMS.get());
        // The sign of step scales both the speed and the trail offset, so it sets the spin
        // direction; speed is one full turn per PURIFIER_RING_PERIOD time units.
        double step = direction.method_10171().method_10181();
        double speed = Math.PI * 2.0 * step / PowerConfiguration.PURIFIER_RING_PERIOD.get();
        // index * 0.7 shifts the phase per tube so neighbouring tubes do not spin in step.
        double time = field_11863.method_8510() * speed + index * 0.7;
        // Tubes on axis field_11048 get the X ring particle type, every other axis the Z type.
        class_2400 type = direction.method_10166() == class_2350.class_2351.field_11048 ? Registration.PURIFIER_RING_X.get() : Registration.PURIFIER_RING_Z.get();
        for (int i = 0; i < particles; i++) {
            // Particle i sits in stream i % streams, spaced evenly round the circle, and trails by
            // 0.08 rad per row i / streams; with 3 streams, particle 4 is stream 1 at +2π/3 and
            // row 1 at -0.08 times step.
            double angle = time + (i % streams) * Math.PI * 2 / streams - step * (i / streams) * 0.08;
            // The last three arguments reach the particle provider as angle, radius and angular
            // speed; each particle advances by 0.55 of the ring speed per tick.
            field_11863.method_8406(type,
                    field_11867.method_10263() + 0.5,
                    field_11867.method_10264() + 0.5,
                    field_11867.method_10260() + 0.5,
                    angle,
                    RING_RADIUS,
                    speed * 0.55);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public float getFraction(float partialTicks) {
        // While running, progress is extrapolated by the time since the last update plus
        // partialTicks, capped at 10 so a late update cannot push it far; a stopped tube shows its
        // last progress.
        float base = running ? Math.min(10.0f, Math.max(0, field_11863.method_8510() - updateTime) + partialTicks) : 0;
        // Capped at 1; e.g. progress 80, duration 160, 4 units since the update and partialTicks
        // 0.5 give 84.5 / 160, about 0.53.
        return Math.min(1.0f, (progress + base) / duration);
    }

    public class_2350 getDirection() {
        return direction;
    }

    public int getIndex() {
        return index;
    }

    public int getTubeCount() {
        return tubeCount;
    }

    public class_1799 getOre() {
        return ore;
    }

    public class_1799 getRaw() {
        return raw;
    }

    @Override
    public void saveClientDataToNBT(class_2487 tag, class_7225.class_7874 provider) {
        // Controller and updateTime are not written, so a client tile keeps the default controller
        // and restamps updateTime when it loads.
        tag.method_10566("Ore", ore.method_57375(provider));
        tag.method_10566("Raw", raw.method_57375(provider));
        tag.method_10569("Direction", direction.method_10146());
        tag.method_10569("Index", index);
        tag.method_10569("Tubes", tubeCount);
        tag.method_10569("Progress", progress);
        tag.method_10569("Duration", duration);
        tag.method_10556("Running", running);
    }

    @Override
    public void loadClientDataFromNBT(class_2487 tag, class_7225.class_7874 provider) {
        ore = class_1799.method_57359(provider, tag.method_10562("Ore"));
        raw = class_1799.method_57359(provider, tag.method_10562("Raw"));
        direction = class_2350.method_10143(tag.method_10550("Direction"));
        index = tag.method_10550("Index");
        // A zero Tubes or Duration value is raised to 1, keeping the division in getFraction and
        // the renderer's segment math valid.
        tubeCount = Math.max(1, tag.method_10550("Tubes"));
        progress = tag.method_10550("Progress");
        duration = Math.max(1, tag.method_10550("Duration"));
        running = tag.method_10577("Running");
        // Receiving data restarts the extrapolation; with no level yet the stamp is 0.
        updateTime = field_11863 == null ? 0 : field_11863.method_8510();
    }
}
