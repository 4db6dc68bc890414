/** Stand-in for Minecraft's Sprite (class_1058): a texture region; the stand-in host has no atlas, so each sprite spans 0..1. */
package net.minecraft;

public class class_1058 {
    private final class_2960 id;

    public class_1058(class_2960 id) {
        this.id = id;
    }

    public class_7764 method_45851() {
        return new class_7764(id);
    }

    public float method_4594() {
        return 0;
    }

    public float method_4577() {
        return 1;
    }

    public float method_4593() {
        return 0;
    }

    public float method_4575() {
        return 1;
    }

    /** The u at this fraction (0..1) of the sprite's width. */
    public float method_4580(float frame) {
        return method_4594() + (method_4577() - method_4594()) * frame;
    }

    public float method_4570(float frame) {
        return method_4593() + (method_4575() - method_4593()) * frame;
    }
}
