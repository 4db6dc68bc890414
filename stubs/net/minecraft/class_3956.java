/** Stand-in for Minecraft's RecipeType (class_3956): a kind of recipe. */
package net.minecraft;

public interface class_3956<T extends class_1860<?>> {
    class_3956<class_3955> field_17545 = method_17726("crafting");
    class_3956<class_3861> field_17546 = method_17726("smelting");

    /** A type named by its id, registered in the recipe type registry. */
    static <T extends class_1860<?>> class_3956<T> method_17726(String id) {
        class_3956<T> type = new class_3956<>() {
            @Override
            public String toString() {
                return id;
            }
        };
        return class_2378.method_10230(class_7923.field_41188, class_2960.method_60654(id), type);
    }
}
