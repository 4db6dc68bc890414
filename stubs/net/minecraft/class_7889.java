/** Stand-in for Minecraft's ValueLookupTagProvider (class_7889): a tag provider that takes the values themselves. */
package net.minecraft;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public abstract class class_7889<T> extends class_2474<T> {
    private final Function<T, class_5321<T>> valueToKey;

    protected class_7889(class_7784 output, class_5321<? extends class_2378<T>> registry, CompletableFuture<class_7225.class_7874> registries,
                         Function<T, class_5321<T>> valueToKey) {
        super(output, registry, registries);
        this.valueToKey = valueToKey;
    }

    protected class_7890<T> method_46827(class_6862<T> tag) {
        return new class_7890<>(values(tag), valueToKey);
    }

    /** Adds values to one tag by their registry ids. */
    public static class class_7890<T> extends class_2474.class_5124<T> {
        private final Function<T, class_5321<T>> valueToKey;

        class_7890(List<String> values, Function<T, class_5321<T>> valueToKey) {
            super(values);
            this.valueToKey = valueToKey;
        }

        @SafeVarargs
        public final class_7890<T> method_46830(T... entries) {
            for (T entry : entries) {
                values.add(valueToKey.apply(entry).method_29177().toString());
            }
            return this;
        }
    }
}
