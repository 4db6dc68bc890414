/*
 * Connects Ariente to The One Probe so that the probe skips the holographic vehicle HUDs and the
 * vehicle the player is riding. register() is idempotent: the static flag is set only once the
 * probe mod is found loaded. The callback then registers isVehicleHud as the probe's entity
 * blacklist.
 */
package mcjty.ariente.compat;

import java.lang.reflect.InvocationTargetException;
import java.util.function.BiPredicate;
import java.util.function.Function;

import mcjty.ariente.entities.fluxship.FluxShipEntity;
import mcjty.ariente.entities.levitator.FluxLevitatorEntity;
import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.lib.varia.Logging;
import mcjty.theoneprobe.TheOneProbe;
import mcjty.theoneprobe.api.ITheOneProbe;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1657;

/**
 * The One Probe integration. Hides the holographic vehicle HUDs and the vehicle the player
 * is riding from the probe overlay.
 */
public final class ArienteTOPCompatibility {

    private static boolean registered = false;

    private ArienteTOPCompatibility() {
    }

    public static void register() {
        // Because the flag is set only when the probe mod is present, a later call still checks
        // again if it was absent earlier.
        if (registered) {
            return;
        }
        if (FabricLoader.getInstance().isModLoaded("theoneprobe")) {
            registered = true;
            TheOneProbe.getTheOneProbe(new GetTheOneProbe());
        }
    }

    /**
     * A HoloGui entity counts when its GUI id is the flux ship or levitator one. Any other entity
     * counts only if it is the player's current vehicle and is a flux ship or levitator.
     */
    static boolean isVehicleHud(class_1657 player, class_1297 entity) {
        if (entity instanceof IHoloGuiEntity holo
                && ("ariente.flux_ship".equals(holo.getGuiId()) || "ariente.levitator".equals(holo.getGuiId()))) {
            return true;
        }
        return entity == player.method_5854()
                && (entity instanceof FluxShipEntity || entity instanceof FluxLevitatorEntity);
    }

    public static class GetTheOneProbe implements Function<ITheOneProbe, Void> {
        @Override
        public Void apply(ITheOneProbe probe) {
            try {
                // Looked up by reflection, so a probe API without registerEntityBlacklist only
                // logs a message instead of failing. Access or invocation errors are rethrown as
                // IllegalStateException.
                ITheOneProbe.class.getMethod("registerEntityBlacklist", BiPredicate.class)
                        .invoke(probe, (BiPredicate<class_1657, class_1297>) ArienteTOPCompatibility::isVehicleHud);
            } catch (NoSuchMethodException e) {
                Logging.log("Vehicle HUD filtering requires a newer version of The One Probe");
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException("Cannot register Ariente's entity blacklist with The One Probe", e);
            }
            return null;
        }
    }
}
