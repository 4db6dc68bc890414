package mcjty.ariente.items;

import mcjty.ariente.setup.Registration;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * A blueprint of one constructor recipe, known by the item the recipe makes: that item's id is
 * kept in the stack's data, and BlueprintRecipeRegistry.findRecipe finds the recipe from it.
 */
public class BlueprintItem extends class_1792 {

    private static final String DESTINATION = "destination";

    public BlueprintItem() {
        super(Registration.createStandardProperties().method_7889(1));
    }

    public static class_1799 makeBluePrint(class_1799 destination) {
        class_1799 stack = new class_1799(Registration.BLUEPRINT.get());
        ItemData.update(stack, tag -> tag.method_10582(DESTINATION, class_7923.field_41178.method_10221(destination.method_7909()).toString()));
        return stack;
    }

    /** The item the blueprint's recipe makes; empty for a blueprint without one. */
    public static class_1799 getDestination(class_1799 stack) {
        String id = ItemData.get(stack).method_10558(DESTINATION);
        return id.isEmpty() ? class_1799.field_8037 : new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(id)));
    }
}
