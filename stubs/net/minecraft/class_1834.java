/** Stand-in for Minecraft's ToolMaterials (class_1834): the tool tier the sabres are made of. */
package net.minecraft;

public enum class_1834 {
    field_8930(1561, 10);

    private final int durability;
    private final int enchantability;

    class_1834(int durability, int enchantability) {
        this.durability = durability;
        this.enchantability = enchantability;
    }

    public int method_8025() {
        return durability;
    }

    public int method_8026() {
        return enchantability;
    }
}
