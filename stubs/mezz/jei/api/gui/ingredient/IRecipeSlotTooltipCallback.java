/** Stand-in for JEI's IRecipeSlotTooltipCallback: adds lines to a slot's tooltip. */
package mezz.jei.api.gui.ingredient;

import java.util.List;

import net.minecraft.class_2561;

public interface IRecipeSlotTooltipCallback {
    void onTooltip(IRecipeSlotView view, List<class_2561> tooltip);
}
