/** Stand-in for Fabric API's LootTableEvents: listeners that change what a rolled loot table drops. */
package net.fabricmc.fabric.api.loot.v3;

import java.util.List;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1799;
import net.minecraft.class_47;
import net.minecraft.class_52;
import net.minecraft.class_6880;

public final class LootTableEvents {
    public static final Event<ModifyDrops> MODIFY_DROPS = EventFactory.createArrayBacked(ModifyDrops.class, listeners -> (table, context, drops) -> {
        for (ModifyDrops listener : listeners) {
            listener.modifyLootTableDrops(table, context, drops);
        }
    });

    /** Called with a table's drops after it is rolled; may add to them or remove from them. */
    public interface ModifyDrops {
        void modifyLootTableDrops(class_6880<class_52> table, class_47 context, List<class_1799> drops);
    }
}
