/*
 * Fills block tags during data generation. method_10514 walks every entry of Registration.BLOCKS
 * and adds all but two blocks to field_33715. It then puts the seven ores into field_33719, the
 * common c: ore tags and one tag per ore from Registration. Every addition goes through addTag,
 * which asks method_46827 for a builder, and method_10512 is overridden to return that same
 * builder. The constructor's lambda resolves a block through field_41175.method_29113 and throws
 * if that gives an empty Optional.
 */
package mcjty.ariente.datagen;

import java.util.concurrent.CompletableFuture;

import mcjty.ariente.setup.Registration;
import mcjty.lib.setup.DeferredHolder;

import net.minecraft.class_2248;
import net.minecraft.class_2474;
import net.minecraft.class_3481;
import net.minecraft.class_6862;
import net.minecraft.class_7225;
import net.minecraft.class_7784;
import net.minecraft.class_7889;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class BlockTags extends class_7889<class_2248> {

    public BlockTags(class_7784 generator, CompletableFuture<class_7225.class_7874> future) {
        super(generator, class_7924.field_41254, future,
                value -> class_7923.field_41175.method_29113(value).orElseThrow());
    }

    @Override
    protected void method_10514(class_7225.class_7874 provider) {
        for (DeferredHolder<class_2248, ? extends class_2248> supplier : Registration.BLOCKS.getEntries()) {
            class_2248 block = supplier.get();
            // Flux glow and invisible door are the only registered blocks kept out of field_33715;
            // any block added to Registration.BLOCKS later joins this tag without a code change
            // here.
            if (block != Registration.FLUX_GLOW.get() && block != Registration.INVISIBLE_DOOR.get()) {
                addTag(class_3481.field_33715, block);
            }
        }

        // Shared by field_33719 and ORES_IN_GROUND_STONE, so those two tags list the same seven
        // ores.
        class_2248[] oreBlocks = new class_2248[] {
                Registration.ORE_LITHIUM.get(),
                Registration.ORE_MANGANESE.get(),
                Registration.ORE_PLATINUM.get(),
                Registration.ORE_SILVER.get(),
                Registration.ORE_SILICON.get(),
                Registration.ORE_NEGARITE.get(),
                Registration.ORE_POSIRITE.get(),
        };

        addTag(class_3481.field_33719, oreBlocks);
        // The seven ores are split by rate: lithium, manganese, platinum, silver and silicon as
        // singular here, negarite and posirite as dense below.
        addTag(CommonTags.Blocks.ORE_RATES_SINGULAR,
                Registration.ORE_LITHIUM.get(),
                Registration.ORE_MANGANESE.get(),
                Registration.ORE_PLATINUM.get(),
                Registration.ORE_SILVER.get(),
                Registration.ORE_SILICON.get()
        );
        addTag(CommonTags.Blocks.ORE_RATES_DENSE,
                Registration.ORE_NEGARITE.get(),
                Registration.ORE_POSIRITE.get()
        );
        addTag(CommonTags.Blocks.ORES_IN_GROUND_STONE, oreBlocks);
        // Names the same seven ores as oreBlocks, spelled out again rather than reusing the array.
        addTag(CommonTags.Blocks.ORES,
                Registration.ORE_POSIRITE.get(),
                Registration.ORE_NEGARITE.get(),
                Registration.ORE_SILICON.get(),
                Registration.ORE_SILVER.get(),
                Registration.ORE_LITHIUM.get(),
                Registration.ORE_MANGANESE.get(),
                Registration.ORE_PLATINUM.get()
        );

        // Each ore also gets its own Registration tag holding only that block.
        addTag(Registration.TAG_ORE_POSIRITE, Registration.ORE_POSIRITE.get());
        addTag(Registration.TAG_ORE_NEGARITE, Registration.ORE_NEGARITE.get());
        addTag(Registration.TAG_ORE_SILICON, Registration.ORE_SILICON.get());
        addTag(Registration.TAG_ORE_SILVER, Registration.ORE_SILVER.get());
        addTag(Registration.TAG_ORE_LITHIUM, Registration.ORE_LITHIUM.get());
        addTag(Registration.TAG_ORE_MANGANESE, Registration.ORE_MANGANESE.get());
        addTag(Registration.TAG_ORE_PLATINUM, Registration.ORE_PLATINUM.get());
    }

    /**
     * Varargs wrapper: one call passes all given blocks to method_46830 on the builder that
     * method_46827 returns for the tag.
     */
    private void addTag(class_6862<class_2248> tag, class_2248... blocks) {
        method_46827(tag).method_46830(blocks);
    }

    @Override
    public String method_10321() {
        return "Ariente Block Tags";
    }

    @Override
    protected class_2474.class_5124<class_2248> method_10512(class_6862<class_2248> tag) {
        return super.method_46827(tag);
    }
}
