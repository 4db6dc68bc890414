/** Stand-in for Minecraft's ToolMaterials (class_1834): the tool tier the sabres are made of. */
package net.minecraft;

public enum class_1834 {
    field_8930(1561, 3.0F, 10);

    private final int durability;
    private final float attackDamage;
    private final int enchantability;

    class_1834(int durability, float attackDamage, int enchantability) {
        this.durability = durability;
        this.attackDamage = attackDamage;
        this.enchantability = enchantability;
    }

    public int method_8025() {
        return durability;
    }

    public float method_8028() {
        return attackDamage;
    }

    public int method_8026() {
        return enchantability;
    }
}
