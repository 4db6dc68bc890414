/** Stand-in for JEI's IIngredientSubtypeInterpreter: tells stacks of one item apart by a subtype id. */
package mezz.jei.api.ingredients.subtypes;

public interface IIngredientSubtypeInterpreter<T> {
    String apply(T ingredient, UidContext context);
}
