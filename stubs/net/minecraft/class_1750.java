/** Stand-in for Minecraft's ItemPlacementContext (class_1750): where a block item places its block. */
package net.minecraft;

public class class_1750 extends class_1838 {
    public class_1750(class_1838 context) {
        super(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.hit());
    }

    /** The block next to the clicked face, unless the clicked block is air. */
    @Override
    public class_2338 method_8037() {
        class_2338 clicked = super.method_8037();
        return method_8045().method_8320(clicked).method_26215() ? clicked : clicked.method_10093(method_8038());
    }

    /** The direction the player looks in, up and down included. */
    public class_2350 method_7715() {
        class_1657 player = method_8036();
        if (player == null) {
            return class_2350.field_11043;
        }
        if (player.method_36455() > 45) {
            return class_2350.field_11033;
        } else if (player.method_36455() < -45) {
            return class_2350.field_11036;
        }
        return method_8042();
    }
}
