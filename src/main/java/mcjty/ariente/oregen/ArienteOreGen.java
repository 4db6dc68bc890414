/*
 * A world feature that runs only when the level's key equals class_1937.field_25179 and
 * WorldgenConfiguration.doWorldGen() allows it. When both hold, it hands its config and placement
 * context to class_3031.field_13517 and returns that feature's result; otherwise it places nothing
 * and returns false.
 */
package mcjty.ariente.oregen;

import mcjty.ariente.config.WorldgenConfiguration;

import net.minecraft.class_1937;
import net.minecraft.class_3031;
import net.minecraft.class_3124;
import net.minecraft.class_5821;

public class ArienteOreGen extends class_3031<class_3124> {

    public ArienteOreGen() {
        super(class_3124.field_24896);
    }

    @Override
    public boolean method_13151(class_5821<class_3124> context) {
        if (context.method_33652().method_8410().method_27983() == class_1937.field_25179) {
            if (!WorldgenConfiguration.doWorldGen()) {
                return false;
            }
            return class_3031.field_13517.method_40163(
                    context.method_33656(),
                    context.method_33652(), context.method_33653(),
                    context.method_33654(), context.method_33655());
        }
        return false;
    }
}
