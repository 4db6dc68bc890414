package mcjty.ariente.items;

import java.util.List;

import mcjty.ariente.setup.Registration;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

/**
 * The shared fuel of the power suit and the energy weapons: negarite and posirite dust, burnt in
 * pairs into charge when the charge runs short. Equipment draws from the holder in the hands
 * first, else from the first one in the inventory.
 */
public class EnergyHolderItem extends class_1792 {

    /** The charge one pair of negarite and posirite gives. */
    public static final int PAIR_POWER = 1000;

    public EnergyHolderItem() {
        super(Registration.createStandardProperties().method_7889(1));
    }

    public static long powerCapacity() {
        return 100_000L;
    }

    /** The holder an entity's equipment draws from, or the empty stack. */
    public static class_1799 find(class_1309 entity) {
        for (class_1799 stack : new class_1799[]{entity.method_6047(), entity.method_6079()}) {
            if (stack.method_7909() instanceof EnergyHolderItem) {
                return stack;
            }
        }
        if (entity instanceof class_1657 player) {
            for (class_1799 stack : player.method_31548().field_7547) {
                if (stack.method_7909() instanceof EnergyHolderItem) {
                    return stack;
                }
            }
        }
        return class_1799.field_8037;
    }

    /**
     * Takes the amount from the charge, burning pairs first where the charge is short (never past
     * the capacity). False, with nothing taken, when the holder cannot pay it all.
     */
    public static boolean consume(class_1799 holder, long amount) {
        class_2487 tag = ItemData.get(holder);
        long charge = tag.method_10537("charge");
        long capacity = tag.method_10545("chargeCapacity") ? tag.method_10537("chargeCapacity") : powerCapacity();
        int negarite = tag.method_10550("negarite");
        int posirite = tag.method_10550("posirite");
        while (charge < amount && negarite > 0 && posirite > 0 && charge + PAIR_POWER <= capacity) {
            negarite--;
            posirite--;
            charge += PAIR_POWER;
        }
        if (charge < amount) {
            return false;
        }
        tag.method_10544("charge", charge - amount);
        tag.method_10569("negarite", negarite);
        tag.method_10569("posirite", posirite);
        ItemData.set(holder, tag);
        return true;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        class_2487 tag = ItemData.get(stack);
        tooltip.add(class_2561.method_43469("message.ariente.energy_holder.fuel", tag.method_10550("negarite"), tag.method_10550("posirite")));
        tooltip.add(class_2561.method_43469("message.ariente.energy_holder.charge", tag.method_10537("charge"),
                tag.method_10545("chargeCapacity") ? tag.method_10537("chargeCapacity") : powerCapacity()));
    }
}
