/*
 * Holds how a display's background panel looks and turns that into ARGB colours for drawing. Every
 * instance passes through the compact constructor, including those made by the with-methods and by
 * read(), so colour and transparency are always normalised. read() also accepts an older
 * Background preset number and maps it to an equivalent appearance.
 */
package mcjty.ariente.display;

import net.minecraft.class_2487;
import net.minecraft.class_3532;

/// Back-panel type, colour and transparency of a display module,
/// independent of whatever the module draws inside the panel.
public record DisplayAppearance(DisplayBackground type, int color, int transparency,
                                boolean border) {

    public static final int DEFAULT_COLOR = 0xdcf3fa;
    public static final int DEFAULT_TRANSPARENCY = 87;
    public static final DisplayAppearance DEFAULT = new DisplayAppearance(
            DisplayBackground.TRANSPARENT, DEFAULT_COLOR, DEFAULT_TRANSPARENCY, true);

    public DisplayAppearance {
        // Only the low 24 RGB bits are kept, so any alpha byte passed in is dropped and alpha()
        // alone supplies it. Transparency goes through method_15340 with the 0..100 bounds that
        // alpha() expects.
        color &= 0xffffff;
        transparency = class_3532.method_15340(transparency, 0, 100);
    }

    public DisplayAppearance withType(DisplayBackground newType) {
        return new DisplayAppearance(newType, color, transparency, border);
    }

    public DisplayAppearance withColor(int newColor) {
        return new DisplayAppearance(type, newColor, transparency, border);
    }

    public DisplayAppearance withTransparency(int newTransparency) {
        return new DisplayAppearance(type, color, newTransparency, border);
    }

    public DisplayAppearance withBorder(boolean newBorder) {
        return new DisplayAppearance(type, color, transparency, newBorder);
    }

    public int alpha() {
        // With the default transparency of 87, TRANSPARENT gives round(13 * 255 / 100) = 33.
        return switch (type) {
            case INVISIBLE -> 0;
            // Transparency 0 is opaque and 100 is fully invisible.
            case TRANSPARENT -> Math.round((100 - transparency) * 255.0F / 100.0F);
            case SOLID -> 255;
        };
    }

    public int surfaceColor() {
        // The default appearance yields alpha 33, so 0x21 becomes the top byte above the RGB
        // colour.
        return (alpha() << 24) | color;
    }

    /// Scan lines use the same tint at two thirds of the surface alpha.
    public int scanLineColor() {
        // 22/33 is two thirds, so the default surface alpha of 33 becomes 22 here.
        return (Math.round(alpha() * 22.0F / 33.0F) << 24) | color;
    }

    public void write(class_2487 tag) {
        class_2487 appearance = new class_2487();
        // The enum ordinal is stored, so the order of DisplayBackground's constants is part of the
        // saved format.
        appearance.method_10569("Type", type.ordinal());
        appearance.method_10569("Color", color);
        appearance.method_10569("Transparency", transparency);
        appearance.method_10556("Border", border);
        tag.method_10566("Appearance", appearance);
    }

    public static DisplayAppearance read(class_2487 tag) {
        // Each missing field falls back to its DEFAULT value on its own, and a missing Border
        // counts as true.
        if (tag.method_10573("Appearance", 10)) {
            class_2487 appearance = tag.method_10562("Appearance");
            return new DisplayAppearance(
                    appearance.method_10545("Type")
                            ? DisplayBackground.from(appearance.method_10550("Type")) : DEFAULT.type,
                    appearance.method_10545("Color")
                            ? appearance.method_10550("Color") : DEFAULT.color,
                    appearance.method_10545("Transparency")
                            ? appearance.method_10550("Transparency") : DEFAULT.transparency,
                    !appearance.method_10545("Border") || appearance.method_10577("Border"));
        }
        // Convert the previous module-specific preset selector when present.
        if (tag.method_10545("Background")) {
            // floorMod folds any stored number, even a negative one, into 0..5, so -1 becomes 5.
            // Value 1 keeps DEFAULT, and 0 hides both the panel and its border.
            return switch (Math.floorMod(tag.method_10550("Background"), 6)) {
                case 0 -> DEFAULT.withType(DisplayBackground.INVISIBLE).withBorder(false);
                case 2 -> DEFAULT.withType(DisplayBackground.SOLID).withColor(0x000000);
                case 3 -> DEFAULT.withType(DisplayBackground.SOLID).withColor(0xffffff);
                case 4 -> DEFAULT.withType(DisplayBackground.SOLID).withColor(0x679ec4);
                case 5 -> DEFAULT.withType(DisplayBackground.SOLID).withColor(0x81c374);
                default -> DEFAULT;
            };
        }
        // Without either tag the default appearance applies.
        return DEFAULT;
    }
}
