/** Stand-in for HoloGui's IColor: a colour that is read when it is drawn. */
package mcjty.hologui.api;

@FunctionalInterface
public interface IColor {
    int getColor();
}
