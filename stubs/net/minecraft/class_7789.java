/** Stand-in for Minecraft's LootTableGenerator (class_7789): hands each table it makes to the loot table provider. */
package net.minecraft;

import java.util.function.BiConsumer;

public interface class_7789 {
    void method_10399(BiConsumer<class_5321<class_52>, class_52.class_53> exporter);
}
