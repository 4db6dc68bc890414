/*
 * Runs the data generator into a temporary folder and checks it wrote a sample of recipes, loot
 * tables, tags, blockstates, models and textures, then that each written file matches, byte for
 * byte, the file at the same path under the mod's class root. A second test asks the client's
 * model manager for every registered block's model and every item's inventory model, collecting
 * those that come back null. A third places negarite ore, breaks it as the player and expects one
 * dropped item entity, negarite dust.
 */
package mcjty.ariente.datagen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import mcjty.ariente.Ariente;
import mcjty.ariente.setup.Registration;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1091;
import net.minecraft.class_1092;
import net.minecraft.class_1542;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

/** Job 37: the data generator's output is what the mod ships, every block and item model bakes, and blocks drop through the generated loot tables. */
class DataGenTest {

    @Test
    void generatedFilesAreTheShippedOnes(@TempDir Path out) throws Exception {
        Launcher.datagen(out);
        List<String> files;
        try (Stream<Path> walk = Files.walk(out)) {
            // Paths are made relative to the output folder and use forward slashes, so they match
            // the listed names on any platform.
            files = walk.filter(Files::isRegularFile).map(f -> out.relativize(f).toString().replace('\\', '/')).toList();
        }
        // The failure message lists every file found.
        assertTrue(files.containsAll(List.of("data/ariente/recipe/smelter.json", "data/ariente/loot_table/blocks/smelter.json",
                "data/minecraft/tags/block/mineable/pickaxe.json", "data/c/tags/item/dusts.json", "assets/ariente/blockstates/smelter.json",
                "assets/ariente/models/item/smelter.json", "assets/ariente/models/block/smelter.json", "assets/ariente/textures/block/smelter.png",
                "assets/ariente/textures/block/machines/flux_bend_beam.png",
                "assets/ariente/textures/block/machines/charger_active.png")), files::toString);
        // The mod's own folder: the test mod ships files of the same names.
        Path mod = Path.of(Ariente.class.getResource("Ariente.class").toURI()).getParent().getParent().getParent();
        // mod is the class root, three parents above Ariente.class in mcjty/ariente; a generated
        // file with no counterpart there makes readAllBytes throw.
        for (String file : files) {
            // The file's path is the failure message, so a mismatch names the file.
            assertArrayEquals(Files.readAllBytes(out.resolve(file)), Files.readAllBytes(mod.resolve(file)), file);
        }
    }

    @Test
    void everyBlockStateAndItemModelBakes() {
        class_1092 models = Launcher.boot().client().method_1554();
        // Block states are looked up with an empty variant, items with the "inventory" variant.
        List<class_1091> missing = Stream.concat(Registration.BLOCKS.getEntries().stream().map(block -> new class_1091(block.getId(), "")),
                Registration.ITEMS.getEntries().stream().map(item -> new class_1091(item.getId(), "inventory")))
                .filter(id -> models.method_4742(id) == null).toList();
        // Comparing with an empty list makes a failure print every model that did not bake.
        assertEquals(List.of(), missing);
    }

    @Test
    void aDenseOreDropsItsDust() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        class_2338 pos = new class_2338(3, 70, 3);
        world.method_8652(pos, Registration.ORE_NEGARITE.get().method_9564(), 3);
        // The break must report success; the drops are looked for at once, with no tick in
        // between.
        assertTrue(host.player().field_13974.method_14266(pos));
        List<class_1542> drops = world.entityList().stream().filter(e -> e instanceof class_1542).map(e -> (class_1542) e).toList();
        // Exactly one item entity: the ore drops its dust, not itself.
        assertEquals(1, drops.size());
        assertEquals(Registration.DUST_NEGARITE.get(), drops.get(0).method_6983().method_7909());
    }
}
