package mcjty.ariente.gui;

import java.util.Locale;

/**
 * Short forms of numbers for holo GUIs, where a cell or a line has little room.
 */
public final class NumberFormatting {

    private static final String[] SUFFIXES = {"k", "M", "G"};

    private NumberFormatting() {
    }

    /**
     * Numbers between -1000 and 1000 stay as they are; larger ones become thousands, millions or
     * billions, with one decimal below ten: 1234 gives 1.2k, 56789 gives 56k, 2000000 gives 2.0M.
     * Digits are cut off rather than rounded, so the short form never claims more than there is.
     */
    public static String compact(int value) {
        if (value > -1000 && value < 1000) {
            return Integer.toString(value);
        }
        double scaled = value;
        int unit = -1;
        while (Math.abs(scaled) >= 1000 && unit < SUFFIXES.length - 1) {
            scaled /= 1000;
            unit++;
        }
        String digits = Math.abs(scaled) < 10
                ? String.format(Locale.ROOT, "%.1f", (long) (scaled * 10) / 10.0)
                : Long.toString((long) scaled);
        return digits + SUFFIXES[unit];
    }
}
