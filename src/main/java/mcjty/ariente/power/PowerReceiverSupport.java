package mcjty.ariente.power;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mcjty.ariente.cables.CableColor;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;

/**
 * Gives a machine the flux of the cable networks on its sides. With combined set, the machine
 * needs both kinds: the available flux is the smaller total and a cost is taken of each kind.
 * Otherwise the two kinds count together and a cost takes negarite first.
 */
public class PowerReceiverSupport {

    /** The networks next to pos that machines may draw from, each once. */
    private static List<IPowerBlob> networks(class_1937 level, class_2338 pos) {
        List<IPowerBlob> networks = new ArrayList<>();
        Set<Integer> seen = new HashSet<>();
        for (class_2350 side : class_2350.values()) {
            class_2338 near = pos.method_10093(side);
            if (level.method_22340(near) && level.method_8321(near) instanceof IPowerBlob blob
                    && blob.canSendPower() && blob.getCableId() >= 0 && seen.add(blob.getCableId())) {
                networks.add(blob);
            }
        }
        return networks;
    }

    private static boolean carries(IPowerBlob blob, PowerType type) {
        return blob.getCableColor() == CableColor.COMBINED
                || blob.getCableColor() == (type == PowerType.NEGARITE ? CableColor.NEGARITE : CableColor.POSIRITE);
    }

    private static long available(class_1937 level, List<IPowerBlob> networks, PowerType type) {
        PowerSystem system = PowerSystem.getPowerSystem(level);
        long total = 0;
        for (IPowerBlob blob : networks) {
            if (carries(blob, type)) {
                total += system.getTotalPower(blob.getCableId(), type);
            }
        }
        return total;
    }

    public static long getPowerAvailable(class_1937 level, class_2338 pos, boolean combined) {
        List<IPowerBlob> networks = networks(level, pos);
        long negarite = available(level, networks, PowerType.NEGARITE);
        long posirite = available(level, networks, PowerType.POSIRITE);
        return combined ? Math.min(negarite, posirite) : negarite + posirite;
    }

    /** True only when the whole amount was taken; otherwise nothing is taken. */
    public static boolean consumePower(class_1937 level, class_2338 pos, long amount, boolean combined) {
        if (getPowerAvailable(level, pos, combined) < amount) {
            return false;
        }
        List<IPowerBlob> networks = networks(level, pos);
        if (combined) {
            take(level, networks, PowerType.NEGARITE, amount);
            take(level, networks, PowerType.POSIRITE, amount);
        } else {
            take(level, networks, PowerType.POSIRITE, amount - take(level, networks, PowerType.NEGARITE, amount));
        }
        return true;
    }

    private static long take(class_1937 level, List<IPowerBlob> networks, PowerType type, long amount) {
        PowerSystem system = PowerSystem.getPowerSystem(level);
        long taken = 0;
        for (IPowerBlob blob : networks) {
            if (taken < amount && carries(blob, type)) {
                taken += system.consumePower(blob.getCableId(), amount - taken, type);
            }
        }
        return taken;
    }
}
