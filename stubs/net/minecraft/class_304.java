/** Stand-in for Minecraft's KeyBinding (class_304): whether a key is held. */
package net.minecraft;

public class class_304 {
    private final String id;
    private boolean pressed;

    public class_304(String id) {
        this.id = id;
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

    @Override
    public String toString() {
        return id;
    }
}
