package mcjty.ariente.display;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import mcjty.ariente.TestWorld;
import mcjty.ariente.setup.Registration;
import mcjty.hologui.gui.HoloGuiEntity;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

/** Job 16: display bases placed in a row form one screen, set up through its holo GUI. */
public class DisplayWallTest {
    public static final class_2338 START = new class_2338(0, 100, 0);

    /**
     * count bases placed by the player from START westwards; facing south, the player makes them face
     * north, so that the screen's right (seen from the front) is west.
     */
    public static List<DisplayBaseTile> wall(Launcher host, int count) {
        class_3218 world = host.server().method_30002();
        List<DisplayBaseTile> row = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            TestWorld.use(host.player(), world, new class_1799(Registration.DISPLAY_BASE_ITEM.get()), START.method_10069(-i, 0, 0));
            row.add((DisplayBaseTile) world.method_8321(START.method_10069(-i, 0, 0)));
        }
        return row;
    }

    /** Puts the player's eyes two blocks in front of screen pixel (x, y) of base, looking at it. */
    public static void look(class_1297 player, DisplayBaseTile base, int x, int y) {
        class_2338 pos = base.method_11016();
        player.method_5814(pos.method_10263() + 1 - (x + 0.5) / 64.0, pos.method_10264() + base.getHeight() - (y + 0.5) / 64.0 - 1.62,
                pos.method_10260() - 1.5);
        player.method_36456(0);
        player.method_36457(0);
    }

    /** The hologram opened last. */
    public static HoloGuiEntity gui(Launcher host) {
        return host.server().method_30002().entityList().stream().filter(e -> e instanceof HoloGuiEntity).map(e -> (HoloGuiEntity) e)
                .reduce((first, last) -> last).orElseThrow();
    }

    public static void tick(Launcher host, int ticks) {
        for (int i = 0; i < ticks; i++) {
            host.tick();
        }
    }

    @Test
    void basesInARowShareTheSettingsOfTheirGui() {
        Launcher host = Launcher.boot();
        class_3222 player = host.player();
        List<DisplayBaseTile> row = wall(host, 3);
        assertEquals(class_2350.field_11043, DisplayGeometry.facing(row.get(0)));
        assertEquals(row, DisplayGeometry.row(row.get(2)));
        host.tick();

        // Right-click on the middle base opens the display's GUI.
        player.field_13974.method_14262(player, host.server().method_30002(), class_1799.field_8037, class_1268.field_5808,
                new class_3965(class_243.method_24953(row.get(1).method_11016()), class_2350.field_11043, row.get(1).method_11016(), false));
        HoloGuiEntity gui = gui(host);
        // Height slider from 1 to 10 over x 0.3..7.5: 3 sits at 2/9 of the way.
        gui.hit(player, 0.3 + 7.2 * 2 / 9, 2.0);
        // Transparency 50 (shown only while the surface is transparent), the border off, then surface Solid.
        gui.hit(player, 0.3 + 7.2 * 0.5, 5.8);
        gui.hit(player, 5.0, 4.5);
        gui.hit(player, 3.0, 3.4);
        // Colour: pick the hue at the left of the strip (red), then its full shade at the top right.
        gui.hit(player, 1.0, 4.5);
        assertEquals("surface-color", gui.getTag());
        gui.hit(player, 0.4, 1.2);
        gui.hit(player, 7.19, 2.351);
        assertEquals("default", gui.getTag());

        DisplayAppearance expected = new DisplayAppearance(DisplayBackground.SOLID, 0xff0000, 50, false);
        for (DisplayBaseTile base : row) {
            assertEquals(3, base.getHeight());
            assertEquals(expected, base.appearance());
        }
        // A hidden transparency slider takes no click while the surface is solid.
        gui.hit(player, 0.3, 5.8);
        assertEquals(50, row.get(0).appearance().transparency());
        // The client's copy has the same settings, and so does a base loaded from the save.
        DisplayBaseTile client = (DisplayBaseTile) host.client().field_1687.method_8321(START);
        assertEquals(expected, client.appearance());
        class_2487 save = row.get(2).method_38244(host.server().method_30002().method_30349());
        DisplayBaseTile loaded = new DisplayBaseTile(START, row.get(2).method_11010());
        loaded.method_58690(save, host.server().method_30002().method_30349());
        assertEquals(3, loaded.getHeight());
        assertEquals(expected, loaded.appearance());

        // A base added at the end of the row takes the row's settings.
        TestWorld.use(player, host.server().method_30002(), new class_1799(Registration.DISPLAY_BASE_ITEM.get()), START.method_10069(-3, 0, 0));
        DisplayBaseTile added = (DisplayBaseTile) host.server().method_30002().method_8321(START.method_10069(-3, 0, 0));
        assertEquals(3, added.getHeight());
        assertEquals(expected, added.appearance());
        assertTrue(DisplayGeometry.sameScreen(row.get(0), added));
    }
}
