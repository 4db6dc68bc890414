/*
 * Builds a purifier line at START and drives it through server ticks and the hologram GUI, reading
 * results on the server and in the client's level. open uses a block from a fixed spot and returns
 * the GUI entity that appears, which hit then clicks at panel coordinates. One test runs ore
 * through to raw tin and into the player's inventory; the other removes a tube and expects no work
 * and a structure message.
 */
package mcjty.ariente.blocks.purifier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import mcjty.ariente.TestWorld;
import mcjty.ariente.blocks.purifier.client.PurifierRingParticle;
import mcjty.ariente.setup.Registration;
import mcjty.hologui.gui.HoloGuiEntity;
import mcjty.hologui.gui.components.HoloPanel;
import mcjty.hologui.gui.components.HoloText;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1059;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5616;
import net.minecraft.class_827;
import net.minecraft.class_7923;
import net.minecraft.class_9799;

/** Job 7: a powered purifier line turns ore into raw material; its GUI moves items; the client shows the tubes. */
public class PurifierTest {
    /**
     * The line covers START to three blocks along positive x; the flux supplies go on two other
     * sides of START.
     */
    public static final class_2338 START = new class_2338(0, 100, 0);

    /** Start, two tubes and a finish running east, with both fluxes supplied at the start. */
    public static Launcher buildLine() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        class_2680 tube = Registration.PURIFIER_TUBE.get().method_9564().method_11657(class_2741.field_12529, class_2350.class_2351.field_11048);
        world.method_8652(START, Registration.PURIFIER_START.get().method_9564(), 3);
        world.method_8652(START.method_10069(1, 0, 0), tube, 3);
        world.method_8652(START.method_10069(2, 0, 0), tube, 3);
        world.method_8652(START.method_10069(3, 0, 0), Registration.PURIFIER_FINISH.get().method_9564(), 3);
        // Cables go one block and generators two blocks away on those sides, with a tank above
        // each generator and 64 dust loaded into it.
        TestWorld.supply(world, START, class_2350.field_11035, class_2350.field_11043);
        return host;
    }

    public static HoloGuiEntity open(Launcher host, class_2338 pos) {
        class_3222 player = host.player();
        class_3218 world = host.server().method_30002();
        // Puts the player centred on x, level with the block and 2.5 behind its low z edge, then
        // uses the main hand on face field_11043.
        player.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() - 2.5);
        player.field_13974.method_14262(player, world, player.method_6047(), class_1268.field_5808,
                new class_3965(class_243.method_24953(pos), class_2350.field_11043, pos, false));
        // Takes the last HoloGuiEntity in the level's list as the one just opened; with none,
        // orElseThrow fails the test.
        return world.entityList().stream().filter(e -> e instanceof HoloGuiEntity).map(e -> (HoloGuiEntity) e)
                .reduce((first, last) -> last).orElseThrow();
    }

    public static class_1799 item(String id, int count) {
        return new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(id)), count);
    }

    static List<String> texts(HoloGuiEntity gui) {
        // Assumes the page is a HoloPanel and keeps only its HoloText children, in order, so index
        // 1 is the second text line.
        return ((HoloPanel) gui.getPage()).getChildren().stream().filter(c -> c instanceof HoloText).map(c -> ((HoloText) c).getText()).toList();
    }

    public static void tick(Launcher host, int ticks) {
        for (int i = 0; i < ticks; i++) {
            host.tick();
        }
    }

    @Test
    void lineTurnsOreIntoRawMaterial() {
        Launcher host = buildLine();
        class_3218 world = host.server().method_30002();
        // The generators' first flux is there from the next tick on.
        tick(host, 1);
        host.player().method_31548().method_5447(0, item("testmaterials:tin_ore", 2));

        // A double click on the first hotbar slot in the start's GUI moves the ore in.
        HoloGuiEntity gui = open(host, START);
        // Two hits at the same panel point (0.8, 7.4) make up the double click.
        gui.hit(host.player(), 0.8, 7.4);
        gui.hit(host.player(), 0.8, 7.4);
        PurifierTile start = (PurifierTile) world.method_8321(START);
        assertEquals(2, start.getItems().getStackInSlot(0).method_7947());
        assertTrue(host.player().method_31548().method_5438(0).method_7960());

        // Two tubes: 80 ticks and 20 of each flux a tick for 2 + 1 raw per ore.
        tick(host, 80);
        PurifierTile finish = (PurifierTile) world.method_8321(START.method_10069(3, 0, 0));
        // After these 80 ticks the finish holds 3 raw tin, one ore's 2 + 1, while the start still
        // reports 20 in use and shows the working message as its second text line.
        assertEquals(3, finish.getItems().getStackInSlot(0).method_7947());
        assertEquals(class_2960.method_60654("testmaterials:raw_tin"), class_7923.field_41178.method_10221(finish.getItems().getStackInSlot(0).method_7909()));
        assertEquals(20, start.getUsingPower());
        assertEquals("message.ariente.purifier.working", texts(gui).get(1));

        // The client's tubes show the run: the ore drifts through the tube it has reached, and sparks ring it.
        tick(host, 50);
        // Read from the client level, so this holds only once the tube's ore has reached the
        // client.
        PurifierTubeTile clientTube = (PurifierTubeTile) host.client().field_1687.method_8321(START.method_10069(2, 0, 0));
        assertEquals("testmaterials:tin_ore", class_7923.field_41178.method_10221(clientTube.getOre().method_7909()).toString());
        class_1921 layer = class_1921.method_23580(class_1059.field_5275);
        class_4597.class_4598 buffers = class_4597.method_22991(new class_9799(256));
        class_827<PurifierTubeTile> renderer = class_5616.create(Registration.PURIFIER_TUBE_TILE.get());
        renderer.method_3569((PurifierTubeTile) host.client().field_1687.method_8321(START.method_10069(1, 0, 0)), 0, new class_4587(), buffers, 0, 0);
        // Rendering the first tube adds nothing to the layer; the ore has moved on to the second.
        assertTrue(buffers.pending(layer).isEmpty());
        renderer.method_3569(clientTube, 0, new class_4587(), buffers, 0, 0);
        // The ore, fading out, and three raw copies fading in.
        List<float[]> vertices = buffers.pending(layer);
        // Four vertices per quad: the value at index 3 is under 128 for vertex 0, the ore's quad,
        // and over 128 for vertex 4, which begins the first raw copy.
        assertEquals(16, vertices.size());
        assertTrue(vertices.get(0)[3] < 128 && vertices.get(4)[3] > 128);
        assertTrue(host.client().field_1713.particles().stream().anyMatch(p -> p instanceof PurifierRingParticle));

        // The finish's arrow hands the raw material to the player.
        HoloGuiEntity finishGui = open(host, START.method_10069(3, 0, 0));
        // The hit at (4.2, 3.2) on the finish's panel moves all 3 raw tin into hotbar slot 0 and
        // empties the finish.
        finishGui.hit(host.player(), 4.2, 3.2);
        assertEquals(3, host.player().method_31548().method_5438(0).method_7947());
        assertTrue(finish.getItems().getStackInSlot(0).method_7960());
    }

    @Test
    void brokenLineReportsItsStatusAndDoesNothing() {
        Launcher host = buildLine();
        class_3218 world = host.server().method_30002();
        PurifierTile start = (PurifierTile) world.method_8321(START);
        // The ore goes straight into slot 0, skipping the GUI.
        start.getItems().setStackInSlot(0, item("testmaterials:tin_ore", 1));
        // Replacing the second tube with field_10124's default state breaks the line.
        world.method_8652(START.method_10069(2, 0, 0), class_2246.field_10124.method_9564(), 3);
        // 100 ticks is more than the 80 the full line needed, yet the ore stays, with progress and
        // power use both 0.
        tick(host, 100);
        assertEquals(1, start.getItems().getStackInSlot(0).method_7947());
        assertEquals(0, start.getProgress());
        assertEquals(0, start.getUsingPower());
        HoloGuiEntity gui = open(host, START);
        // The page shows the block's name key, the structure message key and an empty third line.
        assertEquals(List.of("block.ariente.purifier_start", "message.ariente.purifier.structure", ""), texts(gui));
    }
}
