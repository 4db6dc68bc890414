/** Stand-in for Fabric API's PlayerLookup: which players see a level or an entity. */
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlayerLookup {
    public static Collection<class_3222> world(class_3218 world) {
        return world.method_18456();
    }

    /** Every player in the entity's level tracks it, the stand-in levels being small; the player itself does not. */
    public static Collection<class_3222> tracking(class_1297 entity) {
        if (!(entity.method_37908() instanceof class_3218 world)) {
            throw new IllegalArgumentException("Only supported on server worlds!");
        }
        return world.method_18456().stream().filter(p -> p != entity).toList();
    }
}
