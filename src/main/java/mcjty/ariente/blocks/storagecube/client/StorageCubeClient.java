/*
 * Runs the client side of the storage cube hologram. It keeps one State per hologram entity id in
 * VIEWS, sends SUBSCRIBE when a view is first needed, and copies each PacketStorageCubeData into
 * that view's stacks. render draws the storage and player slots from those copies, and input turns
 * attack clicks into sort, scroll, select and transfer actions. tick re-sends SUBSCRIBE every 20
 * ticks, drops views that no longer qualify, and finishes hover scrolling and drag releases. The
 * static state is the one view taking clicks, and pending blocks further actions until a reply
 * packet arrives.
 */
package mcjty.ariente.blocks.storagecube.client;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import mcjty.ariente.blocks.storagecube.PacketStorageCubeAction;
import mcjty.ariente.blocks.storagecube.PacketStorageCubeData;
import mcjty.ariente.blocks.storagecube.StorageCubePanel;
import mcjty.ariente.blocks.storagecube.StorageCubeTile;
import mcjty.ariente.client.InputGesture;
import mcjty.ariente.gui.InventoryLayout;
import mcjty.ariente.gui.client.InventoryRenderer;
import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.hologui.gui.HoloGuiEntity;
import mcjty.hologui.gui.HoloGuiRenderTools;
import mcjty.lib.network.ClientNetworking;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

public class StorageCubeClient {

    /**
     * Layout values are in hologram cursor units, where a slot is 0.8 wide, so the three storage
     * rows span y 0.70 to 3.10.
     */
    private static final double STORAGE_Y = 0.70;
    private static final double SORT_Y = -0.20;
    private static final double SORT_HEIGHT = 0.55;
    private static final double SORT_NAME_X = 2.60;
    private static final double SORT_NAME_WIDTH = 1.00;
    private static final double SORT_COUNT_X = 3.72;
    private static final double SORT_COUNT_WIDTH = 1.25;
    /**
     * Views are keyed by entity id, but view() replaces an entry whose tile or holo is a different
     * object. This keeps a reused id from showing another cube's contents.
     */
    private static final Map<Integer, State> VIEWS = new HashMap<>();
    /**
     * Null when no view takes input. deactivate() clears its half-finished input before dropping
     * it.
     */
    private static State state;

    /**
     * Only true for an entity hit on this very hologram object, not just on one with the same id.
     */
    private static boolean pointsAt(HoloGuiEntity holo) {
        class_310 mc = class_310.method_1551();
        return mc.field_1765 instanceof class_3966 hit && hit.method_17782() == holo;
    }

    /**
     * Returns null when the player, world, hologram or tile checks fail, or when either distance
     * test exceeds 64.0. Otherwise it reuses or creates the view, and only a newly created view
     * sends SUBSCRIBE.
     */
    private static State view(StorageCubeTile tile, HoloGuiEntity holo) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || !mc.field_1724.method_5805() || mc.field_1724.method_7325()
                || mc.field_1687 != tile.method_10997() || !holo.method_5805() || tile.method_11015()
                || tile.isLocked()
                || mc.field_1724.method_5858(holo) > 64.0
                || mc.field_1724.method_5707(tile.method_11016().method_46558()) > 64.0) {
            return null;
        }
        State view = VIEWS.get(holo.method_5628());
        if (view == null || view.tile != tile || view.holo != holo) {
            // The replaced view is closed first, so the old subscription does not outlive its
            // entry.
            if (view != null) {
                unsubscribe(view);
            }
            view = new State(tile, holo);
            VIEWS.put(holo.method_5628(), view);
            send(new PacketStorageCubeAction(tile.method_11016(), holo.method_5628(),
                    PacketStorageCubeAction.Action.SUBSCRIBE));
        }
        return view;
    }

    /**
     * Clearing selection, press and fast scroll before dropping the reference means a view that
     * becomes active again does not resume an old drag.
     */
    private static void deactivate() {
        if (state != null) {
            state.selected = -1;
            state.pressed = false;
            state.fastScrollDirection = 0;
        }
        state = null;
    }

    /**
     * CLOSE is sent only while a connection exists and the tile's world is still the client world.
     * Otherwise only local input is reset.
     */
    private static void unsubscribe(State view) {
        class_310 mc = class_310.method_1551();
        if (mc.method_1562() != null && mc.field_1687 == view.tile.method_10997()) {
            send(new PacketStorageCubeAction(view.tile.method_11016(), view.holo.method_5628(),
                    PacketStorageCubeAction.Action.CLOSE));
        }
        if (state == view) {
            deactivate();
        }
    }

    private static void send(PacketStorageCubeAction packet) {
        ClientNetworking.sendToServer(packet);
    }

    /**
     * Applies a delta: only the slots listed are overwritten, and indices outside the stacks array
     * are ignored. A packet for another position, a different slot count or another world is
     * dropped, since its indices would not fit this view's array.
     */
    public static void receive(PacketStorageCubeData packet) {
        State view = VIEWS.get(packet.entityId());
        if (view == null || !view.tile.method_11016().equals(packet.pos())
                || view.size != packet.size()
                || view.tile.method_10997() != class_310.method_1551().field_1687) {
            return;
        }
        for (PacketStorageCubeData.Entry entry : packet.changes()) {
            if (entry.slot() >= 0 && entry.slot() < view.stacks.length) {
                view.stacks[entry.slot()] = entry.stack();
            }
        }
        // The first accepted packet enables clicks and the sort buttons. The revision is echoed in
        // every later action.
        view.loaded = true;
        view.revision = packet.revision();
        // A reply ends the pending request and drops the selection. A plain update drops the
        // selection only if the selected slot no longer equals the copy taken when it was picked
        // up, so a changed stack is never carried at the old amount.
        if (packet.reply()) {
            view.pending = false;
            view.selected = -1;
        } else if (view.selected >= 0 && !class_1799.method_7973(view.selection, view.stacks[view.selected])) {
            view.selected = -1;
        }
    }

    /**
     * Only attack or use gestures with no screen open are handled. Everything else passes through
     * untouched.
     */
    public static void input(InputGesture event) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1755 != null || (!event.isAttack() && !event.isUseItem())) {
            return;
        }
        boolean targeted = mc.field_1765 instanceof class_3966 hit
                && hit.method_17782() instanceof HoloGuiEntity holo
                && holo.getGuiTile() != null
                && mc.field_1687.method_8321(holo.getGuiTile()) instanceof StorageCubeTile;
        // An untargeted click is still handled while a selection or press exists, so clicking off
        // the panel cancels the selection.
        if (!targeted && (state == null || (state.selected < 0 && !state.pressed))) {
            return;
        }
        if (targeted) {
            HoloGuiEntity holo = (HoloGuiEntity) ((class_3966) mc.field_1765).method_17782();
            IGuiComponent<?> gui = holo.getGui(mc.field_1724);
            IGuiComponent<?> hovered = gui == null ? null : gui.findHoveringWidget(holo.getCursorX(), holo.getCursorY());
            // Use clicks, the help page and other hovered widgets are left to the normal hologram
            // GUI. This path returns before the event is canceled.
            if (event.isUseItem() || "help".equals(holo.getTag())
                    || (hovered != null && !(hovered instanceof StorageCubePanel))) {
                deactivate();
                return;
            }
            State view = view((StorageCubeTile) mc.field_1687.method_8321(holo.getGuiTile()), holo);
            // Switching to another cube's hologram resets the previous view's input first.
            if (view != state) {
                deactivate();
                state = view;
            }
        }
        if (!event.isAttack()) {
            return;
        }
        // The attack is consumed here so it neither swings nor reaches the hologram entity.
        event.setCanceled(true);
        event.setSwingHand(false);
        if (state == null || state.pending || !state.loaded) {
            return;
        }
        // Holding the button can repeat attack events. pressed stays set until tick sees the
        // release, so one press acts once.
        if (state.pressed) {
            return;
        }
        state.pressed = true;
        // Sort and scroll presses leave pressOrigin at -1, so their release can never count as a
        // drag.
        state.pressOrigin = -1;
        double x = state.holo.getCursorX();
        double y = state.holo.getCursorY();
        PacketStorageCubeAction.Action sort = targeted ? sortAt(x, y) : null;
        // Sorting reorders the storage, so the selection is dropped and the view jumps back to the
        // first column.
        if (sort != null) {
            state.selected = -1;
            state.column = 0;
            send(new PacketStorageCubeAction(state.tile.method_11016(), state.holo.method_5628(), sort, -1, -1, 0,
                    state.revision));
            state.pending = true;
            state.pendingTicks = 0;
            return;
        }
        int direction = targeted ? scrollDirection(x, y) : 0;
        if (direction != 0) {
            state.selected = -1;
            // A click in a scroll zone jumps three columns and arms fast scrolling, which tick
            // keeps while the button stays down on the same zone.
            state.fastScrollDirection = direction;
            scroll(direction, 3);
            return;
        }
        int slot = targeted ? slotAt(state, x, y) : -1;
        state.pressOrigin = slot;
        // Sneak-click quick-moves the clicked slot with amount 64 and target -1. With a selection,
        // clicking the same slot deselects and another slot transfers there. Otherwise a non-empty
        // slot is picked up whole, e.g. a stack of 32 sets amount 32.
        if (slot < 0) {
            state.selected = -1;
        } else if (mc.field_1724.method_5715()) {
            transfer(slot, -1, 64, true);
        } else if (state.selected >= 0) {
            if (slot == state.selected) {
                state.selected = -1;
            } else {
                transfer(state.selected, slot, state.amount, false);
            }
        } else if (!state.stacks[slot].method_7960()) {
            state.selected = slot;
            state.selection = state.stacks[slot].method_7972();
            state.amount = state.selection.method_7947();
        }
    }

    /**
     * Nothing is sent while a request is pending or the source is empty. Each request carries the
     * last received revision and sets pending until a reply, or until tick drops the view after 60
     * pending ticks.
     */
    private static void transfer(int source, int target, int amount, boolean quick) {
        if (state.pending || state.stacks[source].method_7960()) {
            return;
        }
        send(new PacketStorageCubeAction(state.tile.method_11016(), state.holo.method_5628(),
                quick ? PacketStorageCubeAction.Action.QUICK_MOVE
                        : PacketStorageCubeAction.Action.TRANSFER, source, target, amount, state.revision));
        state.pending = true;
        state.pendingTicks = 0;
    }

    private static PacketStorageCubeAction.Action sortAt(double x, double y) {
        // Ranges are half-open. For example, y 0.1 with x 3.0 lies in 2.60 to 3.60 and gives
        // SORT_NAME, while x 3.65 falls in the gap before 3.72 and gives null.
        if (y < SORT_Y || y >= SORT_Y + SORT_HEIGHT) {
            return null;
        }
        if (x >= SORT_NAME_X && x < SORT_NAME_X + SORT_NAME_WIDTH) {
            return PacketStorageCubeAction.Action.SORT_NAME;
        }
        if (x >= SORT_COUNT_X && x < SORT_COUNT_X + SORT_COUNT_WIDTH) {
            return PacketStorageCubeAction.Action.SORT_COUNT;
        }
        return null;
    }

    // Scroll zones sit left and right of the three storage rows
    private static int scrollDirection(double x, double y) {
        // The left zone covers x -0.2 to 0.4 and gives -1. The right zone starts at 7.6 (0.4 + 9 ×
        // 0.8) and runs to 8.2 inclusive, giving 1. Outside the storage rows the result is always
        // 0.
        return y < STORAGE_Y || y >= STORAGE_Y + 3 * 0.8 ? 0
                : x >= -0.2 && x < 0.4 ? -1
                : x >= 0.4 + 9 * 0.8 && x <= 8.2
                        ? 1 : 0;
    }

    private static void scroll(int direction, int columns) {
        // Clamped to 0..maxColumn(). Resetting scrollTicks makes hover scrolling wait a full delay
        // after every step, including click jumps.
        state.column = Math.max(0, Math.min(state.maxColumn(), state.column + direction * columns));
        state.scrollTicks = 0;
    }

    /**
     * Runs in two phases: keep-alive and pruning of every view, then hover scrolling and release
     * handling for the active view only.
     */
    public static void tick() {
        class_310 mc = class_310.method_1551();
        Iterator<State> iterator = VIEWS.values().iterator();
        while (iterator.hasNext()) {
            State view = iterator.next();
            // A pending view survives only while ++pendingTicks stays at or below 60. On the 61st
            // pending tick it is closed and removed, and the next render recreates it and
            // subscribes again.
            if (mc.field_1724 != null && mc.field_1687 == view.tile.method_10997() && view.holo.method_5805()
                    && !view.tile.method_11015()
                    && mc.field_1724.method_5858(view.holo) <= 64.0
                    && mc.field_1724.method_5707(view.tile.method_11016().method_46558()) <= 64.0
                    && mc.field_1724.method_5805()
                    && !mc.field_1724.method_7325()
                    && !"help".equals(view.holo.getTag())
                    && view.holo.getGuiId().isEmpty()
                    && (!view.pending || ++view.pendingTicks <= 60)) {
                if (++view.ticks % 20 == 0) {
                    send(new PacketStorageCubeAction(view.tile.method_11016(), view.holo.method_5628(),
                            PacketStorageCubeAction.Action.SUBSCRIBE));
                }
            } else {
                unsubscribe(view);
                // Removal goes through the iterator because the loop walks VIEWS.values().
                // unsubscribe may also clear state when this was the active view.
                iterator.remove();
            }
        }
        if (state == null) {
            return;
        }
        // While a screen is open, input is cancelled but the view stays active.
        if (mc.field_1755 != null) {
            state.selected = -1;
            state.pressed = false;
            state.fastScrollDirection = 0;
            return;
        }
        boolean targeted = pointsAt(state.holo);
        double x = state.holo.getCursorX();
        double y = state.holo.getCursorY();
        int direction = targeted ? scrollDirection(x, y) : 0;
        // Entering, leaving or switching zones restarts the hover delay.
        if (direction != state.scrollDirection) {
            state.scrollDirection = direction;
            state.scrollTicks = 0;
        }
        // Fast scrolling lasts only while the same zone is hovered, the press is active and
        // mc.field_1690.field_1886 still reports down.
        if (state.fastScrollDirection != direction || !state.pressed || !mc.field_1690.field_1886.method_1434()) {
            state.fastScrollDirection = 0;
        }
        // Hovering steps one column every 8 ticks, or every 2 with fast scroll. For example, fast
        // scroll reaches scrollTicks 2, scrolls, is reset to 0 by scroll() and steps again 2 ticks
        // later.
        if (direction != 0 && ++state.scrollTicks >= (state.fastScrollDirection != 0 ? 2 : 8)) {
            scroll(direction, 1);
        }
        // The release is seen on the first tick where pressed is set but the key is no longer
        // down.
        if (!state.pressed || mc.field_1690.field_1886.method_1434()) {
            return;
        }
        state.pressed = false;
        int target = targeted ? slotAt(state, x, y) : -1;
        // A drag only counts when the press began on the selected slot and ended on another slot.
        // A press and release on one slot keeps the selection for a later click. Releasing off the
        // hologram clears it.
        if (state.selected >= 0 && state.pressOrigin == state.selected && target >= 0 && target != state.selected) {
            transfer(state.selected, target, state.amount, false);
        } else if (!targeted) {
            state.selected = -1;
        }
    }

    /**
     * Storage slots are numbered column by column, three per column, offset by the scroll column.
     * For example, x 1.3, y 1.6 with view.column 2 gives column 1, row 1, slot (1+2)*3+1 = 10.
     * Player slots follow after size.
     */
    private static int slotAt(State view, double x, double y) {
        int column = (int) Math.floor((x - 0.4) / 0.8);
        // This x check also applies to player slots, so a cursor left of 0.4 or right of 7.6 never
        // hits any slot.
        if (column < 0 || column >= 9) {
            return -1;
        }
        int row = (int) Math.floor((y - STORAGE_Y) / 0.8);
        if (row >= 0 && row < 3) {
            int slot = (column + view.column) * 3 + row;
            return slot < view.size ? slot : -1;
        }
        // Outside the storage rows, InventoryLayout's player index is shifted by size to index the
        // shared stacks array.
        int playerSlot = InventoryLayout.playerSlotAt(x, y);
        return playerSlot < 0 ? -1 : view.size + playerSlot;
    }

    public static void render(StorageCubeTile tile, class_4587 poses, class_4597 buffer,
                              IHoloGuiEntity entity, double x, double y) {
        if (!(entity instanceof HoloGuiEntity holo)) {
            return;
        }
        // Rendering calls view(), so merely drawing a qualifying hologram creates the view and
        // subscribes.
        State view = view(tile, holo);
        text(poses, buffer, 0.4, -0.30, "Storage", 0.46f, 0xffb8f4ff);
        sortButton(poses, buffer, SORT_NAME_X, SORT_NAME_WIDTH, "A-Z",
                sortAt(x, y) == PacketStorageCubeAction.Action.SORT_NAME, view);
        sortButton(poses, buffer, SORT_COUNT_X, SORT_COUNT_WIDTH, "Count",
                sortAt(x, y) == PacketStorageCubeAction.Action.SORT_COUNT, view);
        text(poses, buffer, 5.15, SORT_Y, tile.getItems().getSlots() + " stacks", 0.30f, 0xff9acde0);
        // The header, sort buttons and stack total are drawn even before data arrives. The slots
        // wait for the first packet.
        if (view == null || !view.loaded) {
            text(poses, buffer, 1.0, 2.0, "Loading inventory - stay near the cube", 0.35f, 0xffdddddd);
            return;
        }
        int hover = slotAt(view, x, y);
        for (int c = 0; c < 9; c++) {
            for (int row = 0; row < 3; row++) {
                int slot = (c + view.column) * 3 + row;
                if (slot < view.size) {
                    cell(poses, buffer, view, slot,
                            0.4 + c * 0.8,
                            STORAGE_Y + row * 0.8, hover == slot);
                }
            }
            // Player inventory: three main rows, then the hotbar
            for (int row = 0; row < 4; row++) {
                // Row 3 draws indices 0–8 at y 7.75, and rows 0–2 draw indices 9–35 from y 5.05.
                // For example, row 1, column 4 is size + 22.
                int slot = view.size + (row == 3 ? c : 9 + row * 9 + c);
                cell(poses, buffer, view, slot,
                        0.4 + c * 0.8,
                        row == 3 ? 7.75
                                : 5.05 + row * 0.8,
                        hover == slot);
            }
        }
        // Zone backgrounds brighten on the side currently hovered.
        HoloGuiRenderTools.renderFill(poses, buffer, -0.15, STORAGE_Y,
                0.48, 3 * 0.8,
                view.scrollDirection == -1 ? 0x996acfff : 0x44477caa);
        HoloGuiRenderTools.renderFill(poses, buffer, 7.67, STORAGE_Y,
                0.48, 3 * 0.8,
                view.scrollDirection == 1 ? 0x996acfff : 0x44477caa);
        poses.method_22903();
        // The small depth offset puts the arrows in front of the zone fills.
        poses.method_22904(0, 0, 0.003);
        // An arrow dims once the view has reached that end and turns its fast colour while fast
        // scrolling runs that way.
        int leftColor = view.column > 0 ? (view.fastScrollDirection == -1 ? 0x8fffe1 : 0xb8e9ff) : 0x486078;
        int rightColor = view.column < view.maxColumn()
                ? (view.fastScrollDirection == 1 ? 0x8fffe1 : 0xb8e9ff) : 0x486078;
        HoloGuiRenderTools.renderLine(poses, buffer, 0.18, 1.55, 0.0, 1.85, 0.04, leftColor);
        HoloGuiRenderTools.renderLine(poses, buffer, 0.0, 1.85, 0.18, 2.15, 0.04, leftColor);
        HoloGuiRenderTools.renderLine(poses, buffer, 7.82, 1.55, 8.0, 1.85, 0.04, rightColor);
        HoloGuiRenderTools.renderLine(poses, buffer, 8.0, 1.85, 7.82, 2.15, 0.04, rightColor);
        poses.method_22909();
        // Rounds up to whole columns: 28 slots give 10 columns.
        int columns = (view.size + 2) / 3;
        text(poses, buffer, 0.45, 3.25,
                "Columns " + (view.column + 1) + "-" + (view.column + 9) + " / " + columns, 0.30f, 0xff9acde0);
        text(poses, buffer, 3.7, 3.25, "Hover: scroll  Click/hold: faster", 0.26f,
                0xff9acde0);
        InventoryRenderer.header(poses, buffer, "Drag or sneak-click to move");
        // The carried stack and amount follow the cursor, drawn in front, only while this hologram
        // is being pointed at.
        if (view.selected >= 0 && pointsAt(holo)) {
            poses.method_22903();
            poses.method_22904(0, 0, 0.015);
            InventoryRenderer.item(poses, buffer, x - 0.35, y - 0.35, view.selection);
            InventoryRenderer.count(poses, buffer, x - 0.35, y - 0.35, view.amount);
            poses.method_22909();
        }
    }

    private static void sortButton(class_4587 poses, class_4597 buffer, double x, double width,
                                   String label, boolean hover, State view) {
        // Disabled buttons ignore hover until data has loaded and while a request is pending,
        // which matches what input() accepts.
        boolean enabled = view != null && view.loaded && !view.pending;
        HoloGuiRenderTools.renderControl(poses, buffer, x, SORT_Y, width, SORT_HEIGHT,
                enabled && hover);
        HoloGuiRenderTools.renderControlText(poses, buffer, x + 0.08, SORT_Y, width - 0.16,
                SORT_HEIGHT, label, enabled ? (hover ? 0xe2fbff : 0x9edce9) : 0x486078, 0.32f);
    }

    private static void cell(class_4587 poses, class_4597 buffer, State view, int slot,
                             double x, double y, boolean hover) {
        class_1799 stack = view.stacks[slot];
        // The selected slot shows what is left after the carried amount, so a fully picked-up
        // stack shows 0.
        int count = stack.method_7947() - (view.selected == slot ? view.amount : 0);
        InventoryRenderer.cell(poses, buffer, x, y, stack, count, hover);
    }

    private static void text(class_4587 poses, class_4597 buffer, double x, double y, String text,
                             float scale, int color) {
        HoloGuiRenderTools.renderText(poses, buffer, x, y, text, color, scale);
    }

    /**
     * Uses only an existing view, never creates one, and shows nothing while a stack is being
     * carried. A sort button hover gets a description; otherwise a non-empty slot gets the item
     * tooltip.
     */
    public static void tooltip(StorageCubeTile tile, IHoloGuiEntity holo, class_4587 poses,
                               class_4597 buffer, double x, double y) {
        State view = VIEWS.get(holo.getEntity().method_5628());
        if (view == null || view.tile != tile || view.selected >= 0) {
            return;
        }
        PacketStorageCubeAction.Action sort = sortAt(x, y);
        if (sort != null) {
            poses.method_22903();
            poses.method_22904(0, 0, 0.015);
            HoloGuiRenderTools.renderControl(poses, buffer, 2.50, 0.45, 4.40, 0.50, false);
            HoloGuiRenderTools.renderControlText(poses, buffer, 2.60, 0.45, 4.20, 0.50,
                    sort == PacketStorageCubeAction.Action.SORT_NAME ? "Sort storage: A-Z"
                            : "Sort storage: largest stacks first", 0xb8f4ff, 0.28f);
            poses.method_22909();
            return;
        }
        int slot = slotAt(view, x, y);
        if (slot >= 0 && !view.stacks[slot].method_7960()) {
            poses.method_22903();
            poses.method_22905(.004f, .004f, .004f);
            poses.method_22907(class_7833.field_40716.rotationDegrees(180f));
            poses.method_22907(class_7833.field_40718.rotationDegrees(180f));
            // The scale, flips and depth shift place the tooltip on the hologram surface. Cursor
            // units are scaled by 30, so x 4.0 maps to tooltip x 0.
            poses.method_46416(0, 0, -25);
            HoloGuiRenderTools.renderToolTip(poses, buffer, view.stacks[slot],
                    (int) (x * 30 - 120), (int) (y * 30 - 95), (stack, lines) -> {});
            poses.method_22909();
        }
    }

    /**
     * Holds one hologram's copy of the cube and player stacks, plus that viewer's scroll,
     * selection and request state.
     */
    private static class State {
        private final StorageCubeTile tile;
        private final HoloGuiEntity holo;
        private final int size;
        // Storage slots followed by the 36 player inventory slots
        private final class_1799[] stacks;
        private boolean loaded;
        /**
         * Last revision received, sent back with each action.
         */
        private long revision;
        /**
         * First visible storage column, kept within 0..maxColumn().
         */
        private int column;
        private int ticks;
        private int scrollDirection;
        private int scrollTicks;
        private int fastScrollDirection;
        /**
         * Index into stacks, or -1. selection is a copy taken at pickup, and amount is the count
         * being carried.
         */
        private int selected = -1;
        private class_1799 selection = class_1799.field_8037;
        private int amount;
        private boolean pressed;
        /**
         * Slot where the current press began, used in tick to tell a drag from a click.
         */
        private int pressOrigin = -1;
        private boolean pending;
        private int pendingTicks;

        private State(StorageCubeTile tile, HoloGuiEntity holo) {
            this.tile = tile;
            this.holo = holo;
            // The size is fixed here. receive rejects packets with another size, so stacks always
            // matches the packet's indices.
            size = tile.getItems().getSlots();
            stacks = new class_1799[size + 36];
            Arrays.fill(stacks, class_1799.field_8037);
        }

        private int maxColumn() {
            // The rounded-up column count minus the nine visible ones. For example, 40 slots give
            // 14 columns and a maximum of 5, and 27 or fewer give 0.
            return Math.max(0, (size + 2) / 3 - 9);
        }
    }
}
