/** Stand-in for Minecraft's Properties (class_2741): the shared properties this mod uses. */
package net.minecraft;

public final class class_2741 {
    public static final class_2753 field_12481 = class_2753.method_11844("facing", class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039);
    public static final class_2753 field_12525 = class_2753.method_11844("facing", class_2350.values());
    public static final class_2754<class_2350.class_2351> field_12529 = new class_2754<>("axis", class_2350.class_2351.class,
            java.util.List.of(class_2350.class_2351.field_11048, class_2350.class_2351.field_11051));
}
