/*
 * Builds the purifier line from PurifierTest and uses a stack of two extreme circuits on its
 * machines. A use on the finish is refused and leaves the count unchanged. Two uses on the start
 * install the circuit once and report the second use as already installed. With the circuit in,
 * one ore is processed within 40 ticks at 10 power a tick. The start's item, dropped when the
 * block is broken, still carries the circuit and shows it in its tooltip, and the circuit's own
 * tooltip is checked last.
 */
package mcjty.ariente.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import mcjty.ariente.TestWorld;

import mcjty.ariente.blocks.ExtremeMachineTile;
import mcjty.ariente.blocks.purifier.PurifierTest;
import mcjty.ariente.blocks.purifier.PurifierTile;
import mcjty.ariente.setup.Registration;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** Job 6: the extreme circuit installs once in a machine that accepts it, doubles its speed and halves its power cost. */
class ExtremeCircuitTest {

    @Test
    void circuitInstallsOnceAndDoublesTheSpeed() {
        Launcher host = PurifierTest.buildLine();
        class_3218 world = host.server().method_30002();
        class_3222 player = host.player();
        class_1799 circuits = new class_1799(Registration.EXTREME_CIRCUIT.get(), 2);

        // A finish does not accept it, so the click goes on to the block and nothing is used.
        TestWorld.use(player, world, circuits, PurifierTest.START.method_10069(3, 0, 0));
        assertEquals(2, circuits.method_7947());

        // Messages are compared only from this index on, so anything the player received while the
        // line was built is left out of the list.
        int before = player.received.size();
        TestWorld.use(player, world, circuits, PurifierTest.START);
        TestWorld.use(player, world, circuits, PurifierTest.START);
        assertEquals(List.of("message.ariente.extreme_circuit.installed", "message.ariente.extreme_circuit.already_installed"),
                player.received.subList(before, player.received.size()).stream().map(class_2561::getString).toList());
        // One circuit of the two is used: the first install takes it, and the refused second use
        // takes none.
        assertEquals(1, circuits.method_7947());

        PurifierTile start = (PurifierTile) world.method_8321(PurifierTest.START);
        assertTrue(start.hasExtremeCircuit());
        // One tick runs before the ore goes in, so the 40 that follow cover only the halved run of
        // this single ore before the finish's count is read.
        PurifierTest.tick(host, 1);
        start.getItems().setStackInSlot(0, PurifierTest.item("testmaterials:tin_ore", 1));
        // Half the 80 ticks, and 10 instead of 20 of each flux a tick.
        PurifierTest.tick(host, 40);
        assertEquals(3, ((PurifierTile) world.method_8321(PurifierTest.START.method_10069(3, 0, 0))).getItems().getStackInSlot(0).method_7947());
        assertEquals(10, start.getUsingPower());

        // Broken, the machine's item remembers the circuit.
        player.field_13974.method_14266(PurifierTest.START);
        class_1799 dropped = world.entityList().stream().filter(e -> e instanceof net.minecraft.class_1542)
                .map(e -> ((net.minecraft.class_1542) e).method_6983()).filter(s -> s.method_31574(Registration.PURIFIER_START_ITEM.get()))
                .findFirst().orElseThrow();
        assertTrue(ExtremeMachineTile.hasExtremeCircuit(dropped));
        // A fresh start item with no data gives false, so the true above comes from data written
        // onto the drop when the block was broken.
        assertFalse(ExtremeMachineTile.hasExtremeCircuit(new class_1799(Registration.PURIFIER_START_ITEM.get())));
        // Its tooltip says so, through the client's tooltip event.
        assertTrue(dropped.method_7950(class_1792.class_9635.field_51353, player, class_1836.field_41070).stream()
                .anyMatch(line -> line.getString().equals("message.ariente.extreme_circuit.upgraded")));

        List<class_2561> tooltip = new ArrayList<>();
        // The circuit's tooltip method is called directly on an empty list and adds exactly the
        // two keys checked, in that order.
        Registration.EXTREME_CIRCUIT.get().method_7851(circuits, class_1792.class_9635.field_51353, tooltip, class_1836.field_41070);
        assertEquals(List.of("message.ariente.extreme_circuit.tooltip", "message.ariente.extreme_circuit.recovery"),
                tooltip.stream().map(class_2561::getString).toList());
    }
}
