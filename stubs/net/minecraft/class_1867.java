/** Stand-in for Minecraft's ShapelessRecipe (class_1867): its result and ingredients; the stand-in makes only subclasses of it. */
package net.minecraft;

public abstract class class_1867 implements class_3955 {
    private final class_7710 category;
    private final class_1799 result;
    private final class_2371<class_1856> ingredients;

    /**
     * The group argument is ignored, unlike Minecraft, which keeps it.
     */
    public class_1867(String group, class_7710 category, class_1799 result, class_2371<class_1856> ingredients) {
        this.category = category;
        this.result = result;
        this.ingredients = ingredients;
    }

    /** Each filled slot takes one ingredient, in any order, and every ingredient is taken. */
    public boolean method_17730(class_9694 input, class_1937 world) {
        java.util.List<class_1856> left = new java.util.ArrayList<>(ingredients);
        for (int i = 0; i < input.method_59983(); i++) {
            class_1799 stack = input.method_59984(i);
            if (!stack.method_7960()) {
                int match = 0;
                // Each stack takes the first remaining ingredient that accepts it, with no
                // backtracking, so ingredients [A or B, A] with stacks A then B fail here, unlike
                // Minecraft's matcher.
                while (match < left.size() && !left.get(match).test(stack)) {
                    match++;
                }
                if (match == left.size()) {
                    return false;
                }
                left.remove(match);
            }
        }
        return left.isEmpty();
    }

    public class_1799 method_17729(class_9694 input, class_7225.class_7874 registries) {
        return result.method_7972();
    }

    @Override
    public boolean method_8115(class_9694 input, class_1937 world) {
        return method_17730(input, world);
    }

    @Override
    public class_1799 method_8116(class_9694 input, class_7225.class_7874 registries) {
        return method_17729(input, registries);
    }

    @Override
    public class_7710 method_45441() {
        return category;
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 registries) {
        return result;
    }

    @Override
    public class_2371<class_1856> method_8117() {
        return ingredients;
    }

    @Override
    public boolean method_8113(int width, int height) {
        return width * height >= ingredients.size();
    }
}
