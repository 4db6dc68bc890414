/** Stand-in for Minecraft's ComponentMap (class_9323): data components by type. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Components are looked up by type; the builder gathers them, where a null value removes that
 * type, and build freezes an immutable copy.
 */
public interface class_9323 {
    <T> T method_57829(class_9331<? extends T> type);

    Set<class_9331<?>> method_57831();

    static class_9324 method_57827() {
        return new class_9324();
    }

    /** Collects components into a map. */
    class class_9324 {
        private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

        public <T> class_9324 method_57840(class_9331<T> type, T value) {
            if (value == null) {
                components.remove(type);
            } else {
                components.put(type, value);
            }
            return this;
        }

        public class_9323 method_57838() {
            return new class_9325(components);
        }

        /** A plain map of components. */
        record class_9325(Map<class_9331<?>, Object> map) implements class_9323 {
            class_9325 {
                map = Map.copyOf(map);
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> T method_57829(class_9331<? extends T> type) {
                return (T) map.get(type);
            }

            @Override
            public Set<class_9331<?>> method_57831() {
                return map.keySet();
            }
        }
    }
}
