/** Stand-in for Minecraft's DataTracker (class_2945): the synced data of an entity, copied to its client twin each tick. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class class_2945 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Map<Integer, Object> values = new HashMap<>();

    public static <T> class_2940<T> method_12791(Class<? extends class_1297> owner, class_2941<T> handler) {
        return new class_2940<>(NEXT_ID.getAndIncrement());
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        return (T) values.get(data.id());
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        values.put(data.id(), value);
    }

    /** What the tracker packet brings the client: every value of the server's copy. */
    void copyTo(class_2945 twin) {
        twin.values.putAll(values);
    }

    /** Stand-in for Minecraft's DataTracker.Builder: what an entity declares in initDataTracker, with its first value. */
    public static class class_9222 {
        private final class_2945 tracker;

        class_9222(class_2945 tracker) {
            this.tracker = tracker;
        }

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            tracker.method_12778(data, value);
            return this;
        }
    }
}
