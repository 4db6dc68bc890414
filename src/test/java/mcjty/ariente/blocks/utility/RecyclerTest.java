/*
 * Places a south-facing, powered recycler and checks through the Fabric sided item storage which
 * faces take which items. It then runs one recycling of a smelter over 40 ticks, checks the
 * returned ingredients and power use, and checks which faces let the outputs leave.
 */
package mcjty.ariente.blocks.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import mcjty.ariente.TestWorld;
import mcjty.ariente.blocks.purifier.PurifierTest;
import mcjty.ariente.recipes.Recycling;
import mcjty.ariente.setup.Registration;

import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2741;
import net.minecraft.class_3218;

/** Job 10: the recycler gives back about three quarters of a constructor product's ingredients. */
class RecyclerTest {
    private static final class_2338 POS = new class_2338(-40, 100, 40);

    /**
     * Inserts into or extracts from the recycler's storage on the given face inside one outer
     * transaction. It commits and returns the count actually moved, so 0 means that face or that
     * item was refused.
     */
    private static long move(class_3218 world, class_2350 side, class_1799 stack, boolean insert) {
        try (Transaction tx = Transaction.openOuter()) {
            var storage = ItemStorage.SIDED.find(world, POS, side);
            long moved = insert ? storage.insert(ItemVariant.of(stack), stack.method_7947(), tx) : storage.extract(ItemVariant.of(stack), stack.method_7947(), tx);
            tx.commit();
            return moved;
        }
    }

    @Test
    void recyclerReturnsThreeQuartersInFortyTicks() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        world.method_8652(POS, Registration.RECYCLER.get().method_9564().method_11657(class_2741.field_12481, class_2350.field_11035), 3);
        TestWorld.supply(world, POS, class_2350.field_11039, class_2350.field_11034);
        // The recycler runs one tick before any item is moved.
        PurifierTest.tick(host, 1);

        // Only what a constructor makes goes in, and only through the top and the sides.
        assertNull(Recycling.findRecipe(PurifierTest.item("testmaterials:tin_ingot", 1)));
        // Tin ingots have no recycling recipe, so even the top face, which takes smelters, refuses
        // them.
        assertEquals(0, move(world, class_2350.field_11036, PurifierTest.item("testmaterials:tin_ingot", 1), true));
        assertEquals(0, move(world, class_2350.field_11033, new class_1799(Registration.SMELTER_ITEM.get()), true));
        // The north face is the back of a south-facing recycler, so it refuses input like the
        // bottom does.
        assertEquals(0, move(world, class_2350.field_11043, new class_1799(Registration.SMELTER_ITEM.get()), true));
        assertEquals(1, move(world, class_2350.field_11036, new class_1799(Registration.SMELTER_ITEM.get()), true));

        // One tick has already run since the insert, so after 39 more the smelter still sits in
        // the input slot; the 40th tick below finishes it.
        PurifierTest.tick(host, 39);
        RecyclerTile recycler = (RecyclerTile) world.method_8321(POS);
        assertEquals(1, recycler.getAutomationHandler(null).getStackInSlot(RecyclerTile.SLOT_INPUT).method_7947());
        PurifierTest.tick(host, 1);
        // A smelter is a circuit, 4 silver and 2 silicon: 5 of the 7 come back.
        List<String> outputs = new java.util.ArrayList<>();
        // Collects the non-empty output slots in slot order, so the expected list also fixes which
        // slot holds which ingredient.
        for (int i = 0; i < RecyclerTile.OUTPUTS; i++) {
            class_1799 stack = recycler.getAutomationHandler(null).getStackInSlot(RecyclerTile.SLOT_OUTPUT + i);
            if (!stack.method_7960()) {
                outputs.add(stack.method_7947() + " " + stack.method_7909());
            }
        }
        assertEquals(List.of("1 ariente:circuit", "3 ariente:ingot_silver", "1 ariente:dust_silicon"), outputs);
        assertTrue(recycler.getAutomationHandler(null).getStackInSlot(RecyclerTile.SLOT_INPUT).method_7960());
        // The recycler reports a power use of 10 after the cycle.
        assertEquals(10, recycler.getUsingPower());

        // Outputs leave through the bottom and the back only.
        assertEquals(0, move(world, class_2350.field_11036, new class_1799(Registration.INGOT_SILVER.get(), 3), false));
        // Extraction mirrors insertion: the top gives nothing, while the back gives all 3 silver
        // and the bottom gives the circuit.
        assertEquals(3, move(world, class_2350.field_11043, new class_1799(Registration.INGOT_SILVER.get(), 3), false));
        assertEquals(1, move(world, class_2350.field_11033, new class_1799(Registration.CIRCUIT.get()), false));
    }
}
