/** Stand-in for Minecraft's ItemActionResult (class_9062): the outcome of using an item on a block. */
package net.minecraft;

public enum class_9062 {
    /** Success, consume, fail, pass to the block's own use, skip it and go to the item. */
    field_47728, field_47729, field_47730, field_47731, field_47732;

    public boolean method_55644() {
        return this == field_47728 || this == field_47729;
    }

    public static class_9062 method_55643(boolean swingHand) {
        return swingHand ? field_47728 : field_47729;
    }
}
