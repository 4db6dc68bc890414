/** Stand-in for Minecraft's Formatting (class_124): the chat colours this mod uses. */
package net.minecraft;

public enum class_124 {
    field_1054('e'), field_1060('a'), field_1068('f'), field_1075('b'), field_1076('d'), field_1080('7');

    private final char code;

    class_124(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
