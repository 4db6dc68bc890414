/**
 * Stand-in for McJtyLib's PatchouliCompatibility: opens a Patchouli book for a player. Patchouli is
 * another mod; here its book screen is the record of the book each player asked for, when the data
 * defines that book.
 */
package mcjty.lib.compat.patchouli;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3300;

public final class PatchouliCompatibility {
    /** The book last opened for each player. */
    public static final Map<UUID, class_2960> OPEN_BOOKS = new ConcurrentHashMap<>();

    /** Patchouli knows only the books defined at data/<namespace>/patchouli_books/<book>/book.json. */
    public static void openBookGUI(class_3222 player, class_2960 id) {
        if (class_3300.of("data").method_14486(class_2960.method_60655(id.method_12836(), "patchouli_books/" + id.method_12832() + "/book.json")).isPresent()) {
            OPEN_BOOKS.put(player.method_5667(), id);
        }
    }
}
