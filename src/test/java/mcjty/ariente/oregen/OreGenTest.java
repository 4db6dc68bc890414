package mcjty.ariente.oregen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import mcjty.ariente.setup.Registration;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3179;
import net.minecraft.class_3218;
import net.minecraft.class_6796;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/** Job 3: the ores, their tags and the overworld ore generation. */
class OreGenTest {
    private static final class_2338 ORIGIN = new class_2338(3, 12, -5);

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
            assertEquals(i >= 5, blocks.get(i).method_9564().method_26164(dense));
        }
        assertFalse(class_2246.field_10340.method_9564().method_26164(ores));
    }

    @Test
    void overworldGenerationReplacesStoneWithOre() {
        Launcher host = Launcher.boot();
        class_3218 overworld = host.server().method_3847(class_1937.field_25179);
        overworld.method_8652(ORIGIN, class_2246.field_10340.method_9564(), 3);
        assertTrue(host.generateFeatures(overworld, ORIGIN));
        // The group's first placement is lithium; the later ones find no stone left.
        assertEquals(Registration.ORE_LITHIUM.get(), overworld.method_8320(ORIGIN).method_26204());
        assertFalse(host.generateFeatures(overworld, ORIGIN.method_10084()));
    }

    @Test
    void theGroupListsAPlacementForEachOre() {
        Launcher host = Launcher.boot();
        class_3218 overworld = host.server().method_3847(class_1937.field_25179);
        class_6796 group = class_7923.lookup(class_7924.field_41245).method_10223(class_2960.method_60654("ariente:overworld_ore_group"));
        class_3179 config = (class_3179) group.comp_334().comp_349().comp_333();
        List<class_2248> placed = config.field_13827.method_40239().map(class_6880::comp_349).map(feature -> {
            overworld.method_8652(ORIGIN, class_2246.field_10340.method_9564(), 3);
            assertTrue(feature.method_39650(overworld, null, overworld.field_9229, ORIGIN));
            return overworld.method_8320(ORIGIN).method_26204();
        }).toList();
        assertEquals(List.of(Registration.ORE_LITHIUM.get(), Registration.ORE_MANGANESE.get(), Registration.ORE_PLATINUM.get(),
                Registration.ORE_SILVER.get(), Registration.ORE_SILICON.get(), Registration.ORE_NEGARITE.get(), Registration.ORE_POSIRITE.get()), placed);
    }

    @Test
    void nothingIsPlacedInAnotherDimensionOrWithWorldGenOff() {
        Launcher host = Launcher.boot();
        class_6796 group = class_7923.lookup(class_7924.field_41245).method_10223(class_2960.method_60654("ariente:overworld_ore_group"));
        class_3218 nether = host.server().method_3847(class_1937.field_25180);
        nether.method_8652(ORIGIN, class_2246.field_10340.method_9564(), 3);
        assertFalse(group.method_39650(nether, null, nether.field_9229, ORIGIN));
        assertFalse(host.generateFeatures(nether, ORIGIN));
        assertEquals(class_2246.field_10340, nether.method_8320(ORIGIN).method_26204());

        class_3218 overworld = host.server().method_3847(class_1937.field_25179);
        overworld.method_8652(ORIGIN, class_2246.field_10340.method_9564(), 3);
        System.setProperty("ariente.doWorldGen", "false");
        try {
            assertFalse(group.method_39650(overworld, null, overworld.field_9229, ORIGIN));
        } finally {
            System.clearProperty("ariente.doWorldGen");
        }
        assertEquals(class_2246.field_10340, overworld.method_8320(ORIGIN).method_26204());
    }
}
