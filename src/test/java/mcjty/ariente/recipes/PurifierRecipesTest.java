package mcjty.ariente.recipes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import mcjty.ariente.blocks.purifier.PurifierTest;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_7923;

/** Job 8: explicit purifying recipes, automatic ones from the common tags, and the client's copy of the list. */
class PurifierRecipesTest {

    private static String result(class_1937 level, String ore) {
        PurifyingRecipe recipe = PurifierRecipes.find(level, PurifierTest.item(ore, 1));
        return recipe == null ? null : class_7923.field_41178.method_10221(recipe.result().method_7909()).toString();
    }

    @Test
    void explicitRecipesWinOverTagRecipes() {
        class_1937 world = Launcher.boot().server().method_30002();
        // Gold ore has a raw material by tag, but the JSON recipe gives dust.
        assertEquals("testmaterials:gold_dust", result(world, "testmaterials:gold_ore"));
        assertEquals("testmaterials:raw_tin", result(world, "testmaterials:tin_ore"));
        assertNull(result(world, "testmaterials:raw_tin"));
        assertNull(PurifierRecipes.find(world, class_1799.field_8037));
        // Both packs' files of c:ores/silver count: the mod's silver ore is not hidden by the test pack's.
        assertEquals("testmaterials:raw_silver", result(world, "ariente:ore_silver"));
        assertEquals("testmaterials:raw_silver", result(world, "testmaterials:silver_ore"));

        // The preferred mods choose among the raw materials of one tag.
        System.setProperty("ariente.purifierPreferredOutputMods", "zzmod,minecraft");
        try {
            assertEquals("zzmod:raw_tin", result(world, "testmaterials:tin_ore"));
        } finally {
            System.clearProperty("ariente.purifierPreferredOutputMods");
        }
        assertEquals("testmaterials:raw_tin", result(world, "testmaterials:tin_ore"));

        // The list: explicit first; gold's automatic recipe is dropped, since the JSON one covers its only input.
        List<PurifyingRecipe> recipes = PurifierRecipes.getRecipes(world);
        assertEquals(List.of("testmaterials:gold_dust", "ariente:automatic_purifying/silver", "ariente:automatic_purifying/tin"),
                recipes.stream().map(r -> r.id().toString()).toList());
    }

    @Test
    void theClientGetsTheRecipeList() {
        // Joining sends the recipes; ClientPacketListenerMixin hands them on once the client has them.
        Launcher host = Launcher.boot();
        class_1937 client = host.client().field_1687;
        List<PurifyingRecipe> recipes = PurifierRecipes.getRecipes(client);
        assertEquals("testmaterials:gold_dust", recipes.get(0).id().toString());
        assertTrue(recipes.get(0).ingredient().method_8093(PurifierTest.item("testmaterials:gold_ore", 1)));
        // Once disconnected the explicit recipe is gone, so gold's automatic recipe is back.
        host.disconnect();
        assertEquals(List.of("ariente:automatic_purifying/gold", "ariente:automatic_purifying/silver", "ariente:automatic_purifying/tin"), PurifierRecipes.getRecipes(client).stream().map(r -> r.id().toString()).toList());
    }
}
