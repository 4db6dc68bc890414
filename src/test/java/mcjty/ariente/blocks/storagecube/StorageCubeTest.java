package mcjty.ariente.blocks.storagecube;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import mcjty.ariente.blocks.purifier.PurifierTest;
import mcjty.ariente.display.DisplayDrawingTest;
import mcjty.ariente.setup.Registration;
import mcjty.hologui.gui.HoloGuiEntity;
import mcjty.hologui.gui.HoloGuiEntityRender;
import mcjty.hologui.gui.components.HoloPanel;
import mcjty.lib.blocks.BaseBlock;
import mcjty.lib.setup.DeferredHolder;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_243;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3966;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_7923;
import net.minecraft.class_9799;

/** Job 13: the holo storage cube's GUI, item moves, sorting, preview, client view and clicks. */
public class StorageCubeTest {
    static final class_2338 POS = new class_2338(0, 100, 0);

    /** Opens the GUI of the cube at pos with the player two blocks north of it on both sides; returns the client's copy of the hologram. */
    public static HoloGuiEntity open(Launcher host, class_2338 pos) {
        HoloGuiEntity gui = PurifierTest.open(host, pos);
        host.client().field_1724.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() - 2.5);
        return (HoloGuiEntity) host.client().field_1687.method_8469(gui.method_5628());
    }

    /** The local player aims at (x, y) of the hologram's panel and presses and releases attack. */
    static void click(Launcher host, HoloGuiEntity twin, double x, double y) {
        // The hologram faces north (yaw 180), so panel x runs towards -x and panel y downwards.
        host.client().field_1765 = new class_3966(twin, twin.method_19538().method_1019(new class_243(-(x - 5) / 10, (5 - y) / 10, 0)));
        host.tick();
        host.client().method_1536();
        host.tick();
    }

    static double cubeX(int slot) {
        return 0.8 + slot / 3 * 0.8;
    }

    static double cubeY(int slot) {
        return 1.1 + slot % 3 * 0.8;
    }

    @Test
    void cubeMovesSortsAndPreviewsItems() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        // Each size opens its holo GUI with the storage panel; the small one at POS is opened last.
        List<DeferredHolder<class_2248, BaseBlock>> blocks = List.of(Registration.HOLO_STORAGE_3, Registration.HOLO_STORAGE_2, Registration.HOLO_STORAGE);
        HoloGuiEntity twin = null;
        for (int i = 0; i < 3; i++) {
            class_2338 pos = POS.method_10069(8 - 4 * i, 0, 0);
            world.method_8652(pos, blocks.get(i).get().method_9564(), 3);
            twin = open(host, pos);
            assertEquals(120 >> i, ((StorageCubeTile) world.method_8321(pos)).getItems().getSlots());
            assertTrue(((HoloPanel) twin.getGui(null)).getChildren().stream().anyMatch(c -> c instanceof StorageCubePanel));
        }
        StorageCubeTile cube = (StorageCubeTile) world.method_8321(POS);
        var inventory = host.player().method_31548();
        inventory.method_5447(0, new class_1799(Registration.CIRCUIT.get(), 10));
        inventory.method_5447(1, new class_1799(Registration.INGOT_SILVER.get(), 20));
        inventory.method_5447(9, new class_1799(Registration.DUST_SILICON.get(), 5));

        // Drawing the hologram subscribes the client view; the server answers with every slot.
        class_4587 poses = new class_4587();
        class_4597.class_4598 buffers = class_4597.method_22991(new class_9799(256));
        HoloGuiEntityRender.doActualRender(twin, poses, buffers);
        host.tick();
        buffers = class_4597.method_22991(new class_9799(256));
        HoloGuiEntityRender.doActualRender(twin, poses, buffers);
        // 27 storage and 36 player cells, the icons of the three stacks, two sort buttons, two
        // scroll bars and four arrow strokes.
        assertEquals((63 + 3 + 2 + 2 + 4) * 4, buffers.pending(class_1921.method_23583()).size());

        // Click the hotbar stack, then an empty cube slot: it moves there.
        click(host, twin, 0.8, 8.15);
        click(host, twin, cubeX(0), cubeY(0));
        assertEquals(10, cube.getItems().getStackInSlot(0).method_7947());
        assertTrue(inventory.method_5438(0).method_7960());
        // A whole stack onto another item swaps the two.
        click(host, twin, 0.8, 5.45);
        click(host, twin, cubeX(0), cubeY(0));
        assertTrue(cube.getItems().getStackInSlot(0).method_31574(Registration.DUST_SILICON.get()));
        assertTrue(inventory.method_5438(9).method_31574(Registration.CIRCUIT.get()));
        // Sneak-clicks move whole stacks to the other side.
        host.client().field_1724.method_5660(true);
        click(host, twin, 0.8, 5.45);
        click(host, twin, 1.6, 8.15);
        host.client().field_1724.method_5660(false);
        assertEquals(List.of("dust_silicon 5", "circuit 10", "ingot_silver 20"), contents(cube));

        click(host, twin, 3.0, 0.0);
        assertEquals(List.of("circuit 10", "dust_silicon 5", "ingot_silver 20"), contents(cube));
        click(host, twin, 4.3, 0.0);
        assertEquals(List.of("ingot_silver 20", "circuit 10", "dust_silicon 5"), contents(cube));

        // The preview follows on a 20-tick boundary and reaches the client, whose renderer floats
        // the icons: the first fades in from nothing, the other two are drawn.
        PurifierTest.tick(host, 20);
        assertEquals(List.of(10, 20, 5), cube.getPreview().stream().map(StorageCubeTile.Preview::weight).toList());
        StorageCubeTile clientCube = (StorageCubeTile) host.client().field_1687.method_8321(POS);
        assertEquals(3, clientCube.getPreview().size());
        assertEquals(8, DisplayDrawingTest.vertices(DisplayDrawingTest.frame(host.client()), class_1921.method_23583()));

        // With more than 16 kinds, 16 are drawn by their counts, so the big stacks stay shown.
        List<class_1792> others = java.util.stream.StreamSupport.stream(class_7923.field_41178.spliterator(), false)
                .filter(item -> !item.toString().contains("circuit") && !item.toString().contains("silver") && !item.toString().contains("silicon")).limit(17).toList();
        for (int i = 0; i < others.size(); i++) {
            cube.getItems().setStackInSlot(3 + i, new class_1799(others.get(i)));
        }
        PurifierTest.tick(host, 20);
        assertEquals(16, cube.getPreview().size());
        assertTrue(cube.getPreview().stream().anyMatch(p -> p.weight() == 20));
    }

    /** The non-empty cube slots as "item count". */
    static List<String> contents(StorageCubeTile cube) {
        return java.util.stream.IntStream.range(0, cube.getItems().getSlots()).mapToObj(cube.getItems()::getStackInSlot).filter(s -> !s.method_7960())
                .map(s -> s.method_7909().toString().substring(8) + " " + s.method_7947()).toList();
    }
}
