/** Stand-in for JEI's IIngredientType: a kind of ingredient. */
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
}
