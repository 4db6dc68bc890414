package mcjty.ariente.recipes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import mcjty.ariente.items.BlueprintItem;
import mcjty.ariente.setup.Registration;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1734;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/** Job 27: three blueprints crafted together give one blueprint of the rolled tier, resolved as the result is taken (ResultSlotMixin). */
class BlueprintExchangeTest {

    private static List<class_1799> grid(class_1792... destinations) {
        List<class_1799> grid = new ArrayList<>();
        for (class_1792 item : destinations) {
            grid.add(BlueprintItem.makeBluePrint(new class_1799(item)));
        }
        while (grid.size() < 9) {
            grid.add(class_1799.field_8037);
        }
        return grid;
    }

    @Test
    void threeBlueprintsGiveOneOfTheRolledTierWhenTaken() {
        class_3222 player = Launcher.boot().player();
        // Common, common and uncommon: the average is common.
        List<class_1799> inputs = grid(Registration.CIRCUIT.get(), Registration.SMELTER_ITEM.get(), Registration.RECYCLER_ITEM.get());
        class_1734 slot = new class_1734(player, inputs);
        class_1799 result = slot.result();
        assertTrue(BlueprintExchangeRecipe.isPreview(result));
        assertEquals(BlueprintRarity.COMMON, BlueprintExchangeRecipe.averageRarity(result));

        slot.method_7667(player, result);
        assertFalse(BlueprintExchangeRecipe.isPreview(result));
        // Never one of the three given; no uncommon is left, so a common one either way.
        assertTrue(Set.of(Registration.NEGARITE_GENERATOR_ITEM.get(), Registration.POSIRITE_GENERATOR_ITEM.get())
                .contains(BlueprintItem.getDestination(result).method_7909()), result::toString);
        assertTrue(inputs.stream().allMatch(class_1799::method_7960));

        // Two blueprints, four, or anything else in the grid: no exchange.
        assertTrue(new class_1734(player, grid(Registration.CIRCUIT.get(), Registration.SMELTER_ITEM.get())).result().method_7960());
        assertTrue(new class_1734(player, grid(Registration.CIRCUIT.get(), Registration.SMELTER_ITEM.get(), Registration.CIRCUIT.get(),
                Registration.CIRCUIT.get())).result().method_7960());
        List<class_1799> mixed = grid(Registration.CIRCUIT.get(), Registration.SMELTER_ITEM.get(), Registration.CIRCUIT.get());
        mixed.set(3, new class_1799(Registration.CIRCUIT.get()));
        assertTrue(new class_1734(player, mixed).result().method_7960());
    }
}
