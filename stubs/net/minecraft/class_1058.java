/** Stand-in for Minecraft's Sprite (class_1058): a texture region; the stand-in host has no atlas, so each sprite spans 0..1. */
package net.minecraft;

public class class_1058 {
    private final class_2960 id;

    public class_1058(class_2960 id) {
        this.id = id;
    }

    public float method_4580(float u) {
        return u;
    }

    public float method_4570(float v) {
        return v;
    }

    public class_2960 id() {
        return id;
    }
}
