package mcjty.ariente.gui;

/**
 * Where the player's 36 main inventory slots lie on the storage cube's holo page: three rows of
 * slots 9 to 35 from y 5.05, then the hotbar (0 to 8) set apart at y 7.75, nine columns of 0.8
 * from x 0.4.
 */
public final class InventoryLayout {

    private static final double LEFT = 0.4;
    private static final double TOP = 5.05;
    private static final double HOTBAR = 7.75;
    private static final double CELL = 0.8;

    private InventoryLayout() {
    }

    /** The player inventory index under (x, y), or -1 where there is no slot. */
    public static int playerSlotAt(double x, double y) {
        int column = (int) Math.floor((x - LEFT) / CELL);
        if (column < 0 || column >= 9) {
            return -1;
        }
        if (y >= HOTBAR && y < HOTBAR + CELL) {
            return column;
        }
        int row = (int) Math.floor((y - TOP) / CELL);
        return row >= 0 && row < 3 ? 9 + row * 9 + column : -1;
    }
}
