/*
 * Checks that rolling the dungeon chest's loot table yields only blueprints, each pointing to a
 * known constructor recipe, that the system property ariente.blueprintLootCount sets how many
 * appear, and that a block's loot table gets none. Every roll goes through the roll helper on the
 * booted server's world.
 */
package mcjty.ariente.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import org.junit.jupiter.api.Test;

import mcjty.ariente.items.BlueprintItem;
import mcjty.ariente.recipes.BlueprintRecipeRegistry;
import mcjty.ariente.setup.Registration;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_47;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/** Job 27: a vanilla chest's loot gets the configured number of blueprints; other tables get none. */
class BlueprintLootTest {

    private static List<class_1799> roll(class_3218 world, String table) {
        // Wraps the string id as a registry key and rolls the table with a fresh context on each
        // call, so every call is an independent roll of that world.
        return class_52.roll(class_5321.method_29179(class_7924.field_50079, class_2960.method_60654(table)),
                new class_47(world, null, null, class_1799.field_8037));
    }

    @Test
    void vanillaChestsGetBlueprints() {
        class_3218 world = Launcher.boot().server().method_30002();
        List<class_1799> loot = roll(world, "minecraft:chests/simple_dungeon");
        // With no property set two items come out, and each must be a blueprint, so nothing else
        // from this table reaches the list.
        assertEquals(2, loot.size());
        for (class_1799 blueprint : loot) {
            assertEquals(Registration.BLUEPRINT.get(), blueprint.method_7909());
            assertNotNull(BlueprintRecipeRegistry.findRecipe(BlueprintItem.getDestination(blueprint)));
        }
        // The property is read on each roll, since the very next roll on the same world gives
        // five; the finally clears it so later tests see the default again.
        System.setProperty("ariente.blueprintLootCount", "5");
        try {
            assertEquals(5, roll(world, "minecraft:chests/simple_dungeon").size());
        } finally {
            System.clearProperty("ariente.blueprintLootCount");
        }
        // A block's table is no chest.
        assertEquals(List.of(Registration.SMELTER_ITEM.get()), roll(world, "ariente:blocks/smelter").stream().map(class_1799::method_7909).toList());
    }
}
