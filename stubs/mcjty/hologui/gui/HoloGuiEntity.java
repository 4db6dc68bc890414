/** Stand-in for HoloGui's HoloGuiEntity: the hologram that shows a tile's current page and takes players' clicks. */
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

public class HoloGuiEntity extends class_1297 implements IHoloGuiEntity {
    private static final class_1299<HoloGuiEntity> TYPE = new class_1299<>();
    private static final IGuiComponentRegistry REGISTRY = new GuiComponentRegistry();

    /** The tile whose GUI this is, or null for a registered GUI bound to a player. */
    private final class_2338 guiTile;
    private class_1657 player;
    private String guiId = "";
    private int timeout = -1;
    private String tag;
    private IGuiComponent<?> page;

    HoloGuiEntity(class_1937 level, class_2338 guiTile) {
        super(TYPE, level);
        this.guiTile = guiTile;
    }

    HoloGuiEntity(class_1937 level, class_1657 player, String guiId) {
        super(TYPE, level);
        this.guiTile = null;
        this.player = player;
        switchGui(guiId);
    }

    @Override
    public String getGuiId() {
        return guiId;
    }

    @Override
    public void switchGui(String guiId) {
        this.guiId = guiId;
        this.page = GuiRegistry.create(guiId, player);
    }

    @Override
    public void setTimeout(int ticks) {
        this.timeout = ticks;
    }

    @Override
    public class_1297 getEntity() {
        return this;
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
        return !method_37908().field_9236 && page != null && page.hit(player, this, x, y);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // A hologram does not outlive the block it belongs to, nor its timeout.
        if (!method_37908().field_9236 && (guiTile == null ? timeout >= 0 && timeout-- == 0 : getTile() == null)) {
            method_31472();
        }
    }

    private IGuiTile getTile() {
        return guiTile != null && method_37908().method_8321(guiTile) instanceof IGuiTile tile ? tile : null;
    }
}
