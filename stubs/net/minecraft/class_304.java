/**
 * Stand-in for Minecraft's KeyBinding (class_304): a named key that is held or clicked. Every
 * binding is kept by id; a key's press reaches the one binding last made for that key, as in the
 * game.
 */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<String, class_304> field_1657 = new HashMap<>();
    private static final Map<class_3675.class_306, class_304> field_1658 = new HashMap<>();

    private final String id;
    public class_3675.class_306 field_1655;
    private boolean pressed;
    private int field_1661;

    public class_304(String id, class_3675.class_307 type, int code, String category) {
        this.id = id;
        this.field_1655 = type.method_1447(code);
        field_1657.put(id, this);
        field_1658.put(field_1655, this);
    }

    /** The keyboard's press of a key: one more click for its binding. */
    public static void method_1420(class_3675.class_306 key) {
        class_304 binding = field_1658.get(key);
        if (binding != null) {
            binding.field_1661++;
        }
    }

    /** The keyboard's change of a key: its binding is held or let go. */
    public static void method_1416(class_3675.class_306 key, boolean pressed) {
        class_304 binding = field_1658.get(key);
        if (binding != null) {
            binding.method_23481(pressed);
        }
    }

    public String method_1431() {
        return id;
    }

    public boolean method_1434() {
        return pressed;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    /** Takes one click, if there is one. */
    public boolean method_1436() {
        if (field_1661 == 0) {
            return false;
        }
        field_1661--;
        return true;
    }

    public class_2561 method_16007() {
        return field_1655.method_27445();
    }

    @Override
    public String toString() {
        return id;
    }
}
