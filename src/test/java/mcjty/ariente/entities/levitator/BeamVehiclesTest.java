package mcjty.ariente.entities.levitator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.DoubleSummaryStatistics;
import java.util.List;

import org.junit.jupiter.api.Test;

import mcjty.ariente.TestWorld;
import mcjty.ariente.display.DisplayDrawingTest;
import mcjty.ariente.entities.fluxelevator.FluxElevatorEntity;
import mcjty.ariente.setup.Registration;
import mcjty.ariente.sounds.MovingSoundLevitator;
import mcjty.ariente.sounds.MovingSoundLevitatorRiding;
import mcjty.hologui.gui.HoloGuiEntity;
import mcjty.theoneprobe.TheOneProbe;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_9799;

/** Jobs 31, 32 and 33: the beams, the levitator that travels them, and the elevator with its speed panel. */
class BeamVehiclesTest {

    private static void beam(class_3218 world, class_2248 block, class_2338 pos, class_2350 facing) {
        world.method_8652(pos, block.method_9564().method_11657(class_2741.field_12481, facing), 3);
    }

    /** East along z = 20 from x = 0, a bend south at x = 4, then a slope up to a beam one higher. */
    private static void track(class_3218 world) {
        for (int x = 0; x < 4; x++) {
            beam(world, Registration.FLUX_BEAM.get(), new class_2338(x, 64, 20), class_2350.field_11043);
        }
        beam(world, Registration.FLUX_BEND_BEAM.get(), new class_2338(4, 64, 20), class_2350.field_11043);
        beam(world, Registration.FLUX_BEAM.get(), new class_2338(4, 64, 21), class_2350.field_11034);
        beam(world, Registration.FLUX_SLOPE_BEAM.get(), new class_2338(4, 64, 22), class_2350.field_11035);
        beam(world, Registration.FLUX_BEAM.get(), new class_2338(4, 65, 23), class_2350.field_11034);
    }

    @Test
    void levitatorIsPlacedOnABeamAndTravelsStraightBentAndSlopedBeams() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        class_3222 player = host.player();
        track(world);
        world.method_8652(new class_2338(0, 64, 25), Registration.ORE_SILVER.get().method_9564(), 3);
        class_1799 stack = new class_1799(Registration.FLUX_LEVITATOR.get());
        TestWorld.use(player, world, stack, new class_2338(0, 64, 25));
        assertEquals(1, stack.method_7947());
        TestWorld.use(player, world, stack, new class_2338(0, 64, 20));
        FluxLevitatorEntity levitator = world.entityList().stream().filter(FluxLevitatorEntity.class::isInstance).map(FluxLevitatorEntity.class::cast).findFirst().orElseThrow();
        assertEquals(64.0625, levitator.method_23318(), 1.0E-6);

        // The rider faces east and holds forward for a while, then lets go and keeps the speed.
        levitator.method_5688(player, class_1268.field_5808);
        player.method_36456(-90);
        player.field_6250 = 1;
        for (int i = 0; i < 15; i++) {
            host.tick();
        }
        player.field_6250 = 0;
        assertEquals(30, levitator.getSpeed());
        for (int i = 0; i < 40; i++) {
            host.tick();
            if (i == 10) {
                // Its hum is heard outside and by its rider, louder with speed.
                assertTrue(host.client().method_1483().playing().stream().anyMatch(s -> s instanceof MovingSoundLevitator sound && sound.method_4781() > 0.2F));
                assertTrue(host.client().method_1483().playing().stream().anyMatch(s -> s instanceof MovingSoundLevitatorRiding sound && sound.method_4781() > 0.2F));
            }
        }
        // Round the bend, up the slope, to the end of the upper beam, where it stops.
        assertEquals(4.5, levitator.method_23317(), 1.0E-3);
        assertEquals(65.0625, levitator.method_23318(), 1.0E-3);
        assertTrue(levitator.method_23321() > 23.5);
        assertEquals(0, levitator.getSpeed());
        // Drawn there, its skids run along the north-south beam: the lowest corners of the model spread along z.
        FluxLevitatorEntity twin = (FluxLevitatorEntity) host.client().field_1687.method_8469(levitator.method_5628());
        class_1921 layer = class_1921.method_23578(host.client().method_1561().method_3953(twin).method_3931(twin));
        List<float[]> drawn = DisplayDrawingTest.frame(host.client()).stream().filter(d -> d.layer() == layer).flatMap(d -> d.vertices().stream()).toList();
        double bottom = drawn.stream().mapToDouble(v -> v[1]).min().orElseThrow();
        DoubleSummaryStatistics x = drawn.stream().filter(v -> v[1] < bottom + 0.01).mapToDouble(v -> v[0]).summaryStatistics();
        DoubleSummaryStatistics z = drawn.stream().filter(v -> v[1] < bottom + 0.01).mapToDouble(v -> v[2]).summaryStatistics();
        assertTrue(z.getMax() - z.getMin() > 0.9 && x.getMax() - x.getMin() < 0.5);

        // Hits break it into its item.
        player.method_5848();
        for (int i = 0; i < 5; i++) {
            player.method_7324(levitator);
        }
        assertTrue(levitator.method_31481());
        assertTrue(world.entityList().stream().anyMatch(e -> e instanceof class_1542 item && item.method_6983().method_31574(Registration.FLUX_LEVITATOR.get())));
    }

    @Test
    void elevatorSpeedPanelSetsItsSpeedAndItIsDrawn() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        track(world);
        // Summoned, as any registered entity.
        FluxElevatorEntity elevator = Registration.ENTITY_FLUX_ELEVATOR.get().method_5883(world);
        elevator.method_5814(1.5, 64.0625, 20.5);
        world.method_8649(elevator);
        host.tick();
        HoloGuiEntity panel = (HoloGuiEntity) elevator.method_5685().get(0);
        // A vehicle's HUD, which The One Probe does not show.
        assertFalse(TheOneProbe.showsEntity(host.player(), panel));
        // The slider runs -80 to 80 across 0.3 to 7.5: three quarters along is 40.
        panel.hit(host.player(), 0.3 + 7.2 * 0.75, 4.5);
        assertEquals(40, elevator.getSpeed());
        host.tick();
        assertTrue(elevator.method_23317() > 1.8);
        panel.hit(host.player(), 4.5, 2.5);
        assertEquals(0, elevator.getSpeed());

        FluxElevatorEntity twin = (FluxElevatorEntity) host.client().field_1687.method_8469(elevator.method_5628());
        class_4597.class_4598 buffers = class_4597.method_22991(new class_9799(256));
        EntityRendererRegistry.create(Registration.ENTITY_FLUX_ELEVATOR.get()).method_3936(twin, 0, 1, new class_4587(), buffers, 0xf000f0);
        assertTrue(twin.getPos(twin.method_23317(), twin.method_23318(), twin.method_23321()) != null);

        // Five hits break it; its panel goes with it, on the client too.
        for (int i = 0; i < 5; i++) {
            host.player().method_7324(elevator);
        }
        host.tick();
        assertTrue(panel.method_31481());
        assertEquals(null, host.client().field_1687.method_8469(panel.method_5628()));
    }
}
