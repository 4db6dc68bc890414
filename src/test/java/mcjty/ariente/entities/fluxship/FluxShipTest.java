package mcjty.ariente.entities.fluxship;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.DoubleSummaryStatistics;
import java.util.List;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import mcjty.ariente.TestWorld;
import mcjty.ariente.client.ArienteRenderType;
import mcjty.ariente.display.DisplayDrawingTest;
import mcjty.ariente.entities.LaserEntity;
import mcjty.ariente.items.FluxShipItem;
import mcjty.ariente.items.ItemData;
import mcjty.ariente.setup.Registration;
import mcjty.ariente.sounds.MovingSoundFluxShip;
import mcjty.hologui.gui.HoloGuiEntity;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3675;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5498;
import net.minecraft.class_7924;
import net.minecraft.class_9334;
import net.minecraft.class_9799;

/** Job 29: the flux ship from its item to its flight by keys, mouse and an AI pilot, its damage, its client side and its pick-up. */
class FluxShipTest {

    private static void key(int code, boolean down) {
        class_304.method_1416(class_3675.class_307.field_1668.method_1447(code), down);
    }

    private static void fly(Launcher host, int ticks) {
        for (int i = 0; i < ticks; i++) {
            host.tick();
        }
    }

    private static FluxShipEntity place(Launcher host, class_1799 stack, class_2338 ground) {
        class_3218 world = host.server().method_30002();
        world.method_8652(ground, Registration.ORE_SILVER.get().method_9564(), 3);
        TestWorld.use(host.player(), world, stack, ground);
        return world.entityList().stream().filter(FluxShipEntity.class::isInstance).map(FluxShipEntity.class::cast).findFirst().orElseThrow();
    }

    /** How far the vertices reach along a horizontal direction. */
    private static double extent(List<float[]> vertices, class_243 direction) {
        DoubleSummaryStatistics along = vertices.stream().mapToDouble(v -> v[0] * direction.field_1352 + v[2] * direction.field_1350).summaryStatistics();
        return along.getMax() - along.getMin();
    }

    @Test
    void placedBoardedFlownByKeysAndPickedUp() {
        Launcher host = Launcher.boot();
        class_3222 player = host.player();
        class_3218 world = host.server().method_30002();
        class_310 client = host.client();
        class_1799 stack = new class_1799(Registration.FLUX_SHIP.get());
        ItemData.update(stack, tag -> tag.method_10569("FluxShipCharge", 600000));
        stack.method_57379(class_9334.field_49631, class_2561.method_43470("Comet"));
        FluxShipEntity ship = place(host, stack, new class_2338(5, 63, 5));
        assertEquals(600000, ship.getCharge());
        assertEquals("Comet", ship.method_5797().getString());
        assertEquals(64.0625, ship.method_23318(), 1.0E-6);

        ship.method_5688(player, class_1268.field_5808);
        fly(host, 1);
        FluxShipEntity twin = (FluxShipEntity) client.field_1687.method_8469(ship.method_5628());
        assertEquals(twin, client.field_1724.method_5854());
        // The cockpit panel rides along, showing the ship's GUI on the client.
        HoloGuiEntity panel = (HoloGuiEntity) ship.getHoloGui();
        HoloGuiEntity panelTwin = (HoloGuiEntity) twin.getHoloGui();
        assertTrue(panelTwin.getGui(client.field_1724) != null && panelTwin.findComponent("ship_speed").isPresent());

        // W and D held: forward and turning right, which banks the hull; R fires.
        key(87, true);
        key(68, true);
        key(82, true);
        fly(host, 20);
        assertTrue(ship.method_23321() > 10 && ship.getCharge() < 600000);
        assertTrue(world.entityList().stream().anyMatch(e -> e instanceof LaserEntity));
        // Its shots leave the pilot and the ship alone, however fast it flies.
        assertEquals(20, player.method_6032(), 1.0E-4);
        // The client's copy follows within the three steps it moves over, its exhaust burning and its engine heard from inside.
        assertTrue(twin.method_19538().method_1022(ship.method_19538()) < 3 * ship.method_18798().method_1033() && twin.getExhaustStrength(1) > 0.5F);
        assertTrue(client.method_1483().playing().stream().anyMatch(MovingSoundFluxShip.class::isInstance));
        // The first-person camera tilts with the hull, through the camera mixin.
        class_4184 camera = new class_4184();
        client.field_1690.perspective = class_5498.field_26665;
        camera.method_19321(client.field_1687, client.field_1724, true, false, 1);
        Vector3f level = new Vector3f(camera.method_19336());
        client.field_1690.perspective = class_5498.field_26664;
        camera.method_19321(client.field_1687, client.field_1724, false, false, 1);
        // The view's up is the hull's, as the ship's renderer turns it.
        Vector3f hullUp = new Vector3f(0, 1, 0).rotate(new Quaternionf().rotationY(-twin.getFlightYaw(1) * 0.017453292F)
                .rotateX(twin.getFlightPitch(1) * 0.017453292F).rotateZ(twin.getBank(1) * 0.017453292F));
        assertTrue(twin.getBank(1) > 1 && level.distance(camera.method_19336()) > 0.01F && hullUp.distance(camera.method_19336()) < 1.0E-3F);
        // Seen from behind, the pilot is drawn facing the ship's way, 16 pixels across its arms and 8 deep, whatever
        // its body's yaw, which is left as it was.
        client.field_1690.perspective = class_5498.field_26665;
        client.field_1724.field_6220 = client.field_1724.field_6283 = twin.getFlightYaw(1) + 90;
        class_1921 skin = class_1921.method_23578(client.method_1561().method_3953(client.field_1724).method_3931(client.field_1724));
        List<float[]> pilot = DisplayDrawingTest.frame(client).stream().filter(d -> d.layer() == skin).flatMap(d -> d.vertices().stream()).toList();
        class_243 forward = class_243.method_1030(0, twin.getFlightYaw(1));
        assertTrue(extent(pilot, forward) < 0.6 && extent(pilot, forward.method_1024(1.5707964F)) > 0.9);
        assertEquals(twin.getFlightYaw(1) + 90, client.field_1724.field_6283);
        client.field_1690.perspective = class_5498.field_26664;

        // Seen from behind: the hull and its laser from their models, the exhaust strands, the cockpit panel.
        client.field_1690.perspective = class_5498.field_26665;
        class_4597.class_4598 buffers = class_4597.method_22991(new class_9799(256));
        EntityRendererRegistry.create(Registration.ENTITY_FLUX_SHIP.get()).method_3936(twin, 0, 1, new class_4587(), buffers, 0xf000f0);
        EntityRendererRegistry.create(Registration.ENTITY_SHIP_PANEL.get()).method_3936(panelTwin, 0, 1, new class_4587(), buffers, 0xf000f0);
        client.field_1690.perspective = class_5498.field_26664;
        // The stand-in bakes each model into one quad: the hull's and the laser's. Two engines of four strands of 24 quads.
        assertEquals(8, buffers.pending(ArienteRenderType.SHIP_HULL).size());
        assertEquals(2 * 4 * 24 * 4, DisplayDrawingTest.vertices(DisplayDrawingTest.frame(client), ArienteRenderType.SHIP_EXHAUST));

        key(87, false);
        key(68, false);
        key(82, false);
        player.method_5848();
        player.method_5660(true);
        ship.method_5688(player, class_1268.field_5808);
        assertTrue(ship.method_31481() && panel.method_31481());
        class_1799 item = player.method_31548().field_7547.stream().filter(s -> s.method_31574(Registration.FLUX_SHIP.get())).findFirst().orElseThrow();
        assertEquals(ship.getCharge(), FluxShipItem.getCharge(item));
        assertEquals("Comet", item.method_7964().getString());
        host.tick();
        assertTrue(twin.method_31481());
    }

    @Test
    void aiPilotAndMouseFlyItAndDamageGoesToThePilot() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        class_3222 player = host.player();
        FluxShipEntity ship = place(host, new class_1799(Registration.FLUX_SHIP.get()), new class_2338(40, 63, 0));
        ship.setCharge(1200000);
        TestPilot pilot = new TestPilot(world);
        pilot.method_5873(ship, false);
        host.tick();
        host.tick();
        assertTrue(world.entityList().stream().anyMatch(e -> e instanceof LaserEntity));
        for (int i = 0; i < 20; i++) {
            host.tick();
        }
        assertTrue(ship.method_23317() > 41.5 && ship.method_18798().field_1352 > 0.2);
        // A laser hurts an AI pilot by half; other harm does not reach the ship unless an AI flies it.
        class_1282 laser = new class_1282(world.method_30349().method_30530(class_7924.field_42534).method_40290(LaserEntity.SHIP_DAMAGE), null, null);
        assertTrue(ship.method_5643(laser, 8));
        assertEquals(16, pilot.method_6032(), 1.0E-4);

        pilot.method_5848();
        player.method_5804(ship);
        assertFalse(ship.method_5643(player.method_48923().method_48802(player), 5));
        assertTrue(ship.method_5643(laser, 5));
        assertEquals(15, player.method_6032(), 1.0E-4);

        // Mouse flight: the ship turns toward where its pilot looks.
        System.setProperty("ariente.fluxShipMouseControl", "true");
        fly(host, 2);
        float heading = ship.method_36454();
        host.client().field_1724.method_36456(heading + 60);
        fly(host, 20);
        System.clearProperty("ariente.fluxShipMouseControl");
        assertTrue(ship.method_36454() - heading > 30);

        // A sneaking hit on the empty ship breaks it into its item.
        player.method_5848();
        player.method_5660(true);
        player.method_7324(ship);
        assertTrue(ship.method_31481());
        assertTrue(world.entityList().stream().anyMatch(e -> e instanceof class_1542 item && item.method_6983().method_31574(Registration.FLUX_SHIP.get())));
    }
}
