/** Stand-in for Minecraft's ItemEnchantmentsComponent (class_9304): the enchantments of a stack with their levels. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public record class_9304(Map<class_6880<class_1887>, Integer> levels) {
    public static final class_9304 field_49385 = new class_9304(Map.of());

    public int method_57536(class_6880<class_1887> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    /** Changes a copy of the enchantments; level 0 removes one. */
    public static class class_9305 {
        private final Map<class_6880<class_1887>, Integer> levels;

        public class_9305(class_9304 from) {
            this.levels = new LinkedHashMap<>(from.levels);
        }

        public int method_57546(class_6880<class_1887> enchantment) {
            return levels.getOrDefault(enchantment, 0);
        }

        public void method_57547(class_6880<class_1887> enchantment, int level) {
            if (level <= 0) {
                levels.remove(enchantment);
            } else {
                // Keeps any level, unlike the game, which caps set levels at 255.
                levels.put(enchantment, level);
            }
        }

        public class_9304 method_57549() {
            return new class_9304(Map.copyOf(levels));
        }
    }
}
