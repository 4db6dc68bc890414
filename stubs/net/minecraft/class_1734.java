/**
 * Stand-in for Minecraft's CraftingResultSlot (class_1734): the result slot of a crafting grid. It
 * shows what the grid crafts, and taking the result uses up one of each stack of the grid.
 */
package net.minecraft;

import java.util.List;

public class class_1734 {
    private final class_1657 player;
    private final List<class_1799> grid;

    public class_1734(class_1657 player, List<class_1799> grid) {
        this.player = player;
        this.grid = grid;
    }

    /** The result of the grid's first matching crafting recipe, or empty. */
    public class_1799 result() {
        class_9694 input = class_9694.method_59986(3, 3, grid);
        class_1937 world = player.method_37908();
        return world.method_8433().method_8132(class_3956.field_17545, input, world)
                .map(entry -> entry.comp_1933().method_8116(input, world.method_30349())).orElse(class_1799.field_8037);
    }

    public void method_7667(class_1657 player, class_1799 stack) {
        grid.forEach(input -> input.method_7934(1));
    }
}
