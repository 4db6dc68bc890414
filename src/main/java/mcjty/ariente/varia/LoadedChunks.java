/*
 * Returns the block entity at a position, or null: server levels read it from a chunk they fetch,
 * and other levels ask the level only when method_22340 accepts the position.
 */
package mcjty.ariente.varia;

import javax.annotation.Nullable;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2818;
import net.minecraft.class_3218;

public final class LoadedChunks {
    private LoadedChunks() {
    }

    @Nullable
    public static class_2586 getBlockEntity(class_1937 level, class_2338 pos) {
        if (level.method_31606(pos)) {
            return null;
        }
        if (level instanceof class_3218 serverLevel) {
            // Shifting by 4 turns block coordinates into chunk coordinates, rounding down: x = 35
            // gives 2, and x = -1 gives -1.
            class_2818 chunk = serverLevel.method_14178().method_21730(pos.method_10263() >> 4, pos.method_10260() >> 4);
            return chunk == null ? null : chunk.method_12201(pos, class_2818.class_2819.field_12860);
        } else if (level.method_22340(pos)) {
            return level.method_8321(pos);
        }
        return null;
    }
}
