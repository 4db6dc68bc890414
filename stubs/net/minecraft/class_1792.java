/** Stand-in for Minecraft's Item (class_1792): an item type, its settings and default components. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
    /** Which item places each block; BlockItems add themselves. */
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();

    public static final class_2960 field_8006 = class_2960.method_60654("base_attack_damage");
    public static final class_2960 field_8001 = class_2960.method_60654("base_attack_speed");

    private final class_9323 components;

    public class_1792(class_1793 settings) {
        this.components = settings.components.method_57838();
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public void method_7851(class_1799 stack, class_9635 context, java.util.List<class_2561> tooltip, class_1836 type) {
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    /**
     * Unlike Minecraft, where an item with a food component starts being eaten, this stub always
     * passes.
     */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        return class_1271.method_22430(player.method_5998(hand));
    }

    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
    }

    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return false;
    }

    /**
     * Minecraft wears the stack here by its tool component and then returns true; this stub does
     * neither.
     */
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        return false;
    }

    /**
     * This and the next method ignore the tool component, which Minecraft reads for speed and
     * drops; here every item mines at 1 and is never right for drops.
     */
    public float method_58404(class_1799 stack, class_2680 state) {
        return 1.0F;
    }

    public boolean method_58405(class_1799 stack, class_2680 state) {
        return false;
    }

    public int method_7837() {
        return 0;
    }

    public class_9323 method_57347() {
        return components;
    }

    /** The item's number in the item registry, counted in the order of registration. */
    public static int method_7880(class_1792 item) {
        int id = 0;
        for (class_1792 entry : class_7923.field_41178) {
            if (entry == item) {
                return id;
            }
            id++;
        }
        return -1;
    }

    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832();
    }

    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471(method_7876());
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }

    /** What a tooltip may look up. */
    public interface class_9635 {
        class_9635 field_51353 = new class_9635() {
        };
    }

    /** The settings an item is built from, kept as its default components. */
    public static class class_1793 {
        final class_9323.class_9324 components = class_9323.method_57827();

        public class_1793() {
            components.method_57840(class_9334.field_50071, 64);
        }

        public class_1793 method_7894(class_1814 rarity) {
            components.method_57840(class_9334.field_50073, rarity);
            return this;
        }

        /** A damageable item stacks to one. */
        public class_1793 method_7895(int maxDamage) {
            components.method_57840(class_9334.field_50072, maxDamage);
            components.method_57840(class_9334.field_49629, 0);
            return method_7889(1);
        }

        public class_1793 method_7889(int maxCount) {
            components.method_57840(class_9334.field_50071, maxCount);
            return this;
        }
    }
}
