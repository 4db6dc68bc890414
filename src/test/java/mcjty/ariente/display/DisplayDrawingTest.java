package mcjty.ariente.display;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import mcjty.ariente.TestWorld;
import mcjty.ariente.blocks.generators.GeneratorTile;
import mcjty.ariente.blocks.utility.camera.CameraTile;
import mcjty.ariente.display.client.DisplayRenderType;
import mcjty.ariente.setup.Registration;
import mcjty.ariente.testmod.TestTank;
import mcjty.hologui.gui.HoloGuiEntity;
import mcjty.hologui.gui.components.HoloTextEntry;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4597;
import net.minecraft.class_8251;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** Job 20: a frame draws each row of a screen through the world holograms and each module through its canvas. */
public class DisplayDrawingTest {
    private static final class_2338 GENERATOR = new class_2338(5, 100, 5);
    private static final class_2338 CAMERA = new class_2338(8, 101, 2);
    private static final class_2338 TANK = new class_2338(7, 100, 5);

    private static void install(Launcher host, class_1799 module, class_2338 target, DisplayBaseTile base) {
        class_3222 player = host.player();
        player.method_5660(true);
        TestWorld.use(player, host.server().method_30002(), module, target);
        player.method_5660(false);
        DisplayModulesTest.click(host, base, 1, 1, false);
    }

    /** Draws one frame of the client's level; returns what was drawn. */
    public static List<class_4597.Drawn> frame(class_310 mc) {
        class_4597.class_4598.DRAWN.clear();
        // As the game renderer sets up a frame: the camera at the player's eyes (third person, as the options say), and a 70 degree view.
        class_4184 camera = mc.field_1773.method_19418();
        camera.method_19321(mc.field_1687, mc.field_1724, !mc.field_1690.method_31044().method_31034(), false, 0);
        RenderSystem.setProjectionMatrix(new Matrix4f().perspective(70 * 0.017453292F, 1, 0.05F, 256), class_8251.field_43360);
        mc.field_1769.method_22710(mc.method_60646(), false, camera, mc.field_1773, mc.field_1773.method_22974(),
                new Matrix4f().rotation(camera.method_23767().conjugate(new Quaternionf())), RenderSystem.getProjectionMatrix());
        return List.copyOf(class_4597.class_4598.DRAWN);
    }

    public static int vertices(List<class_4597.Drawn> drawn, class_1921 layer) {
        return drawn.stream().filter(d -> d.layer() == layer).mapToInt(d -> d.vertices().size()).sum();
    }

    /** The vertices drawn in a layer on the face of one base, found by their place in the level. */
    static long onBase(List<class_4597.Drawn> drawn, class_1921 layer, DisplayBaseTile base, class_243 eye) {
        return drawn.stream().filter(d -> d.layer() == layer).flatMap(d -> d.vertices().stream())
                .filter(v -> Math.floor(v[0] + eye.field_1352) == base.method_11016().method_10263()).count();
    }

    @Test
    void screensDrawTheirRowsAndModules() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        class_3222 player = host.player();
        List<DisplayBaseTile> row = DisplayWallTest.wall(host, 11);
        // Three blocks high, through the display's GUI.
        player.field_13974.method_14262(player, world, class_1799.field_8037, class_1268.field_5808,
                new class_3965(class_243.method_24953(DisplayWallTest.START), class_2350.field_11043, DisplayWallTest.START, false));
        DisplayWallTest.gui(host).hit(player, 0.3 + 7.2 * 2 / 9, 2.0);
        world.method_8652(GENERATOR, Registration.NEGARITE_GENERATOR.get().method_9564(), 3);
        ((GeneratorTile) world.method_8321(GENERATOR)).getAutomationHandler(null).insertItem(0, new class_1799(Registration.DUST_NEGARITE.get(), 5), false);
        world.method_8652(TANK, TestTank.BLOCK.method_9564(), 3);
        ((TestTank) world.method_8321(TANK)).droplets = 81000;
        // A camera looking up at a stone, two blocks above it.
        world.method_8652(CAMERA.method_10074(), class_2246.field_10340.method_9564(), 3);
        TestWorld.use(player, world, new class_1799(Registration.CAMERA_ITEM.get()), CAMERA.method_10074());
        world.method_8652(CAMERA.method_10069(0, 2, 0), class_2246.field_10340.method_9564(), 3);
        host.tick();
        install(host, new class_1799(Registration.DISPLAY_POWER.get()), GENERATOR, row.get(0));
        install(host, new class_1799(Registration.DISPLAY_CAMERA.get()), CAMERA, row.get(1));
        install(host, new class_1799(Registration.DISPLAY_STORAGE.get()), GENERATOR, row.get(2));
        install(host, new class_1799(Registration.DISPLAY_FE.get()), TANK, row.get(4));
        install(host, new class_1799(Registration.DISPLAY_FLUIDS.get()), TANK, row.get(6));
        class_1799 text = new class_1799(Registration.DISPLAY_TEXT.get());
        TestWorld.use(player, world, text, CAMERA.method_10074());
        HoloGuiEntity gui = DisplayWallTest.gui(host);
        ((HoloTextEntry) gui.findComponent("display_text").orElseThrow()).typed(player, gui, "HELLO");
        DisplayModulesTest.click(host, row.get(8), 1, 1, false);
        player.method_6122(class_1268.field_5808, new class_1799(Registration.DISPLAY_ALIEN_TEXT.get()));
        DisplayModulesTest.click(host, row.get(9), 1, 1, false);
        assertEquals("[1, 1, 1, 0, 1, 0, 1, 0, 1, 1, 0]", row.stream().map(base -> base.modules().size()).toList().toString());
        DisplayWallTest.tick(host, 20);

        // The row is drawn once, its surface, then each module through its canvas: a panel and text
        // for the power, camera, storage, energy and fluid modules, text for the text module, alien
        // glyphs, the stored item, and the captured faces.
        List<class_4597.Drawn> drawn = frame(host.client());
        class_243 eye = host.client().field_1773.method_19418().method_19326();
        // Once: the surface, 46 scan lines, the border and two corner ticks end on the last base (2 + 92 + 8 + 8).
        assertEquals(110, onBase(drawn, DisplayRenderType.SURFACE, row.get(10), eye));
        for (int base : new int[]{0, 1, 2, 4, 6, 8}) {
            assertTrue(onBase(drawn, class_327.TEXT, row.get(base), eye) > 0, "text on base " + base);
        }
        assertTrue(onBase(drawn, DisplayRenderType.ALIEN_FONT, row.get(9), eye) > 0);
        assertTrue(drawn.stream().anyMatch(d -> d.layer().toString().startsWith("ariente_display_item")));
        int faces = vertices(drawn, DisplayRenderType.CAMERA);
        assertTrue(faces > 0 && faces % 4 == 0);
        assertEquals(faces, onBase(drawn, DisplayRenderType.CAMERA, row.get(1), eye));
        assertEquals(faces, vertices(frame(host.client()), DisplayRenderType.CAMERA));

        // A module set to perspective builds the capture's geometry and renders its scene off screen:
        // that needs GL, which these machines lack, so the frame stops at the first GL11 call.
        class_1799 perspective = new class_1799(Registration.DISPLAY_CAMERA.get());
        TestWorld.use(player, world, perspective, CAMERA.method_10074());
        DisplayWallTest.gui(host).hit(player, 6.0, 0.4);
        assertTrue(CameraDisplayModule.perspective(perspective));
        install(host, perspective, CAMERA, row.get(10));
        DisplayWallTest.tick(host, 20);
        Throwable stop = assertThrows(LinkageError.class, () -> frame(host.client()));
        assertTrue(java.util.Arrays.stream(stop.getStackTrace()).anyMatch(e -> e.getMethodName().equals("capture")
                && e.getClassName().endsWith("CameraPerspectiveRenderer$GlState")), stop::toString);

        // Switched to live, both modules show the camera's live view: its feed is set up and begins
        // to render, and stops at the same GL call while saving the render state.
        TestWorld.use(player, world, class_1799.field_8037, CAMERA);
        DisplayWallTest.gui(host).hit(player, 1.0, 1.5);
        DisplayWallTest.tick(host, 20);
        assertTrue(((CameraTile) host.client().field_1687.method_8321(CAMERA)).isLive());
        stop = assertThrows(LinkageError.class, () -> frame(host.client()));
        assertTrue(java.util.Arrays.stream(stop.getStackTrace()).anyMatch(e -> e.getClassName().endsWith("LiveCameraRenderer$State")), stop::toString);
    }
}
