package mcjty.ariente.setup;

import mcjty.ariente.Ariente;
import mcjty.ariente.blocks.BaseOreBlock;
import mcjty.lib.setup.DeferredHolder;
import mcjty.lib.setup.DeferredRegister;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9331;

/**
 * Every block, item and data component of the mod. The holders resolve once register() has run
 * from Ariente.onInitialize.
 */
public class Registration {

    public static final DeferredRegister<class_2248> BLOCKS = DeferredRegister.create(class_7924.field_41254, Ariente.MODID);
    public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.create(class_7924.field_41197, Ariente.MODID);
    public static final DeferredRegister<class_9331<?>> DATA_COMPONENTS = DeferredRegister.create(class_7924.field_49659, Ariente.MODID);

    public static final DeferredHolder<class_2248, BaseOreBlock> ORE_LITHIUM = BLOCKS.register("ore_lithium", BaseOreBlock::new);
    public static final DeferredHolder<class_2248, BaseOreBlock> ORE_MANGANESE = BLOCKS.register("ore_manganese", BaseOreBlock::new);
    public static final DeferredHolder<class_2248, BaseOreBlock> ORE_PLATINUM = BLOCKS.register("ore_platinum", BaseOreBlock::new);
    public static final DeferredHolder<class_2248, BaseOreBlock> ORE_SILVER = BLOCKS.register("ore_silver", BaseOreBlock::new);
    public static final DeferredHolder<class_2248, BaseOreBlock> ORE_SILICON = BLOCKS.register("ore_silicon", BaseOreBlock::new);
    public static final DeferredHolder<class_2248, BaseOreBlock> ORE_NEGARITE = BLOCKS.register("ore_negarite", BaseOreBlock::new);
    public static final DeferredHolder<class_2248, BaseOreBlock> ORE_POSIRITE = BLOCKS.register("ore_posirite", BaseOreBlock::new);

    public static final DeferredHolder<class_1792, class_1747> ORE_LITHIUM_ITEM = blockItem("ore_lithium", ORE_LITHIUM);
    public static final DeferredHolder<class_1792, class_1747> ORE_MANGANESE_ITEM = blockItem("ore_manganese", ORE_MANGANESE);
    public static final DeferredHolder<class_1792, class_1747> ORE_PLATINUM_ITEM = blockItem("ore_platinum", ORE_PLATINUM);
    public static final DeferredHolder<class_1792, class_1747> ORE_SILVER_ITEM = blockItem("ore_silver", ORE_SILVER);
    public static final DeferredHolder<class_1792, class_1747> ORE_SILICON_ITEM = blockItem("ore_silicon", ORE_SILICON);
    public static final DeferredHolder<class_1792, class_1747> ORE_NEGARITE_ITEM = blockItem("ore_negarite", ORE_NEGARITE);
    public static final DeferredHolder<class_1792, class_1747> ORE_POSIRITE_ITEM = blockItem("ore_posirite", ORE_POSIRITE);

    public static final class_6862<class_2248> TAG_ORE_LITHIUM = oreTag("lithium");
    public static final class_6862<class_2248> TAG_ORE_MANGANESE = oreTag("manganese");
    public static final class_6862<class_2248> TAG_ORE_PLATINUM = oreTag("platinum");
    public static final class_6862<class_2248> TAG_ORE_SILVER = oreTag("silver");
    public static final class_6862<class_2248> TAG_ORE_SILICON = oreTag("silicon");
    public static final class_6862<class_2248> TAG_ORE_NEGARITE = oreTag("negarite");
    public static final class_6862<class_2248> TAG_ORE_POSIRITE = oreTag("posirite");

    /** A machine's whole save, carried by its dropped item and read back on placement. */
    public static final DeferredHolder<class_9331<?>, class_9331<class_9279>> MACHINE_DATA = DATA_COMPONENTS.register("machine_data",
            () -> class_9331.<class_9279>method_57873().method_57881(class_9279.field_49303).method_57880());

    public static void register() {
        BLOCKS.register();
        ITEMS.register();
        DATA_COMPONENTS.register();
    }

    public static class_1792.class_1793 createStandardProperties() {
        return new class_1792.class_1793();
    }

    private static DeferredHolder<class_1792, class_1747> blockItem(String name, DeferredHolder<class_2248, ? extends class_2248> block) {
        return ITEMS.register(name, () -> new class_1747(block.get(), createStandardProperties()));
    }

    /** The common ore tag of one material, as "c:ores/lithium". */
    private static class_6862<class_2248> oreTag(String material) {
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("c", "ores/" + material));
    }
}
