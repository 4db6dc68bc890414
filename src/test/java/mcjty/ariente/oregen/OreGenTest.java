/*
 * Boots the test host and checks the mod's seven ores in three ways. Each ore's block state
 * carries its own tag and c:ores, and only the last two are also in c:ore_rates/dense. Generating
 * features on a stone-filled overworld chunk places every ore only inside that chunk and between y
 * 0 and 64. Nothing is placed in the nether or while ariente.doWorldGen is false. The helpers
 * share one box of positions: stoneAroundChunk fills it with stone and returns the corner that
 * generateFeatures takes. The ores helper then lists each position no longer stone, so the fill
 * must come before generation.
 */
package mcjty.ariente.oregen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import mcjty.ariente.setup.Registration;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_6796;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/** Job 3: the ores, their tags and the overworld ore generation. */
class OreGenTest {
    @Test
    void oresCarryTheirTags() {
        Launcher.boot();
        class_6862<class_2248> ores = class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("c:ores"));
        class_6862<class_2248> dense = class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("c:ore_rates/dense"));
        List<class_2248> blocks = List.of(Registration.ORE_LITHIUM.get(), Registration.ORE_MANGANESE.get(), Registration.ORE_PLATINUM.get(),
                Registration.ORE_SILVER.get(), Registration.ORE_SILICON.get(), Registration.ORE_NEGARITE.get(), Registration.ORE_POSIRITE.get());
        List<class_6862<class_2248>> tags = List.of(Registration.TAG_ORE_LITHIUM, Registration.TAG_ORE_MANGANESE, Registration.TAG_ORE_PLATINUM,
                Registration.TAG_ORE_SILVER, Registration.TAG_ORE_SILICON, Registration.TAG_ORE_NEGARITE, Registration.TAG_ORE_POSIRITE);
        for (int i = 0; i < blocks.size(); i++) {
            assertTrue(blocks.get(i).method_9564().method_26164(tags.get(i)));
            assertTrue(blocks.get(i).method_9564().method_26164(ores));
            // i >= 5 holds only for the sixth and seventh entries, negarite and posirite, so the
            // two lists must keep the same order for the index to match block to tag.
            assertEquals(i >= 5, blocks.get(i).method_9564().method_26164(dense));
        }
        // Plain stone is the negative case, showing that c:ores is not met by any block at all.
        assertFalse(class_2246.field_10340.method_9564().method_26164(ores));
    }

    @Test
    void generatingAChunkSpreadsEachOreInItsHeightRange() {
        Launcher host = Launcher.boot();
        class_3218 overworld = host.server().method_3847(class_1937.field_25179);
        // generateFeatures reports true here; the other test expects false in the nether and with
        // world gen off.
        assertTrue(host.generateFeatures(overworld, stoneAroundChunk(overworld)));
        // Each ore's placement: 8 tries, at a random x and z in the chunk and a y from 0 to 64.
        Map<class_2248, Integer> placed = new HashMap<>();
        ores(overworld).forEach(pos -> {
            // The box reaches 8 blocks past the chunk on each side, so these bounds prove no ore
            // spilled outside x 16 to 31 and z -32 to -17. The box also runs from y -16 to 80,
            // which lets a y outside 0 to 64 be caught.
            assertTrue(pos.method_10263() >= 16 && pos.method_10263() < 32 && pos.method_10260() >= -32 && pos.method_10260() < -16, pos::toString);
            assertTrue(pos.method_10264() >= 0 && pos.method_10264() <= 64, pos::toString);
            // Counts positions per block, so each key is an ore that was placed and each value is
            // how many of its blocks were found.
            placed.merge(overworld.method_8320(pos).method_26204(), 1, Integer::sum);
        });
        assertEquals(Set.of(Registration.ORE_LITHIUM.get(), Registration.ORE_MANGANESE.get(), Registration.ORE_PLATINUM.get(),
                Registration.ORE_SILVER.get(), Registration.ORE_SILICON.get(), Registration.ORE_NEGARITE.get(), Registration.ORE_POSIRITE.get()), placed.keySet());
        // Eight tries cap each count at 8; at least 2 of every ore must turn up in this one chunk.
        placed.values().forEach(count -> assertTrue(count >= 2 && count <= 8));
    }

    @Test
    void nothingIsPlacedInAnotherDimensionOrWithWorldGenOff() {
        Launcher host = Launcher.boot();
        // Looks the placed feature group up by id so that its own condition can be tested apart
        // from the full generation pass.
        class_6796 group = class_7923.lookup(class_7924.field_41245).method_10223(class_2960.method_60654("ariente:overworld_ore_group"));
        class_3218 nether = host.server().method_3847(class_1937.field_25180);
        class_2338 corner = stoneAroundChunk(nether);
        // The group's own dimension check, past the biome filter of its placement.
        assertFalse(group.comp_334().comp_349().method_12862(nether, null, nether.field_9229, corner));
        // The full pass must also refuse the nether, and the box stays all stone afterwards.
        assertFalse(host.generateFeatures(nether, corner));
        assertEquals(List.of(), ores(nether));

        class_3218 overworld = host.server().method_3847(class_1937.field_25179);
        // The property is set only around the generation call and cleared in finally, so other
        // tests still generate; the empty check after it reads the stone left unchanged.
        System.setProperty("ariente.doWorldGen", "false");
        try {
            assertFalse(host.generateFeatures(overworld, stoneAroundChunk(overworld)));
        } finally {
            System.clearProperty("ariente.doWorldGen");
        }
        assertEquals(List.of(), ores(overworld));
    }

    /** Stone in the chunk at x 16, z -32 and 8 blocks around it, from y -16 to 80; returns the chunk's bottom corner. */
    private static class_2338 stoneAroundChunk(class_3218 world) {
        // Every position of box becomes stone, so ores later reads any non-stone block there as
        // placed. The returned corner sits at y -64, below the box itself.
        box().forEach(pos -> world.method_8652(pos, class_2246.field_10340.method_9564(), 18));
        return new class_2338(16, -64, -32);
    }

    private static List<class_2338> ores(class_3218 world) {
        return box().filter(pos -> world.method_8320(pos).method_26204() != class_2246.field_10340).toList();
    }

    /**
     * x 8 to 39 and z -40 to -9 cover the chunk's 16 blocks plus 8 on every side, with y from -16
     * to 80 inclusive: 32 × 32 × 97 = 99,328 positions. A new stream is built on each call, since
     * a stream can be read only once.
     */
    private static Stream<class_2338> box() {
        return IntStream.range(8, 40).boxed().flatMap(x -> IntStream.range(-40, -8).boxed()
                .flatMap(z -> IntStream.rangeClosed(-16, 80).mapToObj(y -> new class_2338(x, y, z))));
    }
}
