package mcjty.ariente.blocks.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import mcjty.ariente.TestWorld;
import mcjty.ariente.blocks.utility.camera.CameraCapture;
import mcjty.ariente.blocks.utility.camera.CameraTile;
import mcjty.ariente.display.DisplayWallTest;
import mcjty.ariente.setup.Registration;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** Job 19: the camera block's GUI toggles live mode; its holographic capture records the blocks and entities in front of it. */
class CameraTest {
    static final class_2338 FLOOR = new class_2338(60, 100, 60);

    @Test
    void cameraTogglesLiveModeAndCapturesWhatIsInFront() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        class_3222 player = host.player();
        // Placed on top of a block, the camera looks up: a stone four blocks above it, one behind it.
        world.method_8652(FLOOR, class_2246.field_10340.method_9564(), 3);
        TestWorld.use(player, world, new class_1799(Registration.CAMERA_ITEM.get()), FLOOR);
        class_2338 pos = FLOOR.method_10084();
        CameraTile camera = (CameraTile) world.method_8321(pos);
        world.method_8652(pos.method_10069(0, 4, 0), class_2246.field_10340.method_9564(), 3);
        world.method_8652(pos.method_10069(0, -3, 0), class_2246.field_10340.method_9564(), 3);
        player.method_5814(pos.method_10263() + 0.5, pos.method_10264() + 2, pos.method_10260() + 0.5);

        class_2487 capture = camera.capture();
        assertEquals(1, capture.method_10554("Palette", 10).size());
        long[] blocks = capture.method_10565("Blocks");
        assertTrue(blocks.length > 1);
        assertTrue(java.util.Arrays.stream(blocks).anyMatch(b -> CameraCapture.offset(b).equals(new class_2338(0, 4, 0))));
        assertFalse(java.util.Arrays.stream(blocks).anyMatch(b -> CameraCapture.offset(b).method_10264() < -1));
        class_2499 entities = capture.method_10554("Entities", 10);
        assertEquals(1, entities.size());
        assertEquals(0x78edff, entities.method_10602(0).method_10550("Color"));
        assertEquals(2.375F, entities.method_10602(0).method_10583("Y"));

        // Its GUI switches it to live: the capture then only names the camera, and the client's copy follows.
        TestWorld.use(player, world, class_1799.field_8037, pos);
        DisplayWallTest.gui(host).hit(player, 1.0, 1.5);
        assertTrue(camera.isLive());
        assertTrue(camera.capture().method_10577("Live"));
        assertEquals(pos.method_10063(), camera.capture().method_10537("Camera"));
        host.tick();
        assertTrue(((CameraTile) host.client().field_1687.method_8321(pos)).isLive());
    }
}
