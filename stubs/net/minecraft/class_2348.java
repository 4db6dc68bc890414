/** Stand-in for Minecraft's SimpleDefaultedRegistry (class_2348): an unknown id gets the default entry, never null. */
package net.minecraft;

public class class_2348<T> extends class_2370<T> {
    private final class_2960 defaultId;

    public class_2348(String defaultId, class_5321<? extends class_2378<T>> key) {
        super(key);
        this.defaultId = class_2960.method_60654(defaultId);
    }

    @Override
    public T method_10223(class_2960 id) {
        return method_17966(id).orElseGet(() -> super.method_10223(defaultId));
    }
}
