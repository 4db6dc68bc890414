/** Stand-in for Minecraft's ArmorMaterials (class_1740): the vanilla armor materials the mod uses. */
package net.minecraft;

public final class class_1740 {
    public static final class_6880<class_1741> field_7889 = class_6880.method_40223(new class_1741());
}
