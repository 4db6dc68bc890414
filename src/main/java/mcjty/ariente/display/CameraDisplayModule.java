/*
 * Lets a display module show the view from up to four linked camera blocks. Links live in the
 * stack's Display config as a Cameras list plus a CameraIndex. link() and clearLinks() rewrite
 * these keys and store them back through ItemData.setSection, and cameras() also accepts a single
 * older Link entry. sample() captures the selected camera at the configured radius, while
 * configure() builds a GUI that swaps between holographic view controls and live pan/tilt controls
 * depending on live().
 */
package mcjty.ariente.display;

import java.util.ArrayList;
import java.util.List;

import mcjty.ariente.blocks.utility.camera.CameraTile;
import mcjty.ariente.items.ItemData;
import mcjty.hologui.api.IGuiComponentRegistry;
import mcjty.hologui.api.components.IPanel;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;

public class CameraDisplayModule implements DisplayModuleType {

    public static final int VIEW_DISTANCE = 32;
    public static final int MAX_CAMERAS = 4;

    @Override
    public String title() {
        return "CAMERA MODULE";
    }

    @Override
    public int observationDistance() {
        return VIEW_DISTANCE;
    }

    public static int sizeIndex(class_1799 stack) {
        // Settings are read through StorageDisplayModule.setting with a key, a default and a lower
        // and upper limit; here 0..2 selects the small, medium or large size.
        return StorageDisplayModule.setting(stack, "Size", 0, 0, 2);
    }

    public static int yaw(class_1799 stack) {
        return StorageDisplayModule.setting(stack, "Yaw", 45, 0, 360);
    }

    public static int tilt(class_1799 stack) {
        return StorageDisplayModule.setting(stack, "Tilt", 30, 0, 90);
    }

    public static boolean perspective(class_1799 stack) {
        return DisplayModuleItem.config(stack).method_10577("Perspective");
    }

    public static int livePan(class_1799 stack) {
        return StorageDisplayModule.setting(stack, "LivePan", 0, -180, 180);
    }

    public static int liveTilt(class_1799 stack) {
        return StorageDisplayModule.setting(stack, "LiveTilt", 0, -90, 90);
    }

    private static boolean live(ModuleSettings settings) {
        // A Live flag in the snapshot settles the answer at once; otherwise the selected camera's
        // tile is asked whether it is live.
        if (settings.snapshot().method_10577("Live")) return true;
        class_2487 link = selectedCamera(settings.stack());
        class_1937 level = settings.level();
        // When field_9236 is set, the level's dimension id must equal the link's Dimension string
        // and the tile at Pos must be a live CameraTile, checked directly instead of through
        // ModuleLink.resolve.
        if (level.field_9236) {
            class_2338 pos = class_2338.method_10092(link.method_10537("Pos"));
            return level.method_27983().method_29177().toString().equals(link.method_10558("Dimension"))
                    && level.method_22340(pos)
                    && level.method_8321(pos) instanceof CameraTile camera && camera.isLive();
        }
        return ModuleLink.resolve(level, link).tile() instanceof CameraTile camera && camera.isLive();
    }

    public static boolean autoRotate(class_1799 stack) {
        return rotationSpeed(stack) > 0;
    }

    /** Degrees per second; legacy camera modules without the slider keep rotating. */
    public static int rotationSpeed(class_1799 stack) {
        class_2487 config = DisplayModuleItem.config(stack);
        // An explicit AutoRotate of false forces speed 0. If AutoRotate is true and no
        // RotationSpeed is stored, the default is 15, so older modules keep turning. The slider
        // removes AutoRotate, after which RotationSpeed alone decides.
        if (config.method_10545("AutoRotate") && !config.method_10577("AutoRotate")) {
            return 0;
        }
        return StorageDisplayModule.setting(stack, "RotationSpeed",
                config.method_10577("AutoRotate") ? 15 : 0, 0, 90);
    }

    public static int zoom(class_1799 stack) {
        return StorageDisplayModule.setting(stack, "ViewZoom", 100, 100, 800);
    }

    public static int radius(class_1799 stack) {
        // An explicit Radius wins. Otherwise the older Zoom key serves as its default, and 30 if
        // that is absent too. This Zoom key is unrelated to ViewZoom, which zoom() reads.
        int legacy = StorageDisplayModule.setting(stack, "Zoom", 30, 8, 100);
        return StorageDisplayModule.setting(stack, "Radius", legacy, 8, 100);
    }

    public static double viewYaw(class_1799 stack, double elapsedTicks) {
        // elapsedTicks / 20 turns ticks into seconds for the degrees-per-second speed: yaw 45,
        // speed 15 and 100 ticks give 45 + 75 = 120. Negative elapsed time counts as zero, and
        // with rotation off the fixed yaw is returned.
        return autoRotate(stack) ? (yaw(stack) + Math.max(0, elapsedTicks)
                * rotationSpeed(stack) / 20.0) % 360.0 : yaw(stack);
    }

    /** New camera rows with fallback for previously placed links. */
    public static List<class_2487> cameras(class_1799 stack) {
        class_2487 config = DisplayModuleItem.config(stack);
        class_2499 tags = config.method_10554("Cameras", 10);
        List<class_2487> cameras = new ArrayList<>();
        // Entries past MAX_CAMERAS are ignored. The result is a new ArrayList, so link() can
        // append to it before writing it back.
        for (int i = 0; i < Math.min(MAX_CAMERAS, tags.size()); i++) {
            cameras.add(tags.method_10602(i));
        }
        // The single Link entry is used only when the Cameras list is empty, and link() removes it
        // once it writes a Cameras list.
        if (cameras.isEmpty() && config.method_10545("Link")) {
            cameras.add(config.method_10562("Link"));
        }
        return cameras;
    }

    public static int cameraIndex(class_1799 stack) {
        // The upper bound follows the current camera count, so a stale index left after fewer
        // links clamps to the last camera. With no cameras the bound and the index are 0.
        return StorageDisplayModule.setting(stack, "CameraIndex", 0,
                0, Math.max(0, cameras(stack).size() - 1));
    }

    public static class_2487 selectedCamera(class_1799 stack) {
        List<class_2487> cameras = cameras(stack);
        // With no cameras an empty tag is returned, so sample() and live() always receive a tag to
        // read.
        return cameras.isEmpty() ? new class_2487() : cameras.get(cameraIndex(stack));
    }

    @Override
    public class_2561 link(class_1799 stack, class_2487 link, class_2561 targetName) {
        List<class_2487> cameras = cameras(stack);
        int selected = -1;
        for (int i = 0; i < cameras.size(); i++) {
            class_2487 existing = cameras.get(i);
            // A camera counts as already linked when both its packed Pos and its Dimension string
            // match. It is then selected again rather than added twice.
            if (existing.method_10537("Pos") == link.method_10537("Pos")
                    && existing.method_10558("Dimension").equals(link.method_10558("Dimension"))) {
                selected = i;
                break;
            }
        }
        if (selected < 0) {
            // The cap applies only to new cameras; relinking a known one still succeeds when all
            // four slots are in use.
            if (cameras.size() == MAX_CAMERAS) {
                return class_2561.method_43470("All four camera links are in use. Sneak-right-click in air to clear them.");
            }
            selected = cameras.size();
            cameras.add(link);
        }
        // The whole list is rebuilt and written as Cameras, including a migrated Link entry, and
        // the new or matched camera becomes selected. Link is dropped so cameras() stops falling
        // back to it, and setSection stores the edited config on the stack.
        class_2499 tags = new class_2499();
        cameras.forEach(camera -> tags.add(camera.method_10553()));
        class_2487 config = DisplayModuleItem.config(stack);
        config.method_10566("Cameras", tags);
        config.method_10569("CameraIndex", selected);
        config.method_10551("Link");
        ItemData.setSection(stack, "Display", config);
        return class_2561.method_43470("Camera " + (selected + 1) + "/" + cameras.size() + " linked: "
                + class_2338.method_10092(link.method_10537("Pos")).method_23854());
    }

    @Override
    public void clearLinks(class_1799 stack) {
        // All three keys are removed, so cameras() finds neither a list nor the fallback Link, and
        // cameraIndex() returns 0.
        class_2487 config = DisplayModuleItem.config(stack);
        config.method_10551("Link");
        config.method_10551("Cameras");
        config.method_10551("CameraIndex");
        ItemData.setSection(stack, "Display", config);
    }

    @Override
    public void appendLinkTooltip(class_1799 stack, List<class_2561> lines) {
        List<class_2487> cameras = cameras(stack);
        for (int i = 0; i < cameras.size(); i++) {
            class_2487 link = cameras.get(i);
            // The row whose index equals cameraIndex() gets a different formatting from the
            // others, so the selected camera stands out.
            lines.add(class_2561.method_43470("Camera " + (i + 1) + "/" + cameras.size() + ": "
                    + class_2338.method_10092(link.method_10537("Pos")).method_23854()
                    + " (" + link.method_10558("Dimension") + ")")
                    .method_27692(i == cameraIndex(stack) ? class_124.field_1060 : class_124.field_1080));
        }
        lines.add(class_2561.method_43470("Link up to 4 cameras; select one in the module GUI.")
                .method_27692(class_124.field_1080));
        lines.add(class_2561.method_43470("Radius: " + radius(stack) + " blocks")
                .method_27692(class_124.field_1080));
        lines.add(class_2561.method_43470("Zoom: " + zoom(stack) + "%")
                .method_27692(class_124.field_1080));
        lines.add(class_2561.method_43470(perspective(stack) ? "Projection: Perspective" : "Projection: Orthographic")
                .method_27692(class_124.field_1080));
    }

    @Override
    public boolean refreshOnConfiguration(class_1799 before, class_1799 after) {
        // These are the two inputs sample() uses, so this returns false for changes that sample()
        // ignores, such as yaw, tilt, zoom or size.
        return !selectedCamera(before).equals(selectedCamera(after)) || radius(before) != radius(after);
    }

    @Override
    public Size size(class_1799 stack) {
        int factor = sizeIndex(stack) + 1;
        // Size index 0, 1 and 2 give 64x60, 128x108 and 192x156.
        return new Size(64 * factor, 48 * factor + 12);
    }

    @Override
    public boolean canLink(class_1937 level, class_2338 pos, class_2350 face) {
        // Only camera tiles accept a link; the face is not consulted.
        return level.method_8321(pos) instanceof CameraTile;
    }

    @Override
    public class_2487 sample(class_1937 level, class_1799 stack, class_2487 previous) {
        ModuleLink link = ModuleLink.resolve(level, selectedCamera(stack));
        if (link.tile() instanceof CameraTile camera) {
            return camera.capture(radius(stack));
        }
        class_2487 result = new class_2487();
        // When nothing resolved, ModuleLink's own status is reported. A tile that is present but
        // not a camera reports Camera missing.
        result.method_10582("Status", link.tile() == null ? link.status() : "Camera missing");
        return result;
    }

    @Override
    public void configure(IGuiComponentRegistry r, IPanel panel, ModuleSettings settings) {
        // Two panels with the same bounds are shown alternately, and each visibility check calls
        // live() again. The holographic panel holds the projection, yaw and tilt controls, and the
        // live panel holds the pan and tilt sliders.
        IPanel holographic = r.panel(0, 0, 8, 7.2)
                .visible(() -> !live(settings));
        IPanel live = r.panel(0, 0, 8, 7.2)
                .visible(() -> live(settings));
        holographic.add(r.textChoice(5.5, 0.15, 2, 0.6).name("setting_Perspective").scale(0.28F)
                .addText("Orthographic").addText("Perspective")
                .getter(player -> perspective(settings.stack()) ? 1 : 0)
                .hitEvent((component, player, entity, x, y) ->
                        settings.toggle(player, entity, "Perspective", false)));
        live.add(r.text(5.5, 0.2, 2, 0.6).text("LIVE CAMERA").scale(0.25F).color(0x76eaff));
        live.add(r.integerSlider(0.3, 2.0, 7.2, 0.95).name("setting_LivePan").label("Pan").suffix(" deg")
                .range(-180, 180).getter((player, entity) -> livePan(settings.stack()))
                .changed((player, entity, value) -> settings.setNumber(player, entity, "LivePan", value)));
        live.add(r.integerSlider(0.3, 3.0, 7.2, 0.95).name("setting_LiveTilt").label("Tilt").suffix(" deg")
                .range(-90, 90).getter((player, entity) -> liveTilt(settings.stack()))
                .changed((player, entity, value) -> settings.setNumber(player, entity, "LiveTilt", value)));
        settings.addNumber(r, holographic, 2.0, "Yaw", "View rotation", 45, 0, 360);
        settings.addNumber(r, holographic, 3.0, "Tilt", "View tilt", 30, 0, 90);

        // Each hit advances the size index, wrapping from 2 back to 0.
        panel.add(r.textChoice(0.3, 1.0, 3.4, 0.7).name("setting_Size").scale(0.38F)
                .addText("Size: Small").addText("Size: Medium").addText("Size: Large")
                .getter(player -> sizeIndex(settings.stack()))
                .hitEvent((component, player, entity, x, y) ->
                        settings.setNumber(player, entity, "Size",
                                (sizeIndex(settings.stack()) + 1) % 3)));
        panel.add(r.button(3.9, 1.0, 0.6, 0.7).name("camera_previous").text("<").scale(0.4F)
                .hitEvent((component, player, entity, x, y) -> {
                    int count = cameras(settings.stack()).size();
                    if (count > 0) {
                        // floorMod wraps backwards, so index 0 with three cameras moves to 2. Both
                        // arrow buttons do nothing when no camera is linked, which avoids a modulo
                        // by zero.
                        settings.setNumber(player, entity, "CameraIndex",
                                Math.floorMod(cameraIndex(settings.stack()) - 1, count));
                    }
                }));
        panel.add(r.text(4.6, 1.1, 2.1, 0.5).name("camera_selected")
                .text(() -> {
                    int count = cameras(settings.stack()).size();
                    return count == 0 ? "Not linked"
                            : "Camera " + (cameraIndex(settings.stack()) + 1) + "/" + count;
                })
                .scale(0.3F));
        panel.add(r.button(6.9, 1.0, 0.6, 0.7).name("camera_next").text(">").scale(0.4F)
                .hitEvent((component, player, entity, x, y) -> {
                    int count = cameras(settings.stack()).size();
                    if (count > 0) {
                        settings.setNumber(player, entity, "CameraIndex",
                                (cameraIndex(settings.stack()) + 1) % count);
                    }
                }));
        panel.add(r.integerSlider(0.3, 4.0, 7.2, 0.95).name("setting_Radius").label("Radius")
                .suffix(" blocks").range(8, 100)
                .getter((player, entity) -> radius(settings.stack()))
                .changed((player, entity, value) -> settings.edit(player, entity, config -> {
                    // Once Radius is set explicitly, the older Zoom fallback is no longer needed,
                    // so that key is removed.
                    config.method_10569("Radius", value);
                    config.method_10551("Zoom");
                })));
        // This zoom is stored as ViewZoom, which keeps it apart from the older Zoom key that
        // radius() still reads as a fallback.
        panel.add(r.integerSlider(0.3, 5.0, 7.2, 0.95).name("setting_Zoom").label("Zoom")
                .suffix("%").range(100, 800).step(10)
                .getter((player, entity) -> zoom(settings.stack()))
                .changed((player, entity, value) -> settings.setNumber(player, entity, "ViewZoom", value)));
        panel.add(r.integerSlider(0.3, 6.0, 7.2, 0.95).name("setting_RotationSpeed")
                .label("Rotation speed").suffix(" deg/s").range(0, 90)
                .getter((player, entity) -> rotationSpeed(settings.stack()))
                .changed((player, entity, value) -> settings.edit(player, entity, config -> {
                    // AutoRotate is removed so that an old explicit false no longer overrides the
                    // chosen speed in rotationSpeed().
                    config.method_10551("AutoRotate");
                    config.method_10569("RotationSpeed", value);
                })));
        panel.add(holographic);
        panel.add(live);
    }
}
