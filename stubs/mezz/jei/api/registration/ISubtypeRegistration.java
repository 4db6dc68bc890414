/** Stand-in for JEI's ISubtypeRegistration. */
package mezz.jei.api.registration;

import mezz.jei.api.ingredients.subtypes.IIngredientSubtypeInterpreter;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public interface ISubtypeRegistration {
    void registerSubtypeInterpreter(class_1792 item, IIngredientSubtypeInterpreter<class_1799> interpreter);
}
