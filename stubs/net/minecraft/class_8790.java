/** Stand-in for Minecraft's RecipeExporter (class_8790): receives generated recipes. */
package net.minecraft;

public interface class_8790 {
    void method_53819(class_2960 id, class_1860<?> recipe, class_8779 advancement);
}
