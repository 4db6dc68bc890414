/*
 * Holds tag keys in the shared c namespace, each built by class_6862.method_40092 from a registry
 * key and an identifier parsed by method_60654. Blocks uses field_41254, the same key BlockTags
 * passes to its parent, and Items uses field_41197. ORES, ORES_IN_GROUND_STONE, ORE_RATES_DENSE
 * and ORE_RATES_SINGULAR appear in both with identical paths, so a block tag and its item tag
 * share a name but remain separate keys.
 */
package mcjty.ariente.datagen;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class CommonTags {

    public static final class Blocks {
        public static final class_6862<class_2248> ORES = class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("c:ores"));
        public static final class_6862<class_2248> ORES_IN_GROUND_STONE = class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("c:ores_in_ground/stone"));
        public static final class_6862<class_2248> ORE_RATES_DENSE = class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("c:ore_rates/dense"));
        public static final class_6862<class_2248> ORE_RATES_SINGULAR = class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("c:ore_rates/singular"));
    }

    /**
     * Besides the four ore keys mirrored from Blocks, Items adds DUSTS, INGOTS and RAW_MATERIALS,
     * which have no block counterpart here.
     */
    public static final class Items {
        public static final class_6862<class_1792> DUSTS = class_6862.method_40092(class_7924.field_41197, class_2960.method_60654("c:dusts"));
        public static final class_6862<class_1792> INGOTS = class_6862.method_40092(class_7924.field_41197, class_2960.method_60654("c:ingots"));
        public static final class_6862<class_1792> ORES = class_6862.method_40092(class_7924.field_41197, class_2960.method_60654("c:ores"));
        public static final class_6862<class_1792> ORES_IN_GROUND_STONE = class_6862.method_40092(class_7924.field_41197, class_2960.method_60654("c:ores_in_ground/stone"));
        public static final class_6862<class_1792> ORE_RATES_DENSE = class_6862.method_40092(class_7924.field_41197, class_2960.method_60654("c:ore_rates/dense"));
        public static final class_6862<class_1792> ORE_RATES_SINGULAR = class_6862.method_40092(class_7924.field_41197, class_2960.method_60654("c:ore_rates/singular"));
        public static final class_6862<class_1792> RAW_MATERIALS = class_6862.method_40092(class_7924.field_41197, class_2960.method_60654("c:raw_materials"));
    }
}
