/** Stand-in for JEI's IFocusGroup: the ingredients the player looks up; the stand-in looks up none. */
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
