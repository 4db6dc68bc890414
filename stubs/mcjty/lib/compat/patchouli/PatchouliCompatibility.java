/**
 * Stand-in for McJtyLib's PatchouliCompatibility: opens a Patchouli book for a player. Patchouli is
 * another mod; here its book screen is the record of the book each player asked for.
 */
package mcjty.lib.compat.patchouli;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class PatchouliCompatibility {
    /** The book last opened for each player. */
    public static final Map<UUID, class_2960> OPEN_BOOKS = new ConcurrentHashMap<>();

    public static void openBookGUI(class_3222 player, class_2960 id) {
        OPEN_BOOKS.put(player.method_5667(), id);
    }
}
