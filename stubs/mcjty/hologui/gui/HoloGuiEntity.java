/** Stand-in for HoloGui's HoloGuiEntity: the hologram that shows a tile's page, or a registered GUI built for its player, and takes players' clicks. */
package mcjty.hologui.gui;

import java.util.Optional;

import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.api.IGuiComponentRegistry;
import mcjty.hologui.api.IGuiTile;
import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.hologui.gui.components.HoloPanel;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2940;
import net.minecraft.class_2945;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3966;

public class HoloGuiEntity extends class_1297 implements IHoloGuiEntity {
    private static final class_1299<HoloGuiEntity> TYPE = new class_1299<>();
    private static final IGuiComponentRegistry REGISTRY = new GuiComponentRegistry();

    // Panel units per block: the panel's centre, (5, 5), is at the entity.
    private static final double UNITS = 10.0;

    /** The tile whose pages are shown, or null for a registered GUI. */
    private final class_2338 guiTile;
    private final class_1657 player;
    private final GuiRegistry guis;
    /** The registered GUI shown, synced to the client's copy as HoloGui syncs it. */
    private static final class_2940<String> GUI_ID = class_2945.method_12791(HoloGuiEntity.class, null);
    /** The GUI the current page was built for. */
    private String pageGuiId = "";
    private int timeout = -1;
    private String tag;
    private IGuiComponent<?> page;
    /** The client's copy of a server hologram. */
    HoloGuiEntity twin;
    private double cursorX;
    private double cursorY;
    private float scale = 1.0F;

    HoloGuiEntity(class_1937 level, class_2338 guiTile, class_1657 player, GuiRegistry guis) {
        this(TYPE, level, guiTile, player, guis);
    }

    private HoloGuiEntity(class_1299<? extends HoloGuiEntity> type, class_1937 level, class_2338 guiTile, class_1657 player, GuiRegistry guis) {
        super(type, level);
        this.guiTile = guiTile;
        this.player = player;
        this.guis = guis;
    }

    /** A hologram of a mod's own entity type, showing the registered GUI set by setGuiId to whoever looks at it. */
    public HoloGuiEntity(class_1299<? extends HoloGuiEntity> type, class_1937 level) {
        this(type, level, null, null, HoloGuiHandler.GUIS);
    }

    /** The registered GUI to show; its page is built for the player who first asks for it. */
    public void setGuiId(String guiId) {
        field_6011.method_12778(GUI_ID, guiId);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(GUI_ID, "");
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /** The stand-in closes holograms only on their timeout, so each strategy keeps this one open. */
    public void setCloseStrategy(int strategy) {
    }

    public class_2338 getGuiTile() {
        return guiTile;
    }

    @Override
    public String getGuiId() {
        return field_6011.method_12789(GUI_ID);
    }

    @Override
    public void setTimeout(int ticks) {
        this.timeout = ticks;
    }

    @Override
    public class_1297 getEntity() {
        return this;
    }

    /** Where on the panel the local player's crosshair was at the last client tick. */
    public double getCursorX() {
        return cursorX;
    }

    public double getCursorY() {
        return cursorY;
    }

    public IGuiComponent<?> getGui(class_1657 player) {
        if (!getGuiId().isEmpty() && !getGuiId().equals(pageGuiId)) {
            pageGuiId = getGuiId();
            page = guis.create(pageGuiId, player);
        }
        return page;
    }

    /** The tag of the page shown now. */
    public String getTag() {
        return tag;
    }

    /** The root of the page shown now; panels give their children. */
    public IGuiComponent<?> getPage() {
        return page;
    }

    @Override
    public void switchTag(String tag) {
        IGuiTile tile = getTile();
        this.tag = tag;
        this.page = tile == null ? null : tile.createGui(tag, REGISTRY);
        if (twin != null) {
            twin.switchTag(tag);
        }
    }

    @Override
    public void switchGui(String guiId) {
        setGuiId(guiId);
        pageGuiId = guiId;
        this.page = guis.create(guiId, player);
        if (twin != null) {
            twin.switchGui(guiId);
        }
    }

    @Override
    public Optional<IGuiComponent<?>> findComponent(String name) {
        return find(page, name);
    }

    private static Optional<IGuiComponent<?>> find(IGuiComponent<?> component, String name) {
        if (component == null) {
            return Optional.empty();
        }
        if (name.equals(component.getName())) {
            return Optional.of(component);
        }
        if (component instanceof HoloPanel panel) {
            for (IGuiComponent<?> child : panel.getChildren()) {
                Optional<IGuiComponent<?>> found = find(child, name);
                if (found.isPresent()) {
                    return found;
                }
            }
        }
        return Optional.empty();
    }

    /**
     * A right click of player on the hologram at panel coordinates (x, y): the component there
     * runs its event. Only the server entity acts, as clicks are sent there. True when a component
     * took the click.
     */
    public boolean hit(class_1657 player, double x, double y) {
        return !method_37908().field_9236 && getGui(player) != null && page.hit(player, this, x, y);
    }

    @Override
    public void method_31472() {
        super.method_31472();
        if (twin != null) {
            twin.method_31472();
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The cursor is where the crosshair meets the panel, which faces the way the entity looks.
        if (class_310.method_1551().field_1765 instanceof class_3966 hit && hit.method_17782() == this) {
            class_243 offset = hit.method_17784().method_1020(method_19538());
            double yaw = Math.toRadians(method_36454());
            cursorX = 5 + (offset.field_1352 * Math.cos(yaw) + offset.field_1350 * Math.sin(yaw)) * UNITS;
            cursorY = 5 - offset.field_1351 * UNITS;
        }
        // A hologram does not outlive the block it belongs to, nor its timeout.
        if (!method_37908().field_9236 && (guiTile != null && getTile() == null || timeout >= 0 && timeout-- == 0)) {
            method_31472();
        }
    }

    private IGuiTile getTile() {
        return method_37908().method_8321(guiTile) instanceof IGuiTile tile ? tile : null;
    }
}
