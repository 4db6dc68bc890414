/** Stand-in for JEI's IRecipeSlotView: one laid out slot as its tooltip sees it. */
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotView {
}
