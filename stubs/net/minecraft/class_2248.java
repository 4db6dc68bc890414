/** Stand-in for Minecraft's Block (class_2248): a block type, its states and its item. */
package net.minecraft;

public class class_2248 extends class_4970 {
    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        this.field_10647 = builder.method_11668(class_2680::new);
        method_9590(field_10647.method_11664());
    }

    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return class_259.method_1081(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    /** Whether one of the shape's boxes covers the whole face of the block on that side. */
    public static boolean method_9501(class_265 shape, class_2350 side) {
        // Needs one box to span the face alone, unlike Minecraft, which also counts a face that
        // several boxes cover together.
        int axis = side.method_10166().ordinal();
        return shape.method_1090().stream().anyMatch(b -> {
            double[] min = {b.field_1323, b.field_1322, b.field_1321};
            double[] max = {b.field_1320, b.field_1325, b.field_1324};
            for (int other = 0; other < 3; other++) {
                if (other != axis && (min[other] > 0 || max[other] < 1)) {
                    return false;
                }
            }
            return side.method_10171() == class_2350.class_2352.field_11056 ? max[axis] >= 1 : min[axis] <= 0;
        });
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    public class_2689<class_2248, class_2680> method_9595() {
        return field_10647;
    }

    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    public class_2680 method_9605(class_1750 context) {
        return method_9564();
    }

    public void method_9568(class_1799 stack, class_1792.class_9635 context, java.util.List<class_2561> tooltip, class_1836 type) {
    }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
    }

    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // Only returns the state, unlike Minecraft, which also shows break particles and emits a
        // block-destroy game event.
        return state;
    }

    /** What a broken block drops: a roll of its loot table, for the tool it was broken with. */
    public static java.util.List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        // Position and entity are ignored here, unlike Minecraft, which passes both into the loot
        // context.
        return class_52.roll(state.method_26204().method_26162(), new class_47(world, state, blockEntity, tool));
    }

    public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        // Minecraft also calls the state's stacks-dropped hook here, which can drop experience;
        // this stub does not.
        if (world instanceof class_3218 serverWorld) {
            method_9609(state, serverWorld, pos, blockEntity, entity, tool).forEach(stack -> method_9577(world, pos, stack));
        }
    }

    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        // Spawns at the exact centre and skips the tile-drops game rule, unlike Minecraft, which
        // checks that rule and adds a small random offset.
        if (!world.field_9236 && !stack.method_7960()) {
            world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
        }
    }

    public boolean method_9543() {
        return false;
    }

    public class_5250 method_9518() {
        return class_2561.method_43471(method_9539());
    }

    public String method_9539() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return id == null ? "block.unregistered" : "block." + id.method_12836() + "." + id.method_12832();
    }

    public class_6880<class_2248> method_40142() {
        return class_7923.field_41175.method_47983(this);
    }

    @Override
    public class_1792 method_8389() {
        return class_1792.field_8003.getOrDefault(this, class_1802.field_8162);
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
