/** Stand-in for Minecraft's LootContext (class_47): what a loot table is rolled for: the level, and the broken block and tool if any. */
package net.minecraft;

public record class_47(class_3218 world, class_2680 state, class_2586 blockEntity, class_1799 tool) {
    public class_5819 method_294() {
        return world.field_9229;
    }
}
