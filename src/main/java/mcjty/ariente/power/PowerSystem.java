package mcjty.ariente.power;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1937;

/**
 * The flux of each cable network of one level. Generators add flux every tick and receivers take
 * it; what a network gets in one tick can be used in that tick and the next, so the order in
 * which block entities tick does not matter, and nothing piles up beyond that.
 */
public class PowerSystem {

    private static final Map<class_1937, PowerSystem> SYSTEMS = new WeakHashMap<>();

    private final class_1937 level;
    private int lastId;
    private long tick = Long.MIN_VALUE;
    // Per network: negarite and posirite, made in the previous tick and in this one.
    private Map<Integer, long[]> previous = new HashMap<>();
    private Map<Integer, long[]> current = new HashMap<>();

    private PowerSystem(class_1937 level) {
        this.level = level;
    }

    public static PowerSystem getPowerSystem(class_1937 level) {
        return SYSTEMS.computeIfAbsent(level, PowerSystem::new);
    }

    /** A network id that no cable uses yet. */
    public int newCableId() {
        return ++lastId;
    }

    /** Keeps ids handed out from now on above one loaded from a save. */
    public void reserveCableId(int id) {
        lastId = Math.max(lastId, id);
    }

    private void rollOver() {
        long now = level.method_8510();
        if (now != tick) {
            previous = now == tick + 1 ? current : new HashMap<>();
            current = new HashMap<>();
            tick = now;
        }
    }

    public void addPower(int cableId, long amount, PowerType type) {
        rollOver();
        current.computeIfAbsent(cableId, id -> new long[2])[type.ordinal()] += amount;
    }

    public long getTotalPower(int cableId, PowerType type) {
        rollOver();
        return get(previous, cableId, type) + get(current, cableId, type);
    }

    /** Takes up to amount of one kind from a network, oldest flux first, and returns what it took. */
    public long consumePower(int cableId, long amount, PowerType type) {
        rollOver();
        long taken = take(previous, cableId, type, amount);
        return taken + take(current, cableId, type, amount - taken);
    }

    private static long get(Map<Integer, long[]> power, int cableId, PowerType type) {
        long[] values = power.get(cableId);
        return values == null ? 0 : values[type.ordinal()];
    }

    private static long take(Map<Integer, long[]> power, int cableId, PowerType type, long amount) {
        long[] values = power.get(cableId);
        if (values == null || amount <= 0) {
            return 0;
        }
        long taken = Math.min(amount, values[type.ordinal()]);
        values[type.ordinal()] -= taken;
        return taken;
    }
}
