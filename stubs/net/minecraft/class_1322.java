/** Stand-in for Minecraft's EntityAttributeModifier (class_1322): an id, an amount and how it applies. */
package net.minecraft;

public record class_1322(class_2960 comp_2447, double comp_2449, class_1323 comp_2450) {
    /** Stand-in for Minecraft's EntityAttributeModifier.Operation: only adding a value is used. */
    public enum class_1323 {
        field_6328
    }
}
