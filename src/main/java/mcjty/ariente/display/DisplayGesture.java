/*
 * Tracks one server-side click-or-drag gesture per player on a display module. begin checks the
 * base and the module under the player's look ray and opens a Session tagged with the client's
 * ticket. keepAlive extends it, cancel drops it, and finish closes it: a click opens the module's
 * settings GUI, while a drag moves the module to the snapped drop position. Sessions hold only
 * weak references and remember height and facing, so a removed or reshaped display ends the
 * gesture.
 */
package mcjty.ariente.display;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import mcjty.ariente.Ariente;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3222;

public class DisplayGesture {

    /**
     * Weak keys let sessions of players no longer referenced disappear. TIMEOUT is 1200 ticks,
     * which is 60 seconds at 20 ticks per second.
     */
    private static final Map<class_3222, Session> SESSIONS = new WeakHashMap<>();
    private static final int TIMEOUT = 60 * 20;

    public static boolean begin(class_3222 player, class_2338 pos, UUID id, UUID ticket, class_243 look) {
        // Any earlier session is cleared first, even if this begin then fails.
        SESSIONS.remove(player);
        // Refuses spectators, unloaded positions, blocks that are not display bases, and positions
        // that fail the world's method_8505 check for this player.
        if (player.method_7325() || !player.method_37908().method_22340(pos) || !(player.method_37908().method_8321(pos) instanceof DisplayBaseTile tile)
                || !player.method_37908().method_8505(player, pos)) {
            return false;
        }
        InstalledModule module = tile.findModule(id);
        // Reach is the player's own reach, capped at 8 blocks.
        DisplayGeometry.Hit start = DisplayGeometry.project(tile, player, Math.min(8.0D, player.method_55754()), look);
        if (module == null || start == null || !module.contains(start.x(), start.y())
                || !DisplayGeometry.fits(tile, module.x(), module.y(), module.size())) {
            return false;
        }
        SESSIONS.put(player, new Session(tile, module, start, ticket));
        return true;
    }

    public static void cancel(class_3222 player, UUID ticket) {
        Session session = SESSIONS.get(player);
        if (session != null && session.ticket.equals(ticket)) {
            SESSIONS.remove(player);
        }
    }

    public static void keepAlive(class_3222 player, class_2338 pos, UUID id, UUID ticket) {
        Session session = SESSIONS.get(player);
        // A matching ticket that no longer validates ends the session, while a mismatched ticket
        // leaves the session untouched.
        if (session != null && session.ticket.equals(ticket) && valid(player, session, pos, id)) {
            session.deadline = player.method_37908().method_8510() + TIMEOUT;
        } else if (session != null && session.ticket.equals(ticket)) {
            SESSIONS.remove(player);
        }
    }

    private static boolean valid(class_3222 player, Session session, class_2338 pos, UUID id) {
        if (session == null || player.method_7325() || player.method_37908().method_8510() > session.deadline) {
            return false;
        }
        DisplayBaseTile tile = session.source.get();
        InstalledModule module = session.module.get();
        // The tile must still be the block entity at pos, hold the same module, and keep its
        // height and facing.
        return tile != null && module != null && !tile.method_11015() && tile.method_10997() == player.method_37908()
                && player.method_37908().method_22340(pos) && player.method_37908().method_8321(pos) == tile && tile.method_11016().equals(pos)
                && module.id().equals(id) && tile.findModule(id) == module && tile.getHeight() == session.height
                && DisplayGeometry.facing(tile) == session.facing && player.method_37908().method_8505(player, pos);
    }

    public static DisplayGeometry.DragPosition finish(class_3222 player, class_2338 pos, UUID id, UUID ticket,
                                                      class_243 look, boolean dragged, boolean allowDrop) {
        Session session = SESSIONS.get(player);
        if (session == null || !session.ticket.equals(ticket)) {
            return null;
        }
        // Removed before validation, so any finish with the right ticket ends the gesture,
        // whatever the outcome.
        SESSIONS.remove(player);
        if (!valid(player, session, pos, id)) {
            return null;
        }
        DisplayBaseTile tile = session.source.get();
        InstalledModule module = session.module.get();
        DisplayGeometry.Hit hit = DisplayGeometry.project(tile, player, Math.min(8.0D, player.method_55754()), look);
        if (hit == null) {
            return null;
        }
        // A click opens the settings GUI only if the release point is still inside the module.
        if (!dragged) {
            if (module.contains(hit.x(), hit.y())) {
                Ariente.guiHandler.openHoloGuiEntity(player.method_37908(), pos, player, ModuleSettings.installedTag(id, false), 1.0D);
            }
            return null;
        }
        if (!allowDrop) {
            return null;
        }
        // The drop offset is the difference between the stored start hit and the release hit.
        DisplayGeometry.DragPosition placement = DisplayGeometry.dragPosition(tile, module, session.start, hit);
        return placement.valid() && tile.moveModule(player, module, placement.target(), placement.x(), placement.y()) ? placement : null;
    }

    private static class Session {
        private final WeakReference<DisplayBaseTile> source;
        private final WeakReference<InstalledModule> module;
        private final DisplayGeometry.Hit start;
        private final int height;
        private final class_2350 facing;
        private final UUID ticket;
        private long deadline;

        private Session(DisplayBaseTile tile, InstalledModule module, DisplayGeometry.Hit start, UUID ticket) {
            this.source = new WeakReference<>(tile);
            this.module = new WeakReference<>(module);
            // The copy drops the tile reference so the session holds the tile only weakly.
            this.start = new DisplayGeometry.Hit(null, start.x(), start.y(), start.distance());
            this.ticket = ticket;
            this.height = tile.getHeight();
            this.facing = DisplayGeometry.facing(tile);
            this.deadline = tile.method_10997().method_8510() + TIMEOUT;
        }
    }
}
