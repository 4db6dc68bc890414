/** Stand-in for Minecraft's EnumProperty (class_2754): a property over enum constants, named by their lower-case string. */
package net.minecraft;

import java.util.List;

public class class_2754<T extends Enum<T>> extends class_2769<T> {
    protected class_2754(String name, Class<T> type, List<T> values) {
        super(name, type, values);
    }

    @Override
    public String method_11901(T value) {
        return value instanceof class_2350 d ? d.method_10151() : value instanceof class_2350.class_2351 a ? a.method_10176() : value.name().toLowerCase();
    }
}
