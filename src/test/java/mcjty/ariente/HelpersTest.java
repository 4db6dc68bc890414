/*
 * Checks helper code under a booted Launcher: item filter categories, the item filter matcher,
 * multipart part lookup, the box of a mounted panel and player messages. Where a test needs a
 * level, it works on the one that server().method_30002() returns. The multipart test writes a
 * part straight into a MultipartTE's part map instead of placing it through play.
 */
package mcjty.ariente;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import mcjty.ariente.blocks.MountedPanelShapes;
import mcjty.ariente.blocks.utility.autofield.ItemFilterCategory;
import mcjty.ariente.blocks.utility.autofield.ItemFilterMatcher;
import mcjty.ariente.items.ItemData;
import mcjty.ariente.multipart.MultipartHelper;
import mcjty.ariente.multipart.MultipartTE;
import mcjty.ariente.setup.Registration;
import mcjty.ariente.varia.Messages;
import mcjty.lib.multipart.PartSlot;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.minecraft.class_2960;

/** Job 42: the helpers that nothing calls yet give the right result when called. */
class HelpersTest {

    /**
     * Parses the namespaced id with method_60654, looks the item up in registry field_41178 and
     * wraps it in a stack of one.
     */
    private static class_1799 stack(String id) {
        return new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(id)));
    }

    @Test
    void filterCategoriesSortItemsByWhatTheGameDoesWithThem() {
        class_3218 world = Launcher.boot().server().method_30002();
        class_1799 ore = stack("testmaterials:tin_ore");
        class_1799 raw = stack("testmaterials:raw_tin");
        class_1799 ingot = new class_1799(Registration.INGOT_SILVER.get());
        assertFalse(ItemFilterCategory.ALL.matches(world, class_1799.field_8037));
        // Tin ore counts as purifiable, yet below it fails DIRECT_SMELTABLE, while raw tin passes
        // both SMELTABLE and DIRECT_SMELTABLE.
        assertTrue(ItemFilterCategory.PURIFIABLE.matches(world, ore));
        assertTrue(ItemFilterCategory.SMELTABLE.matches(world, raw));
        assertTrue(ItemFilterCategory.DIRECT_SMELTABLE.matches(world, raw));
        assertFalse(ItemFilterCategory.DIRECT_SMELTABLE.matches(world, ore));
        // INGOTS rejects raw tin but takes the silver ingot, which in turn falls outside OTHER;
        // the circuit lands in OTHER.
        assertFalse(ItemFilterCategory.INGOTS.matches(world, raw));
        assertTrue(ItemFilterCategory.INGOTS.matches(world, ingot));
        assertFalse(ItemFilterCategory.OTHER.matches(world, ingot));
        assertTrue(ItemFilterCategory.OTHER.matches(world, new class_1799(Registration.CIRCUIT.get())));
        // fromId maps "direct_smeltable" to its constant and falls back to ALL for an id it does
        // not know.
        assertSame(ItemFilterCategory.DIRECT_SMELTABLE, ItemFilterCategory.fromId("direct_smeltable"));
        assertSame(ItemFilterCategory.ALL, ItemFilterCategory.fromId("unknown"));
    }

    @Test
    void filterMatchesBySharedMaterialTagDamageAndData() {
        Launcher.boot();
        class_1799 silver = new class_1799(Registration.ORE_SILVER_ITEM.get());
        class_1799 lithium = new class_1799(Registration.ORE_LITHIUM_ITEM.get());
        // Both ores share "c:ores": alike by tags only.
        assertTrue(ItemFilterMatcher.matches(silver, lithium, true, false, false));
        // The first flag is the tag check: switched off, silver and lithium differ; switched on, a
        // circuit still fails against silver because the two share no tag.
        assertFalse(ItemFilterMatcher.matches(silver, lithium, false, false, false));
        assertFalse(ItemFilterMatcher.matches(new class_1799(Registration.CIRCUIT.get()), silver, true, false, false));

        class_1799 worn = silver.method_7972();
        // worn differs from silver only by the value 3 under component field_49629: the fifth flag
        // ignores that difference, the fourth does not.
        worn.method_57379(net.minecraft.class_9334.field_49629, 3);
        assertTrue(ItemFilterMatcher.matches(silver, worn, false, false, true));
        assertFalse(ItemFilterMatcher.matches(silver, worn, false, true, false));
        class_1799 marked = silver.method_7972();
        // A Damage key of 5 written through ItemData still passes the fifth flag; adding a name
        // key makes it fail, while with every flag off the stacks still match.
        ItemData.update(marked, tag -> tag.method_10569("Damage", 5));
        assertTrue(ItemFilterMatcher.matches(silver, marked, false, false, true));
        ItemData.update(marked, tag -> tag.method_10582("name", "x"));
        assertFalse(ItemFilterMatcher.matches(silver, marked, false, false, true));
        assertTrue(ItemFilterMatcher.matches(silver, marked, false, false, false));
    }

    @Test
    void multipartPanelsAndMessages() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        class_2338 pos = new class_2338(30, 80, 30);
        world.method_8652(pos, Registration.MULTIPART.get().method_9564(), 3);
        class_2338 smelter = pos.method_10084();
        world.method_8652(smelter, Registration.SMELTER.get().method_9564(), 3);
        MultipartTE multipart = (MultipartTE) world.method_8321(pos);
        // The part in slot UP reuses the state and block entity of the real smelter one block up,
        // so the helper can be checked for returning those same objects.
        multipart.getParts().put(PartSlot.UP, new MultipartTE.Part(world.method_8320(smelter), world.method_8321(smelter)));
        assertSame(world.method_8321(smelter), MultipartHelper.getBlockEntity(world, pos, PartSlot.UP));
        assertSame(world.method_8320(smelter), MultipartHelper.getBlockState(world, pos, PartSlot.UP));
        assertNull(MultipartHelper.getBlockEntity(world, pos, PartSlot.DOWN));
        // Null both for a slot with no part and for a position that holds no multipart, here the
        // smelter's own block.
        assertNull(MultipartHelper.getBlockState(world, smelter, PartSlot.UP));

        // Inset 2, depth 1: a north-facing panel lies on the south face.
        class_238 north = new MountedPanelShapes(2, 1).get(class_2350.field_11043).method_1090().get(0);
        // Expected box: inset 2 gives 2/16 to 14/16 on the first two axes, depth 1 gives 15/16 to
        // 1 on the third, read as field_1323, field_1322, field_1321, then field_1320, field_1325,
        // field_1324.
        assertArrayEquals(new double[]{2 / 16.0, 2 / 16.0, 15 / 16.0, 14 / 16.0, 14 / 16.0, 1},
                new double[]{north.field_1323, north.field_1322, north.field_1321, north.field_1320, north.field_1325, north.field_1324});

        // Counting from before ignores messages other code already sent; both calls land in
        // received in order, whatever the boolean.
        int before = host.player().received.size();
        Messages.player(host.player(), class_2561.method_43470("a"), true);
        Messages.player(host.player(), class_2561.method_43470("b"), false);
        assertEquals(List.of("a", "b"), host.player().received.subList(before, before + 2).stream().map(class_2561::getString).toList());
    }
}
