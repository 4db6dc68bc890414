/*
 * Fills the common item tags: the three dusts, the silver ingot, five ores as singular rate,
 * negarite and posirite as dense rate, and all seven ores in both the plain and in-ground-stone
 * ore tags. The ore arrays are built once and reused so the rate tags and the ore tags always list
 * the same items.
 */
package mcjty.ariente.datagen;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import mcjty.ariente.setup.Registration;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricTagProvider;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_6862;
import net.minecraft.class_7225;

/**
 * The common item tags of the mod's dusts, ingots and ores; the ore tags hold the same ores as the
 * block tags of the same name.
 */
public class ItemTags extends FabricTagProvider.ItemTagProvider {

    /**
     * The block tag provider may be null, as the annotation allows; it is handed on to the
     * superclass unchanged.
     */
    public ItemTags(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registries, @Nullable FabricTagProvider<class_2248> blockTags) {
        super(output, registries, blockTags);
    }

    @Override
    protected void method_10514(class_7225.class_7874 provider) {
        addTag(CommonTags.Items.DUSTS, Registration.DUST_SILICON.get(), Registration.DUST_NEGARITE.get(), Registration.DUST_POSIRITE.get());
        addTag(CommonTags.Items.INGOTS, Registration.INGOT_SILVER.get());
        class_1792[] singular = {
                Registration.ORE_LITHIUM_ITEM.get(),
                Registration.ORE_MANGANESE_ITEM.get(),
                Registration.ORE_PLATINUM_ITEM.get(),
                Registration.ORE_SILVER_ITEM.get(),
                Registration.ORE_SILICON_ITEM.get(),
        };
        class_1792[] dense = {Registration.ORE_NEGARITE_ITEM.get(), Registration.ORE_POSIRITE_ITEM.get()};
        addTag(CommonTags.Items.ORE_RATES_SINGULAR, singular);
        addTag(CommonTags.Items.ORE_RATES_DENSE, dense);
        // Both ore tags get the five singular ores and then the two dense ones, seven items each.
        for (class_6862<class_1792> tag : java.util.List.of(CommonTags.Items.ORES, CommonTags.Items.ORES_IN_GROUND_STONE)) {
            addTag(tag, singular);
            addTag(tag, dense);
        }
    }

    /**
     * Varargs helper, so one call names a tag and all its items; it is called twice for each ore
     * tag.
     */
    private void addTag(class_6862<class_1792> tag, class_1792... items) {
        method_46827(tag).method_46830(items);
    }

    @Override
    public String method_10321() {
        return "Ariente Item Tags";
    }
}
