/*
 * Holds the three corner points of a triangle and an optional midpoint; all four fields are final,
 * so the stored references never change after construction.
 */
package mcjty.ariente.varia;

import net.minecraft.class_243;

/**
 * A single triangle region with optionally a midpoint.
 */
public class Triangle {

    public final class_243 a;
    public final class_243 b;
    public final class_243 c;
    private final class_243 mid;

    public Triangle(class_243 a, class_243 b, class_243 c, class_243 mid) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.mid = mid;
    }

    /**
     * The three-point form leaves mid null, so callers of getMid must handle null.
     */
    public Triangle(class_243 a, class_243 b, class_243 c) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.mid = null;
    }

    public class_243 getA() {
        return a;
    }

    public class_243 getB() {
        return b;
    }

    public class_243 getC() {
        return c;
    }

    public class_243 getMid() {
        return mid;
    }
}
