package mcjty.ariente.display;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import mcjty.ariente.TestWorld;
import mcjty.ariente.blocks.generators.GeneratorTile;
import mcjty.ariente.setup.Registration;
import mcjty.ariente.testmod.TestTank;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** Job 18: modules sample their targets; readings reach the client in chunks, and a client asks again for what it misses. */
class DisplayDataTest {
    private static final class_2338 GENERATOR = new class_2338(5, 100, 5);
    private static final class_2338 TANK = new class_2338(7, 100, 5);

    /** Links a new module to target by sneak-use, then installs it at pixel (x, y) of base. */
    private static void install(Launcher host, class_1792 item, class_2338 target, DisplayBaseTile base, int x, int y) {
        class_3222 player = host.player();
        player.method_5660(true);
        TestWorld.use(player, host.server().method_30002(), new class_1799(item), target);
        player.method_5660(false);
        DisplayModulesTest.click(host, base, x, y, false);
    }

    private static class_2487 reading(Launcher host, class_2338 pos, int index) {
        return ((DisplayBaseTile) host.client().field_1687.method_8321(pos)).modules().get(index).snapshot();
    }

    @Test
    void modulesSampleTheirTargetsAndClientsReceiveTheReadings() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        class_3222 player = host.player();
        List<DisplayBaseTile> row = DisplayWallTest.wall(host, 4);
        world.method_8652(GENERATOR, Registration.NEGARITE_GENERATOR.get().method_9564(), 3);
        world.method_8652(GENERATOR.method_10084(), Registration.NEGARITE_TANK.get().method_9564(), 3);
        ((GeneratorTile) world.method_8321(GENERATOR)).getAutomationHandler(null).insertItem(0, new class_1799(Registration.DUST_NEGARITE.get(), 5), false);
        world.method_8652(TANK, TestTank.BLOCK.method_9564(), 3);
        TestTank tank = (TestTank) world.method_8321(TANK);
        tank.droplets = 2 * 81000;
        tank.energy = 5000;
        host.tick();
        // Three blocks high, through the display's GUI.
        player.field_13974.method_14262(player, world, class_1799.field_8037, class_1268.field_5808,
                new net.minecraft.class_3965(net.minecraft.class_243.method_24953(DisplayWallTest.START), net.minecraft.class_2350.field_11043, DisplayWallTest.START, false));
        DisplayWallTest.gui(host).hit(player, 0.3 + 7.2 * 2 / 9, 2.0);
        assertEquals(3, row.get(3).getHeight());

        install(host, Registration.DISPLAY_POWER.get(), GENERATOR, row.get(0), 1, 1);
        install(host, Registration.DISPLAY_STORAGE.get(), GENERATOR, row.get(1), 1, 1);
        install(host, Registration.DISPLAY_FE.get(), TANK, row.get(0), 1, 65);
        install(host, Registration.DISPLAY_FLUIDS.get(), TANK, row.get(2), 1, 65);
        assertEquals(2, row.get(0).modules().size());

        // Within a second every module is sampled and its reading sent to the watching client.
        DisplayWallTest.tick(host, 20);
        class_2487 power = reading(host, row.get(0).method_11016(), 0);
        assertEquals(Registration.NEGARITE_GENERATOR.get().method_9518().getString(), power.method_10558("Name"));
        assertEquals(1000, power.method_10537("Output"));
        assertTrue(power.method_10545("Available") && power.method_10550("Fuel") > 0);
        class_2487 storage = reading(host, row.get(1).method_11016(), 0);
        assertEquals(1, storage.method_10550("Types"));
        assertEquals(4, storage.method_10554("Items", 10).method_10602(0).method_10537("Count"));
        class_2487 fluid = reading(host, row.get(2).method_11016(), 0).method_10554("Tanks", 10).method_10602(0);
        assertEquals(2000, fluid.method_10537("Amount"));
        assertEquals(8000, fluid.method_10537("Capacity"));
        assertEquals("testmaterials:oil", fluid.method_10562("Fluid").method_10558("id"));
        assertEquals(5000, reading(host, row.get(0).method_11016(), 1).method_10537("Amount"));
        // The next sample a second later gives the energy's rate of change.
        tank.energy = 5800;
        DisplayWallTest.tick(host, 20);
        assertEquals(40.0, reading(host, row.get(0).method_11016(), 1).method_10574("Rate"));

        // A new layout leaves the client without readings until it asks; the answer comes the next tick.
        long[] hashes = row.stream().mapToLong(base -> base.method_11016().method_10063()).toArray();
        while (Arrays.stream(hashes).anyMatch(hash -> Math.floorMod(world.method_8510() + 1 + hash, 20) == 0)) {
            host.tick();
        }
        player.method_6122(class_1268.field_5808, new class_1799(Registration.DISPLAY_TEXT.get()));
        DisplayModulesTest.click(host, row.get(0), 1, 133, false);
        DisplayBaseTile client = (DisplayBaseTile) host.client().field_1687.method_8321(row.get(0).method_11016());
        assertEquals(-1, client.modules().get(0).receivedSnapshotVersion());
        // The client's player stands where the server's does.
        host.client().field_1724.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
        host.tick();
        host.tick();
        assertTrue(client.modules().get(0).receivedSnapshotVersion() >= 0);

        // A reading over 32 KiB comes in chunks: a repeated chunk counts once, one of another size is
        // dropped, and the reading applies once whole.
        class_2487 big = new class_2487();
        big.method_10582("Status", "x".repeat(40000));
        byte[] bytes = DisplayDataCodec.encode(big);
        // Far above the versions the server sends meanwhile, which the client then takes as stale.
        int version = client.modules().get(0).receivedSnapshotVersion() + 1000;
        PacketDisplayData first = new PacketDisplayData(client.method_11016(), client.layoutVersion(), 0, version, bytes.length, 0,
                Arrays.copyOf(bytes, 32768));
        ServerPlayNetworking.send(player, first);
        ServerPlayNetworking.send(player, first);
        ServerPlayNetworking.send(player, new PacketDisplayData(client.method_11016(), client.layoutVersion(), 0, version, bytes.length + 1,
                32768, Arrays.copyOfRange(bytes, 32767, bytes.length)));
        host.tick();
        assertTrue(client.modules().get(0).snapshot().method_10545("Name"));
        ServerPlayNetworking.send(player, new PacketDisplayData(client.method_11016(), client.layoutVersion(), 0, version, bytes.length,
                32768, Arrays.copyOfRange(bytes, 32768, bytes.length)));
        host.tick();
        assertTrue(big.equals(client.modules().get(0).snapshot()));

        // A camera between a floor and a ceiling captures over 32 KiB: the server sends it in chunks,
        // and the client has it whole.
        class_2338 camera = new class_2338(40, 100, 40);
        for (int x = -30; x <= 30; x++) {
            for (int z = -30; z <= 30; z++) {
                world.method_8652(camera.method_10069(x, -1, z), class_2246.field_10340.method_9564(), 3);
                world.method_8652(camera.method_10069(x, 3, z), class_2246.field_10340.method_9564(), 3);
            }
        }
        TestWorld.use(player, world, new class_1799(Registration.CAMERA_ITEM.get()), camera.method_10074());
        install(host, Registration.DISPLAY_CAMERA.get(), camera, row.get(3), 1, 1);
        DisplayWallTest.tick(host, 20);
        class_2487 capture = row.get(3).modules().get(0).snapshot();
        assertTrue(DisplayDataCodec.encode(capture).length > 32768);
        assertEquals(capture, reading(host, row.get(3).method_11016(), 0));
    }
}
