/** Stand-in for Minecraft's MapColor (class_3620): the colour a block shows on maps. */
package net.minecraft;

public final class class_3620 {
    public static final class_3620 field_16023 = new class_3620(11, 0x707070);
    public static final class_3620 field_16005 = new class_3620(6, 0xA7A7A7);

    public final int field_16021;
    public final int field_16011;

    private class_3620(int id, int color) {
        this.field_16021 = id;
        this.field_16011 = color;
    }
}
