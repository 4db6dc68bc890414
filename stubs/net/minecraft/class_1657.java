/** Stand-in for Minecraft's PlayerEntity (class_1657): a player with an inventory, abilities and messages. */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1657 extends class_1309 implements class_2165 {
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    public final class_1723 field_7498 = new class_1723();
    public class_1703 field_7512 = field_7498;
    /** The messages the player was sent, chat and action bar alike, for the host to show. */
    public final List<class_2561> received = new ArrayList<>();
    private final class_1796 cooldowns = new class_1796();
    /** The player's statistics, counted. */
    public final Map<class_3445<?>, Integer> stats = new HashMap<>();

    protected class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }

    /** Only the client's own player is the main player. */
    public boolean method_7340() {
        return false;
    }

    public class_1796 method_7357() {
        return cooldowns;
    }

    public void method_7259(class_3445<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    /** A player's bare hand hits for 1. */
    @Override
    protected double attributeBase(class_6880<class_1320> attribute) {
        return attribute == class_5134.field_23721 ? 1.0 : super.attributeBase(attribute);
    }

    /** A melee hit with the main hand: the attack damage attribute, then the weapon's own after-hit. */
    public void method_7324(class_1297 target) {
        class_1799 weapon = method_6047();
        if (target.method_5643(method_48923().method_48802(this), (float) method_45325(class_5134.field_23721))
                && target instanceof class_1309 living && !weapon.method_7960()) {
            weapon.method_7909().method_7873(weapon, living, this);
        }
    }

    /** The living tick, then the item cooldowns and every stack of the inventory tick, as the player's inventory does. */
    @Override
    public void method_5773() {
        super.method_5773();
        cooldowns.method_7903();
        for (List<class_1799> list : List.of(inventory.field_7547, inventory.field_7548, inventory.field_7544)) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).method_7917(method_37908(), this, i, inventory.field_7545 == i);
            }
        }
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public boolean method_7337() {
        return abilities.field_7477;
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return switch (slot.method_5925()) {
            case field_6177 -> slot == class_1304.field_6173 ? inventory.method_7391() : inventory.field_7544.get(0);
            case field_6178 -> inventory.field_7548.get(slot.method_5927());
        };
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot.method_5925()) {
            case field_6177 -> {
                if (slot == class_1304.field_6173) {
                    inventory.field_7547.set(inventory.field_7545, stack);
                } else {
                    inventory.field_7544.set(0, stack);
                }
            }
            case field_6178 -> inventory.field_7548.set(slot.method_5927(), stack);
        }
    }

    public double method_55754() {
        return 4.5;
    }

    /** Whether the block's box is within reach of the eyes, plus some slack. */
    public boolean method_56093(class_2338 pos, double additionalRange) {
        double reach = method_55754() + additionalRange;
        return new class_238(pos).method_1005().method_1025(method_33571()) < (reach + 1) * (reach + 1);
    }

    public boolean method_7343(class_2338 pos, class_2350 facing, class_1799 stack) {
        return abilities.field_7476;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        received.add(message);
    }

    @Override
    public void method_43496(class_2561 message) {
        received.add(message);
    }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) {
            return null;
        }
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23318() + 1.3, method_23321(), stack);
        method_37908().method_8649(item);
        return item;
    }
}
