/** Stand-in for JEI's IDrawable: something of a size that JEI draws; the stand-in draws nothing. */
package mezz.jei.api.gui.drawable;

public interface IDrawable {
    int getHeight();
}
