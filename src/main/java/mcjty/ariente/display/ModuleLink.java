/*
 * Turns a stored link compound into the level, position, side and block entity it points to, with
 * a status string. The status is empty only when the block entity was found. An empty link, a
 * dimension that cannot be found, an unloaded position, or a block whose id differs from the
 * stored "Block" id each yield a null tile and a status message. Display modules show that message
 * in place of readings.
 */
package mcjty.ariente.display;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public record ModuleLink(class_1937 level, class_2338 pos, class_2350 side, class_2586 tile, String status) {
    public static ModuleLink resolve(class_1937 current, class_1799 stack) {
        return resolve(current, DisplayModuleItem.config(stack).method_10562("Link"));
    }

    public static ModuleLink resolve(class_1937 current, class_2487 link) {
        // The origin and the up side are placeholders; callers check for a null tile before using
        // them.
        if (link.method_33133()) return new ModuleLink(current, class_2338.field_10980, class_2350.field_11036, null, "Not linked");
        class_2960 dimension = class_2960.method_12829(link.method_10558("Dimension"));
        // Dimension lookup needs the server, so without one, or with an invalid id, the level is
        // null and the target is reported as unloaded.
        class_1937 level = dimension != null && current.method_8503() != null ? current.method_8503().method_3847(class_5321.method_29179(class_7924.field_41223, dimension)) : null;
        class_2338 pos = class_2338.method_10092(link.method_10537("Pos")); class_2350 side = class_2350.method_10143(link.method_10550("Side"));
        // Checks that the position is loaded before touching it, so sampling never loads chunks.
        if (level == null || !level.method_22340(pos)) return new ModuleLink(current, pos, side, null, "Target unloaded");
        class_2586 tile = level.method_8321(pos);
        // A different block now standing at the position is treated as missing, even if it has a
        // block entity.
        if (tile == null || !link.method_10558("Block").equals(class_7923.field_41175.method_10221(level.method_8320(pos).method_26204()).toString()))
            return new ModuleLink(level, pos, side, null, "Target missing");
        return new ModuleLink(level, pos, side, tile, "");
    }
}
