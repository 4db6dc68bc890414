package mcjty.ariente.items;

import mcjty.ariente.api.ArmorUpgradeType;
import mcjty.ariente.setup.Registration;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/** Test gear: equipment with modules switched on, and a charged energy holder in the player's inventory. */
public final class Equipment {
    private Equipment() {
    }

    public static class_1799 withModules(class_1792 item, ArmorUpgradeType... modules) {
        class_1799 stack = new class_1799(item);
        for (ArmorUpgradeType type : modules) {
            ItemData.update(stack, tag -> tag.method_10556(type.getModuleKey(), true));
        }
        return stack;
    }

    /** A holder with the fuel pairs and charge, put in the player's backpack. */
    public static class_1799 holder(class_3222 player, int pairs, long charge) {
        class_1799 holder = new class_1799(Registration.ENERGY_HOLDER.get());
        ItemData.update(holder, tag -> {
            tag.method_10569("negarite", pairs);
            tag.method_10569("posirite", pairs);
            tag.method_10544("charge", charge);
        });
        player.method_31548().method_5447(20, holder);
        return holder;
    }
}
