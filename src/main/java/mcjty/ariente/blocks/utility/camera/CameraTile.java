/*
 * Block entity and block factory for the camera: the block takes the clicked side as its facing
 * and is shaped as a plate with a box sticking out along that facing. The tile keeps a live or
 * holographic mode, saved and sent to clients as LiveCamera and toggled from its holo GUI. capture
 * returns NBT for a range, either a small live descriptor or a CameraCapture.scan result, and
 * caches it per range for under 20 ticks; a mode change, a load, or a different block state object
 * clears that cache.
 */
package mcjty.ariente.blocks.utility.camera;

import java.util.HashMap;
import java.util.Map;

import mcjty.ariente.Ariente;
import mcjty.ariente.blocks.ArienteBlockEntity;
import mcjty.ariente.gui.HoloGuiTools;
import mcjty.ariente.setup.Registration;
import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.api.IGuiComponentRegistry;
import mcjty.hologui.api.IGuiTile;
import mcjty.lib.blocks.BaseBlock;
import mcjty.lib.builder.BlockBuilder;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_7225;

public class CameraTile extends ArienteBlockEntity implements IGuiTile {

    /**
     * False serves scanned holographic scenes; true serves live descriptors.
     */
    private boolean live;
    /**
     * Block state at the last capture, compared by identity so captures made under another state,
     * such as a new facing, are thrown away.
     */
    private class_2680 capturedState;
    /**
     * Cached captures keyed by range.
     */
    private final Map<Integer, Capture> captures = new HashMap<>();

    public CameraTile(final class_2338 pos, final class_2680 state) {
        super(Registration.CAMERA_TILE.get(), pos, state);
    }

    public static BaseBlock createBlock() {
        return new BaseBlock(new BlockBuilder()
                .properties(class_4970.class_2251.method_9637()
                        .method_31710(class_3620.field_16005).method_9632(2.0F).method_22488())
                .tileEntitySupplier(CameraTile::new)) {
            @Override
            public class_2680 method_9605(final class_1750 context) {
                // Facing is the clicked side, so the camera looks away from the block it was
                // placed against.
                return method_9564().method_11657(class_2741.field_12525,
                        context.method_8038());
            }

            @Override
            public class_265 method_9530(final class_2680 state,
                                         final class_1922 level, final class_2338 pos,
                                         final class_3726 context) {
                return shape(state.method_11654(class_2741.field_12525));
            }
        };
    }

    /**
     * For each facing, a full 16x16 plate one pixel thick lies on the side opposite the facing,
     * and an 8x8 body eight pixels deep sticks out along it; for facing up the plate spans y 0-1
     * and the body spans x and z 4-12 and y 1-9.
     */
    public static class_265 shape(final class_2350 facing) {
        return switch (facing) {
            case field_11036 -> class_259.method_1084(class_2248.method_9541(0, 0, 0, 16, 1, 16),
                    class_2248.method_9541(4, 1, 4, 12, 9, 12));
            case field_11033 -> class_259.method_1084(class_2248.method_9541(0, 15, 0, 16, 16, 16),
                    class_2248.method_9541(4, 7, 4, 12, 15, 12));
            case field_11043 -> class_259.method_1084(class_2248.method_9541(0, 0, 15, 16, 16, 16),
                    class_2248.method_9541(4, 4, 7, 12, 12, 15));
            case field_11035 -> class_259.method_1084(class_2248.method_9541(0, 0, 0, 16, 16, 1),
                    class_2248.method_9541(4, 4, 1, 12, 12, 9));
            case field_11039 -> class_259.method_1084(class_2248.method_9541(15, 0, 0, 16, 16, 16),
                    class_2248.method_9541(7, 4, 4, 15, 12, 12));
            case field_11034 -> class_259.method_1084(class_2248.method_9541(0, 0, 0, 1, 16, 16),
                    class_2248.method_9541(1, 4, 4, 9, 12, 12));
        };
    }

    public boolean isLive() {
        return live;
    }

    /**
     * An unchanged value does nothing; a real switch discards captures built in the other mode,
     * and only the server side marks the tile for a client update.
     */
    public void setLive(final boolean live) {
        if (this.live == live) return;
        this.live = live;
        captures.clear();
        if (field_11863 != null && !field_11863.field_9236) markDirtyClient();
    }

    @Override
    public class_1269 onBlockActivated(final class_2680 state, final class_1657 player,
                                       final class_1268 hand,
                                       final class_3965 hit) {
        // Opens the holo GUI built by createGui and reports success.
        Ariente.guiHandler.openHoloGui(field_11863, field_11867, player);
        return class_1269.field_5812;
    }

    @Override
    public IGuiComponent<?> createGui(final String tag, final IGuiComponentRegistry registry) {
        // The mode choice shows index 1 when live and 0 when holographic, matching the order its
        // texts are added; a hit flips the mode through setLive, which also clears captures.
        return HoloGuiTools.createPanelWithHelp(registry,
                class_2960.method_60655("ariente", "construction/displays"))
                .add(registry.text(0.3, 0.0, 7.2, 1.0).text("CAMERA").scale(0.65f)
                        .color(0x76eaff))
                .add(registry.textChoice(0.3, 1.2, 7.2, 0.9).name("camera_mode")
                        .scale(0.45f).addText("Mode: Holographic").addText("Mode: Live")
                        .getter(component -> live ? 1 : 0)
                        .hitEvent((component, player, event, mouseX, mouseY) -> setLive(!live)))
                .add(registry.text(0.3, 2.7, 7.2, 0.6)
                        .text("Holographic: a captured 3D scene.").scale(0.37f))
                .add(registry.text(0.3, 3.5, 7.2, 0.6)
                        .text("Live: sky, terrain and actual entities.").scale(0.35f))
                .add(registry.text(0.3, 4.5, 7.2, 0.6)
                        .text("Live starts looking away from the base.").scale(0.35f))
                .add(registry.text(0.3, 5.3, 7.2, 0.6)
                        .text("Use Pan and Tilt on a linked module.").scale(0.35f))
                .add(registry.text(0.3, 6.5, 7.2, 0.6)
                        .text("Live works nearby in your current dimension.").scale(0.31f));
    }

    public void syncToClient() {
        // Intentionally does nothing.
    }

    @Override
    public void method_11007(final class_2487 tag, final class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        // Only the mode is saved; the capture cache is never written.
        tag.method_10556("LiveCamera", live);
    }

    @Override
    public void method_11014(final class_2487 tag, final class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        // Loading clears the cache, since its entries may belong to the previous mode.
        live = tag.method_10577("LiveCamera");
        captures.clear();
    }

    @Override
    public void saveClientDataToNBT(final class_2487 tag,
                                    final class_7225.class_7874 registries) {
        // Client sync carries only the mode flag, the same key as the server save.
        tag.method_10556("LiveCamera", live);
    }

    @Override
    public void loadClientDataFromNBT(final class_2487 tag,
                                      final class_7225.class_7874 registries) {
        live = tag.method_10577("LiveCamera");
        captures.clear();
    }

    public class_2487 capture() {
        return capture(CameraCapture.DEFAULT_RANGE);
    }

    /**
     * Needs a level. A capture built at tick 100 is returned again for the same range through tick
     * 119 and rebuilt at tick 120, and the same compound instance goes to every caller within that
     * window.
     */
    public class_2487 capture(final int range) {
        if (range < CameraCapture.MIN_RANGE || range > CameraCapture.MAX_RANGE)
            throw new IllegalArgumentException("Invalid camera range");
        final long now = field_11863.method_8510();
        if (capturedState != method_11010()) {
            captures.clear();
            capturedState = method_11010();
        }
        // Drop cached captures older than 20 ticks, or from the future after a time change
        captures.entrySet().removeIf(entry -> now < entry.getValue().tick() ||
                now - entry.getValue().tick() >= 20);
        var saved = captures.get(range);
        if (saved == null) {
            final class_2487 data;
            // Live mode skips the scan and records only the camera position as a packed long, the
            // dimension id, the facing id and the range, with Live set to true.
            if (live) {
                data = new class_2487();
                data.method_10556("Live", true);
                data.method_10544("Camera", field_11867.method_10063());
                data.method_10582("Dimension", field_11863.method_27983().method_29177().toString());
                data.method_10569("Facing", method_11010()
                        .method_11654(class_2741.field_12525).method_10146());
                data.method_10569("Range", range);
            } else {
                // Holographic mode scans from this block along its facing.
                data = CameraCapture.scan(field_11863, field_11867,
                        method_11010().method_11654(class_2741.field_12525), range);
            }
            saved = new Capture(now, data);
            captures.put(range, saved);
        }
        return saved.data();
    }

    /**
     * Cache entry: the game tick when the data was built, plus the data itself.
     */
    private record Capture(long tick, class_2487 data) {}
}
