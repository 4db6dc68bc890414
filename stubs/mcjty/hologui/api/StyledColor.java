/** Stand-in for HoloGui's StyledColor: the colours of the GUI style, each usable as a colour. */
package mcjty.hologui.api;

public enum StyledColor implements IColor {
    LABEL(0x76eaff);

    private final int color;

    StyledColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }
}
