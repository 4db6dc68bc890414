package mcjty.ariente.display;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import mcjty.ariente.TestWorld;
import mcjty.ariente.setup.Registration;
import mcjty.hologui.gui.HoloGuiEntity;
import mcjty.hologui.gui.components.HoloTextEntry;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

/** Job 17: modules configured in hand, linked, installed on a screen, configured, moved and removed there. */
class DisplayModulesTest {
    private static final class_2338 GENERATOR = new class_2338(5, 100, 5);
    private static final class_2338 STONE = new class_2338(5, 100, 7);

    static String lastMessage(class_3222 player) {
        List<class_2561> received = player.received;
        return received.get(received.size() - 1).getString();
    }

    /**
     * The player, in front of pixel (x, y) of base, right-clicks (or left-clicks) the screen; the
     * client's player stands and sneaks where the server's does.
     */
    static void click(Launcher host, DisplayBaseTile base, int x, int y, boolean left) {
        DisplayWallTest.look(host.player(), base, x, y);
        DisplayWallTest.look(host.client().field_1724, base, x, y);
        host.client().field_1724.method_5660(host.player().method_5715());
        if (left) {
            host.client().method_1536();
        } else {
            host.client().method_1583();
        }
    }

    /** Use held on pixel (x, y) of a module on from, the view moved to (tx, ty) of to, then let go. */
    static void drag(Launcher host, DisplayBaseTile from, int x, int y, DisplayBaseTile to, int tx, int ty) {
        host.client().field_1690.field_1904.method_23481(true);
        click(host, from, x, y, false);
        host.tick();
        DisplayWallTest.look(host.player(), to, tx, ty);
        DisplayWallTest.look(host.client().field_1724, to, tx, ty);
        host.tick();
        host.client().field_1690.field_1904.method_23481(false);
        host.tick();
        host.tick();
        host.tick();
    }

    @Test
    void modulesAreConfiguredLinkedInstalledMovedAndRemoved() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        class_3222 player = host.player();
        List<DisplayBaseTile> row = DisplayWallTest.wall(host, 2);
        world.method_8652(GENERATOR, Registration.NEGARITE_GENERATOR.get().method_9564(), 3);
        world.method_8652(STONE, class_2246.field_10340.method_9564(), 3);
        host.tick();

        // In hand: a use on a block opens the module's settings, where the generation row is turned on.
        class_1799 power = new class_1799(Registration.DISPLAY_POWER.get());
        TestWorld.use(player, world, power, STONE);
        HoloGuiEntity gui = DisplayWallTest.gui(host);
        assertEquals(ModuleSettings.guiId(class_1268.field_5808, false), gui.getGuiId());
        gui.hit(player, 1.0, 4.4);
        assertTrue(DisplayModuleItem.config(power).method_10577("Output"));
        assertEquals(new DisplayModuleType.Size(64, 54), ((DisplayModuleItem) power.method_7909()).type().size(power));

        // Sneak-use links it to a power block; a block without power is refused.
        player.method_5660(true);
        TestWorld.use(player, world, power, STONE);
        assertEquals("This module cannot link to that block.", lastMessage(player));
        TestWorld.use(player, world, power, GENERATOR);
        assertTrue(lastMessage(player).startsWith("Linked to "));
        assertEquals(GENERATOR.method_10063(), DisplayModuleItem.config(power).method_10562("Link").method_10537("Pos"));
        // A sneak-use in the air, once the client holds it, clears it; the link is made again for the rest.
        host.tick();
        host.client().method_1583();
        assertEquals("Module link cleared.", lastMessage(player));
        TestWorld.use(player, world, power, GENERATOR);
        player.method_5660(false);

        // Installed where the player points, snapped to 4 pixels; the module leaves the hand.
        click(host, row.get(0), 2, 6, false);
        assertEquals(1, row.get(0).modules().size());
        InstalledModule module = row.get(0).modules().get(0);
        assertEquals(0, module.x());
        assertEquals(4, module.y());
        assertTrue(player.method_6047().method_7960());
        // A text module, its text typed in its settings, is not installed over it: a click on the
        // installed module (a drag gesture let go in place) opens that module's settings instead.
        class_1799 text = new class_1799(Registration.DISPLAY_TEXT.get());
        TestWorld.use(player, world, text, STONE);
        gui = DisplayWallTest.gui(host);
        ((HoloTextEntry) gui.findComponent("display_text").orElseThrow()).typed(player, gui, "HELLO");
        assertEquals(new DisplayModuleType.Size(42, 24), ((DisplayModuleItem) text.method_7909()).type().size(text));
        click(host, row.get(0), 10, 10, false);
        host.tick();
        host.tick();
        assertEquals(1, row.get(0).modules().size());
        gui = DisplayWallTest.gui(host);
        assertEquals(ModuleSettings.installedTag(module.id(), false), gui.getTag());
        gui.hit(player, 1.0, 3.4);
        assertFalse(DisplayModuleItem.config(row.get(0).findModule(module.id()).stack()).method_10577("Usage"));
        // Beside it, on the next base, the text module is installed.
        click(host, row.get(1), 20, 8, false);
        assertEquals("HELLO", DisplayModuleItem.config(row.get(1).modules().get(0).stack()).method_10558("Text"));

        // Dragged 12 pixels down, it moves on its base; dragged over the text module, it stays.
        host.tick();
        drag(host, row.get(0), 10, 10, row.get(0), 10, 22);
        assertEquals(16, row.get(0).findModule(module.id()).y());
        drag(host, row.get(0), 10, 22, row.get(1), 20, 30);
        assertEquals(16, row.get(0).findModule(module.id()).y());

        // Sneak + right click takes the text module back.
        player.method_5660(true);
        click(host, row.get(1), 40, 12, false);
        player.method_5660(false);
        assertTrue(row.get(1).modules().isEmpty());
        assertEquals(Registration.DISPLAY_TEXT.get(), player.method_6047().method_7909());

        // Configured to the meter style the module outgrows the one-block screen and comes back.
        gui.hit(player, 1.0, 1.4);
        assertTrue(row.get(0).modules().isEmpty());
        assertEquals("The module no longer fits and has been returned to you.", lastMessage(player));
        assertTrue(player.method_31548().field_7547.stream().anyMatch(stack -> stack.method_7909() == Registration.DISPLAY_POWER.get()));
    }

    /** Job 34: a use on a screen goes to the screen before the block behind it, which the crosshair finds. */
    @Test
    void aUseOnAScreenGoesToTheScreenBeforeTheBlockBehindIt() {
        Launcher host = Launcher.boot();
        DisplayBaseTile screen = DisplayWallTest.wall(host, 1).get(0);
        class_2338 wall = screen.method_11016().method_10069(0, 0, 1);
        host.server().method_30002().method_8652(wall, class_2246.field_10340.method_9564(), 3);
        host.player().method_6122(class_1268.field_5808, new class_1799(Registration.DISPLAY_POWER.get()));
        host.tick();
        DisplayWallTest.look(host.client().field_1724, screen, 2, 6);
        class_243 eye = host.client().field_1724.method_33571();
        host.client().field_1765 = new class_3965(new class_243(eye.field_1352, eye.field_1351, wall.method_10260()), class_2350.field_11043, wall, false);
        click(host, screen, 2, 6, false);
        assertEquals(1, screen.modules().size());
    }

    /** Job 34: a flux beam in front of a screen, no collider but under the crosshair, takes the use. */
    @Test
    void aUseOnABeamInFrontOfAScreenGoesToTheBeam() {
        Launcher host = Launcher.boot();
        DisplayBaseTile screen = DisplayWallTest.wall(host, 1).get(0);
        // Two blocks high, through the display's GUI, so the beam's height lies inside the screen.
        host.player().field_13974.method_14262(host.player(), host.server().method_30002(), class_1799.field_8037, class_1268.field_5808,
                new class_3965(class_243.method_24953(screen.method_11016()), class_2350.field_11043, screen.method_11016(), false));
        DisplayWallTest.gui(host).hit(host.player(), 0.3 + 7.2 / 9, 2.0);
        class_2338 beam = screen.method_11016().method_10069(0, 1, -1);
        host.server().method_30002().method_8652(beam, Registration.FLUX_BEAM.get().method_9564(), 3);
        host.player().method_6122(class_1268.field_5808, new class_1799(Registration.DISPLAY_POWER.get()));
        host.tick();
        DisplayWallTest.look(host.client().field_1724, screen, 2, 56);
        class_243 eye = host.client().field_1724.method_33571();
        host.client().field_1765 = new class_3965(new class_243(eye.field_1352, eye.field_1351, beam.method_10260() + 5 / 16.0), class_2350.field_11043, beam, false);
        click(host, screen, 2, 56, false);
        assertEquals(0, screen.modules().size());
    }
}
