package mcjty.ariente.display;

/**
 * The surface behind a display's modules. Saves store the ordinal, so the order stays as it is.
 */
public enum DisplayBackground {
    INVISIBLE("Invisible"),
    TRANSPARENT("Transparent"),
    SOLID("Solid");

    private final String title;

    DisplayBackground(String title) {
        this.title = title;
    }

    public String title() {
        return title;
    }

    /** The surface the GUI's choice switches to, wrapping after the last. */
    public DisplayBackground next() {
        return values()[(ordinal() + 1) % values().length];
    }

    /** A stored ordinal out of range (an older or damaged save) reads as the default surface. */
    public static DisplayBackground from(int ordinal) {
        return ordinal >= 0 && ordinal < values().length ? values()[ordinal] : DisplayAppearance.DEFAULT.type();
    }
}
