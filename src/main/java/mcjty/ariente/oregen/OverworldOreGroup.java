/*
 * A feature that places a group of placed features, gated by the same level-key check and
 * WorldgenConfiguration switch as ArienteOreGen. It walks every entry in the config's field_13827
 * list and asks each to place at the context's origin with the same random source and generator.
 */
package mcjty.ariente.oregen;

import mcjty.ariente.config.WorldgenConfiguration;

import net.minecraft.class_1937;
import net.minecraft.class_3031;
import net.minecraft.class_3179;
import net.minecraft.class_5821;
import net.minecraft.class_6796;
import net.minecraft.class_6880;

public class OverworldOreGroup extends class_3031<class_3179> {

    public OverworldOreGroup() {
        super(class_3179.field_24910);
    }

    @Override
    public boolean method_13151(class_5821<class_3179> context) {
        if (context.method_33652().method_8410().method_27983() == class_1937.field_25179) {
            if (!WorldgenConfiguration.doWorldGen()) {
                return false;
            }
            boolean placed = false;
            class_3179 config = context.method_33656();
            for (class_6880<class_6796> feature : config.field_13827) {
                // The non-short-circuit |= runs every entry even after one succeeds, and the
                // result is true if at least one placed anything.
                placed |= (feature.comp_349()).method_39650(
                        context.method_33652(), context.method_33653(),
                        context.method_33654(), context.method_33655());
            }
            return placed;
        }
        return false;
    }
}
