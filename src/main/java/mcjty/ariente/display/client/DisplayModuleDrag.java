/*
 * Tracks at most one client-side drag of an installed display module at a time, held in the static
 * gesture field. begin projects a ray onto the source display and, on a hit, records a Gesture and
 * sends BEGIN. tick then rechecks the context and the module's identity on each call, lets update
 * recompute the drop position, and sends RELEASE or a periodic KEEP_ALIVE. After a valid release
 * the gesture stays pending until complete applies the server's answer and synchronizedPosition
 * finds the module in its new place, or until the wait times out. render and hides read the same
 * state to draw a ghost and outline and to hide the original.
 */
package mcjty.ariente.display.client;

import java.util.UUID;

import mcjty.ariente.display.DisplayBaseTile;
import mcjty.ariente.display.DisplayGeometry;
import mcjty.ariente.display.InstalledModule;
import mcjty.ariente.display.PacketDisplayGesture;
import mcjty.lib.network.ClientNetworking;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public class DisplayModuleDrag {

    /**
     * Null when no drag is in progress. begin overwrites it directly, and cancel, tick and
     * complete clear it.
     */
    private static Gesture gesture;

    public static boolean active() {
        return gesture != null;
    }

    public static void begin(DisplayGeometry.ModuleHit target) {
        class_310 mc = class_310.method_1551();
        // The ray length is capped at 8. If it misses the display, no gesture starts and no packet
        // is sent.
        DisplayGeometry.Hit start = DisplayGeometry.project(target.owner(), mc.field_1724,
                Math.min(8D, mc.field_1724.method_55754()), mc.field_1724.method_5720());
        if (start == null) {
            return;
        }
        gesture = new Gesture(target.owner(), target.module(), start);
        send(PacketDisplayGesture.Action.BEGIN);
    }

    private static void send(PacketDisplayGesture.Action action) {
        class_310 mc = class_310.method_1551();
        // The packet carries the gesture's random ticket, so the server can match BEGIN,
        // KEEP_ALIVE, RELEASE and CANCEL to the same drag. It also carries the two rotation angles
        // and the dragged and valid flags at the moment of sending.
        if (gesture != null && mc.method_1562() != null && mc.field_1724 != null) {
            ClientNetworking.sendToServer(new PacketDisplayGesture(gesture.source.method_11016(), gesture.module.id(),
                    gesture.ticket, action, mc.field_1724.method_36454(), mc.field_1724.method_36455(), gesture.dragged, gesture.valid));
        }
    }

    public static void cancel() {
        // send runs before the field is cleared because it reads the gesture. With no gesture
        // active, nothing is sent.
        send(PacketDisplayGesture.Action.CANCEL);
        gesture = null;
    }

    private static boolean contextValid(class_310 mc) {
        // All five checks must hold. If any one fails, tick cancels the drag and render draws
        // nothing.
        return mc.field_1724 != null && mc.field_1687 == gesture.source.method_10997() && mc.field_1755 == null
                && !mc.field_1724.method_7325() && !gesture.source.method_11015();
    }

    public static void tick() {
        if (gesture == null) {
            return;
        }
        class_310 mc = class_310.method_1551();
        if (!contextValid(mc)) {
            cancel();
            return;
        }
        // Because && binds tighter than ||, the timeout alone ends the wait: the 41st pending tick
        // passes > 40. A confirmed answer whose move is already visible in the world ends it
        // sooner.
        if (gesture.pending) {
            if (++gesture.waitTicks > 40 || gesture.confirmed && synchronizedPosition()) {
                gesture = null;
            }
            return;
        }
        // The module is looked up again by id each tick. If it moved, if its stack no longer
        // matches the copy taken at begin, or if the display's height or facing changed, the drag
        // is cancelled, since the stored start hit would no longer line up.
        InstalledModule current = gesture.source.findModule(gesture.module.id());
        if (current == null || current.x() != gesture.module.x() || current.y() != gesture.module.y()
                || !class_1799.method_31577(current.stack(), gesture.originalStack)
                || gesture.source.getHeight() != gesture.height
                || DisplayGeometry.facing(gesture.source) != gesture.facing) {
            cancel();
            return;
        }
        update(mc);
        // Only a release that both moved and found room waits for the server. A plain click or an
        // invalid drop ends the gesture right after RELEASE.
        if (!mc.field_1690.field_1904.method_1434()) {
            send(PacketDisplayGesture.Action.RELEASE);
            if (gesture.dragged && gesture.valid) {
                gesture.pending = true;
            } else {
                gesture = null;
            }
        } else if (++gesture.ticks % 200 == 0) {
            send(PacketDisplayGesture.Action.KEEP_ALIVE);
        }
    }

    /**
     * Runs from both tick and render, so it can recompute dragged, valid and position several
     * times per tick.
     */
    private static void update(class_310 mc) {
        if (gesture == null || gesture.pending) {
            return;
        }
        DisplayGeometry.Hit hit = DisplayGeometry.project(gesture.source, mc.field_1724,
                Math.min(8D, mc.field_1724.method_55754()), mc.field_1724.method_5720());
        // Looking off the display counts as a drag with nowhere to drop, so a release there never
        // becomes pending.
        if (hit == null) {
            gesture.dragged = true;
            gesture.valid = false;
            return;
        }
        // dragged latches true once the hit has moved 4 or more units on either axis. For example,
        // a start of (10,5) and a hit of (13,9) passes on y. It never resets within a gesture.
        gesture.dragged |= Math.abs(hit.x() - gesture.start.x()) >= 4 || Math.abs(hit.y() - gesture.start.y()) >= 4;
        if (gesture.dragged) {
            InstalledModule current = gesture.source.findModule(gesture.module.id());
            if (current == null) {
                gesture.valid = false;
                return;
            }
            // Until the threshold is passed, position keeps the start value from the constructor,
            // which is marked valid.
            gesture.position = DisplayGeometry.dragPosition(gesture.source, current, gesture.start, hit);
        }
        gesture.valid = gesture.position.valid();
    }

    private static boolean synchronizedPosition() {
        class_310 mc = class_310.method_1551();
        // destination stays null until complete runs; until then the client-computed target is
        // used.
        class_2338 pos = gesture.destination != null ? gesture.destination : gesture.position.target().method_11016();
        if (mc.field_1687 != null && mc.field_1687.method_22340(pos) && mc.field_1687.method_8321(pos) instanceof DisplayBaseTile target
                && !target.method_11015()) {
            InstalledModule module = target.findModule(gesture.module.id());
            // The move counts as synchronized when the target lists the module at the expected x
            // and y. For a move to another display, the source must also no longer list it.
            return module != null && module.x() == gesture.position.x() && module.y() == gesture.position.y()
                    && (target == gesture.source || gesture.source.findModule(module.id()) == null);
        }
        return false;
    }

    /**
     * Replies carrying another gesture's ticket are ignored. A null target means the server gave
     * no destination, and the gesture ends.
     */
    public static void complete(UUID ticket, class_2338 target, int x, int y) {
        if (gesture == null || !gesture.ticket.equals(ticket)) {
            return;
        }
        if (target == null) {
            gesture = null;
            return;
        }
        gesture.destination = target;
        class_2350 right = DisplayGeometry.facing(gesture.source).method_10160();
        class_2338 delta = target.method_10059(gesture.source.method_11016());
        // offset is the dot product of the horizontal block delta with the display's right
        // direction. A target two blocks along that direction gives 2, so with x 10 the sourceX
        // becomes 2 * 64 + 10 = 138.
        int offset = delta.method_10263() * right.method_10148() + delta.method_10260() * right.method_10165();
        // sourceX places the destination in the source display's units, 64 per block, so render
        // keeps drawing the ghost at the confirmed spot.
        gesture.position = new DisplayGeometry.DragPosition(null, x, y, offset * 64 + x, true);
        gesture.confirmed = true;
        // If the world already shows the move, the gesture ends here; otherwise tick keeps
        // checking while pending.
        if (synchronizedPosition()) {
            gesture = null;
        }
    }

    public static boolean hides(UUID module) {
        // Returns true only after a real drag, so a click without movement leaves the installed
        // module drawn.
        return gesture != null && gesture.dragged && gesture.module.id().equals(module);
    }

    public static void render(class_4587 poses, class_4597.class_4598 buffer, class_243 camera) {
        // An invalid context only skips drawing here; cancelling is left to tick.
        if (gesture == null || !contextValid(class_310.method_1551())) {
            return;
        }
        update(class_310.method_1551());
        DisplayGeometry.DragPosition position = gesture.position;
        InstalledModule current = gesture.source.findModule(gesture.module.id());
        // Falls back to the module captured at begin once the source no longer lists it, for
        // example after a move to another display.
        InstalledModule module = current == null ? gesture.module : current;
        poses.method_22903();
        // The pose is moved to the source block relative to the camera and then aligned with the
        // display. The stacked z offsets, 0.30 and then 0.20, separate the ghost from the outline.
        poses.method_22904(gesture.source.method_11016().method_10263() - camera.field_1352, gesture.source.method_11016().method_10264() - camera.field_1351,
                gesture.source.method_11016().method_10260() - camera.field_1350);
        DisplayRenderer.transform(poses, gesture.source);
        poses.method_22904(0D, 0D, 0.30D);
        DisplayCanvas canvas = new DisplayCanvas(poses, buffer);
        if (gesture.dragged) {
            poses.method_22903();
            poses.method_46416(position.sourceX(), position.y(), 0F);
            DisplayModuleRenderers.render(canvas, module);
            poses.method_22909();
        }
        poses.method_22904(0D, 0D, 0.20D);
        // One RGB marks a valid drop and another marks no room. The fill ORs alpha 0x18 onto it
        // for a faint tint, while the border uses full alpha.
        int rgb = gesture.valid ? 0x54FFB1 : 0xFF596C;
        poses.method_22903();
        // The fill sits 0.01 behind the border so the border stays on top.
        poses.method_22904(0D, 0D, -0.01D);
        canvas.fill(position.sourceX(), position.y(), module.size().width(), module.size().height(), 0x18000000 | rgb);
        poses.method_22909();
        canvas.border(position.sourceX(), position.y(), module.size().width(), module.size().height(), 0xFF000000 | rgb);
        if (gesture.dragged) {
            canvas.text(gesture.valid ? "MOVE" : "NO ROOM", position.sourceX() + 2,
                    position.y() + module.size().height() + 1, rgb, 0.55F, module.size().width() - 4);
        }
        poses.method_22909();
        buffer.method_22993();
    }

    /**
     * Per-drag state. The final fields snapshot the source and module at begin so tick can detect
     * changes. The mutable fields track the hold, then the pending wait and the server's reply.
     */
    private static class Gesture {
        /**
         * Random for each gesture, so a reply meant for an earlier drag cannot complete a newer
         * one.
         */
        private final UUID ticket = UUID.randomUUID();
        private final DisplayBaseTile source;
        private final InstalledModule module;
        private final class_1799 originalStack;
        private final DisplayGeometry.Hit start;
        private final int height;
        private final class_2350 facing;
        private DisplayGeometry.DragPosition position;
        private boolean valid = true;
        private boolean dragged;
        private boolean pending;
        private boolean confirmed;
        private int ticks;
        private int waitTicks;
        private class_2338 destination;

        private Gesture(DisplayBaseTile source, InstalledModule module, DisplayGeometry.Hit start) {
            this.source = source;
            this.module = module;
            this.start = start;
            // Copied so that later changes to the installed stack show up in tick's comparison.
            originalStack = module.stack().method_7972();
            height = source.getHeight();
            facing = DisplayGeometry.facing(source);
            // Starts at the module's own place and marked valid, so a click that never crosses the
            // drag threshold still reports valid.
            position = new DisplayGeometry.DragPosition(source, module.x(), module.y(), module.x(), true);
        }
    }
}
