/*
 * Detects a purifier line. The start position must have exactly one aligned tube neighbor,
 * followed by a straight run of tubes ending in a finish block that also has exactly one tube
 * connection. find tries each side in field_11062 order and returns the first complete line: its
 * direction, an immutable copy of the tube positions, and the finish tile. When no line is found
 * it returns null. isTube is also used by the tube block when it picks its axis at placement.
 */
package mcjty.ariente.blocks.purifier;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import mcjty.ariente.config.PowerConfiguration;
import mcjty.ariente.setup.Registration;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;

public record PurifierStructure(class_2350 direction, List<class_2338> tubes, PurifierTile finish) {

    /**
     * Counts the neighbors that are tubes lying along the side they sit on. If any neighbor fails
     * the method_22340 check, this gives up at once, so such an endpoint never counts as
     * connected. Two tubes on opposite sides make 2 and fail.
     */
    private static boolean hasSingleConnection(class_1937 level, class_2338 endpoint) {
        int connections = 0;
        for (class_2350 side : class_2350.class_2353.field_11062) {
            class_2338 neighbor = endpoint.method_10093(side);
            if (!level.method_22340(neighbor)) {
                return false;
            }
            if (isTube(level.method_8320(neighbor), side)) {
                connections++;
            }
        }
        return connections == 1;
    }

    /**
     * A tube block matches only when its field_12529 value equals the axis of the given direction.
     * A tube lying across the line does not count.
     */
    public static boolean isTube(class_2680 state, class_2350 direction) {
        return state.method_27852(Registration.PURIFIER_TUBE.get()) && state.method_11654(class_2741.field_12529) == direction.method_10166();
    }

    /**
     * Find a straight line of tubes from the start block that ends in a finish block.
     */
    @Nullable
    public static PurifierStructure find(class_1937 level, class_2338 start) {
        if (!hasSingleConnection(level, start)) {
            return null;
        }

        for (class_2350 direction : class_2350.class_2353.field_11062) {
            List<class_2338> tubes = new ArrayList<>();
            int distance = 1;
            // The bound leaves room for PURIFIER_MAX_TUBES tubes plus one more step for the finish
            // block. For example, a maximum of 8 scans distances 1 through 9.
            while (distance <= PowerConfiguration.PURIFIER_MAX_TUBES.get() + 1) {
                class_2338 pos = start.method_10079(direction, distance);
                if (!level.method_22340(pos)) {
                    break;
                }
                class_2680 state = level.method_8320(pos);
                // Once the list holds the maximum, a further tube falls through to the finish
                // check below. It is not a finish block, so the search in this direction ends.
                if (isTube(state, direction) && tubes.size() < PowerConfiguration.PURIFIER_MAX_TUBES.get()) {
                    tubes.add(pos);
                    distance++;
                    continue;
                }
                // A finish block directly next to the start is rejected because the tube list is
                // still empty.
                if (tubes.isEmpty() || !state.method_27852(Registration.PURIFIER_FINISH.get()) || !hasSingleConnection(level, pos)) {
                    break;
                }
                // If the finish block's tile is not a PurifierTile, this direction is abandoned
                // and the next side is tried.
                if (level.method_8321(pos) instanceof PurifierTile finish) {
                    return new PurifierStructure(direction, List.copyOf(tubes), finish);
                }
                break;
            }
        }
        return null;
    }
}
