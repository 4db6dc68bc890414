package mcjty.ariente.testmod;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/**
 * Another mod's ores and raw materials, as the purifier meets them in a modded game: tin and gold
 * ores with their raw forms, a second raw tin from another mod, and gold dust for an explicit
 * purifying recipe, a tin ingot that raw tin smelts into, a silver ore and raw silver whose
 * pack, first on the classpath, also tags "c:ores/silver", and a tank of oil with an energy buffer
 * (TestTank). The tags and the recipes are under src/test/resources/data.
 */
public class TestMaterials implements ModInitializer {

    @Override
    public void onInitialize() {
        ore("testmaterials:tin_ore");
        ore("testmaterials:gold_ore");
        ore("testmaterials:silver_ore");
        item("testmaterials:raw_silver");
        item("testmaterials:raw_tin");
        item("zzmod:raw_tin");
        item("testmaterials:raw_gold");
        item("testmaterials:gold_dust");
        item("testmaterials:tin_ingot");
        TestTank.register();
    }

    private static void ore(String id) {
        class_2248 block = class_2378.method_10230(class_7923.field_41175, class_2960.method_60654(id), new class_2248(class_4970.class_2251.method_9637()));
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60654(id), new class_1747(block, new class_1792.class_1793()));
    }

    private static void item(String id) {
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60654(id), new class_1792(new class_1792.class_1793()));
    }
}
