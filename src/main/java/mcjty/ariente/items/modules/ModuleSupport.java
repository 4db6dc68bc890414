package mcjty.ariente.items.modules;

import java.util.Arrays;

import org.apache.commons.lang3.tuple.Pair;

import mcjty.ariente.api.ArmorUpgradeType;
import mcjty.ariente.items.EnergyHolderItem;
import mcjty.ariente.items.ItemData;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

/**
 * The modules of a suit piece or weapon and whether they work: the switched-on modules work while
 * their power usage stays within the piece's limit and the energy holder the wearer carries pays
 * it, every tick.
 */
public class ModuleSupport {

    public static final int MAX_POWER_USAGE = 40;
    private static final String WORKING = "ariente_working";

    public static boolean hasWorkingUpgrade(class_1799 stack, ArmorUpgradeType type) {
        class_2487 tag = ItemData.get(stack);
        return tag.method_10577(type.getModuleKey()) && tag.method_10577(WORKING);
    }

    public static void updateWorkingState(class_1799 stack, class_1309 living) {
        int usage = getPowerUsage(stack).getLeft();
        setWorking(stack, usage > 0 && usage <= MAX_POWER_USAGE && consumePower(living, usage));
    }

    public static void clearWorkingState(class_1799 stack) {
        setWorking(stack, false);
    }

    private static void setWorking(class_1799 stack, boolean working) {
        // Written only on a change, so a steady state leaves the stack untouched.
        if (ItemData.get(stack).method_10577(WORKING) != working) {
            ItemData.update(stack, tag -> {
                if (working) {
                    tag.method_10556(WORKING, true);
                } else {
                    tag.method_10551(WORKING);
                }
            });
        }
    }

    /** The power the switched-on modules use per tick, and the piece's limit. */
    public static Pair<Integer, Integer> getPowerUsage(class_1799 stack) {
        class_2487 tag = ItemData.get(stack);
        int used = Arrays.stream(ArmorUpgradeType.values())
                .filter(type -> tag.method_10577(type.getModuleKey()))
                .mapToInt(ArmorUpgradeType::getPowerUsage).sum();
        return Pair.of(used, MAX_POWER_USAGE);
    }

    /** Takes the amount from the energy holder the entity carries; false when there is none or it cannot pay. */
    public static boolean consumePower(class_1309 living, long amount) {
        class_1799 holder = EnergyHolderItem.find(living);
        return !holder.method_7960() && EnergyHolderItem.consume(holder, amount);
    }
}
