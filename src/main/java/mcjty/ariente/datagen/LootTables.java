/*
 * Registers the block loot tables. The two dense ores get ore tables built by BlockLootUtility
 * that give their dusts; the loop over all blocks then skips those two and any block whose item is
 * class_1802.field_8162, then gives the machine-data drop or a plain self-drop.
 */
package mcjty.ariente.datagen;

import mcjty.ariente.setup.Registration;
import mcjty.lib.setup.DeferredHolder;

import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2343;
import net.minecraft.class_7225;
import net.minecraft.class_7701;
import net.minecraft.class_7788;
import net.minecraft.class_9320;

/**
 * The block loot: a block with a block entity drops its item with the machine's save in
 * MACHINE_DATA, the dense ores drop their dust, every other block with an item drops itself.
 */
public class LootTables extends class_7788 {

    private final class_7225.class_7874 provider;

    public LootTables(class_7225.class_7874 provider) {
        super(java.util.Set.of(), class_7701.field_40180.method_45383(), provider);
        // Kept for the oreTable calls, which take it as their first argument.
        this.provider = provider;
    }

    @Override
    public void method_10379() {
        method_45988(Registration.ORE_NEGARITE.get(), BlockLootUtility.oreTable(provider, Registration.ORE_NEGARITE.get(), Registration.DUST_NEGARITE.get()));
        method_45988(Registration.ORE_POSIRITE.get(), BlockLootUtility.oreTable(provider, Registration.ORE_POSIRITE.get(), Registration.DUST_POSIRITE.get()));
        for (DeferredHolder<class_2248, ? extends class_2248> holder : Registration.BLOCKS.getEntries()) {
            class_2248 block = holder.get();
            // The two ores are skipped here so the loop does not register a second table over the
            // dust table set above; the table calls must stay before the loop.
            if (block == Registration.ORE_NEGARITE.get() || block == Registration.ORE_POSIRITE.get() || block.method_8389() == class_1802.field_8162) {
                continue;
            }
            // A class_2343 block keeps its MACHINE_DATA component on the dropped item; any other
            // block drops itself with nothing copied.
            if (block instanceof class_2343) {
                method_45988(block, method_45976(block).method_335(class_9320.method_57643(class_9320.class_9321.field_49435)
                        .method_57644(Registration.MACHINE_DATA.get())));
            } else {
                method_46025(block);
            }
        }
    }
}
