/** Stand-in for Minecraft's State (class_2688): one combination of property values of an owner. */
package net.minecraft;

import java.util.Map;

public abstract class class_2688<O, S> {
    protected final O field_24739;
    private final Map<class_2769<?>, Comparable<?>> entries;
    Map<Map<class_2769<?>, Comparable<?>>, S> siblings;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries) {
        this.field_24739 = owner;
        this.entries = Map.copyOf(entries);
    }

    public Map<class_2769<?>, Comparable<?>> method_11656() {
        return entries;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = entries.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + field_24739);
        }
        return (T) value;
    }

    /** The sibling state with this one value changed. */
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (!entries.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + field_24739);
        }
        Map<class_2769<?>, Comparable<?>> changed = new java.util.HashMap<>(entries);
        changed.put(property, value);
        S state = siblings.get(changed);
        if (state == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + field_24739);
        }
        return state;
    }

    /**
     * Prints the entries as a map, in braces and in no fixed order, unlike Minecraft, which lists
     * name=value pairs in square brackets.
     */
    @Override
    public String toString() {
        return field_24739 + (entries.isEmpty() ? "" : entries.toString());
    }
}
