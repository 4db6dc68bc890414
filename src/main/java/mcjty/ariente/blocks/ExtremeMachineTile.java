/*
 * Adds a one-time "extreme" upgrade to a machine. installExtremeCircuit sets a flag that doubles
 * operationSpeed, halves powerCost rounding up, and doubles powerBudget. The flag is persisted as
 * "extremeCircuit" in the "Info" sub-tag, and the static hasExtremeCircuit reads that key from a
 * stack's MACHINE_DATA component.
 */
package mcjty.ariente.blocks;

import mcjty.ariente.setup.Registration;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_7225;
import net.minecraft.class_9279;

public abstract class ExtremeMachineTile extends ArienteBlockEntity {

    private static final String EXTREME_CIRCUIT = "extremeCircuit";

    private boolean extreme;

    protected ExtremeMachineTile(final class_2591<?> type, final class_2338 pos, final class_2680 state) {
        super(type, pos, state);
    }

    public boolean acceptsExtremeCircuit() {
        return true;
    }

    public boolean hasExtremeCircuit() {
        return this.extreme;
    }

    /**
     * Returns false without change if already installed or not accepted, so the upgrade can only
     * be applied once; markDirtyClient pushes the new state out.
     */
    public boolean installExtremeCircuit() {
        if (this.extreme || !this.acceptsExtremeCircuit()) {
            return false;
        }
        this.extreme = true;
        markDirtyClient();
        return true;
    }

    public int operationSpeed() {
        return this.extreme ? 2 : 1;
    }

    /**
     * Halving rounds up: 5 costs 2 + 1 = 3 when extreme, and 4 costs 2.
     */
    public long powerCost(final long amount) {
        return this.extreme ? amount / 2 + amount % 2 : amount;
    }

    /**
     * For example, 100 becomes 200, while Long.MAX_VALUE is capped at 2^62 - 1 and doubled to 2^63
     * - 2.
     */
    public long powerBudget(final long available) {
        // Clamp before doubling so the result cannot overflow
        return this.extreme ? Math.min(available, Long.MAX_VALUE >> 1) * 2 : available;
    }

    public static boolean hasExtremeCircuit(final class_1799 stack) {
        // A stack without the component falls back to class_9279.field_49302.
        final var data = stack.method_57825(Registration.MACHINE_DATA.get(), class_9279.field_49302);
        final var tag = data.method_57461();
        return tag != null && tag.method_10562("Info").method_10577(EXTREME_CIRCUIT);
    }

    @Override
    protected void saveInfo(final class_2487 tag, final class_7225.class_7874 provider) {
        super.saveInfo(tag, provider);
        getOrCreateInfo(tag).method_10556(EXTREME_CIRCUIT, this.extreme);
    }

    @Override
    protected void loadInfo(final class_2487 tag, final class_7225.class_7874 provider) {
        super.loadInfo(tag, provider);
        // Reads the key from the same "Info" sub-tag that saveInfo writes through getOrCreateInfo.
        this.extreme = tag.method_10562("Info").method_10577(EXTREME_CIRCUIT);
    }
}
