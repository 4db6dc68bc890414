/** Stand-in for Minecraft's RecipeManager (class_1863): the recipes loaded from data/*&#47;recipe, by id and type. */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_1863 {
    private final Map<class_2960, class_8786<?>> recipes = new LinkedHashMap<>();

    /** Replaces the recipes, as a data reload or a recipe sync does. */
    public void method_20702(Iterable<class_8786<?>> entries) {
        recipes.clear();
        entries.forEach(e -> recipes.put(e.comp_1932(), e));
    }

    public Collection<class_8786<?>> method_8126() {
        return List.copyOf(recipes.values());
    }

    @SuppressWarnings("unchecked")
    public <I extends class_9695, T extends class_1860<I>> List<class_8786<T>> method_30027(class_3956<T> type) {
        List<class_8786<T>> found = new ArrayList<>();
        for (class_8786<?> entry : recipes.values()) {
            if (entry.comp_1933().method_17716() == type) {
                found.add((class_8786<T>) entry);
            }
        }
        return found;
    }

    public <I extends class_9695, T extends class_1860<I>> Optional<class_8786<T>> method_8132(class_3956<T> type, I input, class_1937 world) {
        return method_30027(type).stream().filter(e -> e.comp_1933().method_8115(input, world)).findFirst();
    }

    /** A matcher that looks the recipe up in the world's recipe manager at each call. */
    public static <I extends class_9695, T extends class_1860<I>> class_7266<I, T> method_42302(class_3956<T> type) {
        return (input, world) -> world.method_8433().method_8132(type, input, world);
    }

    /** Finds the first recipe of one type for an input. */
    public interface class_7266<I extends class_9695, T extends class_1860<I>> {
        Optional<class_8786<T>> method_42303(I input, class_1937 world);
    }
}
