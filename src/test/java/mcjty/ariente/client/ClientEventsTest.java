/*
 * Two client-side checks. A pick-block on a multipart block gives the item of the part under the
 * crosshair. A creative attack goes first to a display the client player looks at, and reaches the
 * smelter under the crosshair only once the player looks at it instead.
 */
package mcjty.ariente.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import mcjty.ariente.blocks.purifier.PurifierTest;
import mcjty.ariente.blocks.utility.SmelterTile;
import mcjty.ariente.display.DisplayBaseTile;
import mcjty.ariente.display.DisplayWallTest;
import mcjty.ariente.multipart.MultipartTE;
import mcjty.ariente.setup.Registration;
import mcjty.lib.multipart.PartSlot;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3965;

/** Job 34: the client events that no other job's test goes through. */
class ClientEventsTest {

    @Test
    void pickBlockOnAMultipartGivesItsPart() {
        Launcher host = Launcher.boot();
        class_310 mc = host.client();
        class_2338 pos = new class_2338(30, 90, 40);
        host.server().method_30002().method_8652(pos, Registration.MULTIPART.get().method_9564(), 3);
        class_2680 smelter = Registration.SMELTER.get().method_9564();
        ((MultipartTE) host.server().method_30002().method_8321(pos)).setPart(PartSlot.UP, new MultipartTE.Part(smelter, Registration.SMELTER.get().method_10123(pos, smelter)));
        host.tick();
        // The client's copy must already hold the part's smelter block entity, or the pick would
        // have no part to read.
        assertTrue(((MultipartTE) mc.field_1687.method_8321(pos)).getParts().get(PartSlot.UP).getBlockEntity() instanceof SmelterTile);
        // The hit is at the block's centre on its top face, so the pick targets the UP part.
        mc.field_1765 = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
        // Pick-block gives a new item only in creative, so the client player is switched to
        // creative first.
        mc.field_1724.method_31549().field_7477 = true;
        mc.method_1511();
        assertTrue(mc.field_1724.method_6047().method_31574(Registration.SMELTER.get().method_8389()));
    }

    @Test
    void anAttackStopsAtTheFirstHandlerThatTakesIt() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        DisplayBaseTile screen = DisplayWallTest.wall(host, 1).get(0);
        class_2338 pos = new class_2338(10, 100, 10);
        world.method_8652(pos, Registration.SMELTER.get().method_9564().method_11657(class_2741.field_12481, class_2350.field_11035), 3);
        class_3965 input = new class_3965(new class_243(10.2, 100.5, 11), class_2350.field_11035, pos, false);
        host.player().method_6122(class_1268.field_5808, PurifierTest.item("testmaterials:raw_tin", 3));
        // Three raw tin go into the smelter through its input area on the south face at x 10.2,
        // the same spot the later attacks aim at.
        host.player().field_13974.method_14262(host.player(), world, host.player().method_6047(), class_1268.field_5808, input);
        // Both players stand 1.5 blocks south of the face with their eyes at y 100.5 (1.62 below
        // is the eye height), facing north at yaw 180.
        for (class_1297 player : new class_1297[]{host.player(), host.client().field_1724}) {
            player.method_5814(10.2, 100.5 - 1.62, 12.5);
            player.method_36456(180);
        }
        host.player().method_31549().field_7477 = true;
        host.client().field_1724.method_31549().field_7477 = true;
        host.client().field_1765 = input;
        // The crosshair is on the smelter's input, but the client's player looks at a screen: the display takes the attack.
        DisplayWallTest.look(host.client().field_1724, screen, 32, 32);
        host.tick();
        host.client().method_1536();
        SmelterTile smelter = (SmelterTile) world.method_8321(pos);
        // The count stays at 3 because the display took the attack and the smelter was never
        // reached.
        assertEquals(3, smelter.getStack(SmelterTile.SLOT_INPUT).method_7947());
        // Looking at the smelter, its front takes one.
        host.client().field_1724.method_5814(10.2, 100.5 - 1.62, 12.5);
        host.client().field_1724.method_36456(180);
        host.client().method_1536();
        assertEquals(2, smelter.getStack(SmelterTile.SLOT_INPUT).method_7947());
    }
}
