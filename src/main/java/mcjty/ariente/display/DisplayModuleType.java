/*
 * Describes one kind of display module: its title, its pixel size and how far away it can be seen.
 * It also covers whether it can link to a block face and how that link is stored in and cleared
 * from the item's config under "Link". Types fill `sample` with readings and build their settings
 * panel in `configure`. Defaults give a module that cannot link and samples nothing.
 */
package mcjty.ariente.display;

import java.util.List;

import mcjty.hologui.api.IGuiComponentRegistry;
import mcjty.hologui.api.components.IPanel;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public interface DisplayModuleType {
    record Size(int width, int height) {
        public Size {
            // Width must fall in 1..512 and height in 1..636, so a 128x72 module passes while a
            // zero or oversized side throws before the module can be placed.
            if (width < 1 || height < 1 || width > 512 || height > 636) {
                throw new IllegalArgumentException("Invalid display module dimensions");
            }
        }
    }

    String title();
    Size size(class_1799 stack);
    default int observationDistance() { return 64; }
    default boolean canLink(class_1937 level, class_2338 pos, class_2350 side) { return false; }
    /**
     * Overwrites any earlier link, so a module holds one link at a time; the returned text is
     * shown to the player.
     */
    default class_2561 link(class_1799 stack, class_2487 link, class_2561 targetName) { DisplayModuleItem.editConfig(stack, config -> config.method_10566("Link", link)); return class_2561.method_43470("Linked to " + targetName.getString()); }
    default void clearLinks(class_1799 stack) { DisplayModuleItem.editConfig(stack, config -> config.method_10551("Link")); }
    default void appendLinkTooltip(class_1799 stack, List<class_2561> lines) {
        if (DisplayModuleItem.config(stack).method_10545("Link")) {
            // "Pos" is stored as a packed long and "Dimension" as an id string; the tooltip line
            // is added only when a link exists.
            class_2487 link = DisplayModuleItem.config(stack).method_10562("Link"); class_2338 pos = class_2338.method_10092(link.method_10537("Pos"));
            lines.add(class_2561.method_43470("Linked: " + pos.method_23854() + " (" + link.method_10558("Dimension") + ")").method_27692(class_124.field_1060));
        }
    }
    default boolean refreshOnConfiguration(class_1799 before, class_1799 after) { return false; }
    /**
     * An empty compound means the module shows no readings; linked types replace this with their
     * own data.
     */
    default class_2487 sample(class_1937 level, class_1799 stack, class_2487 previous) { return new class_2487(); }
    void configure(IGuiComponentRegistry registry, IPanel panel, ModuleSettings settings);

    /** Interaction with an installed module. */
    default void interact(class_3222 player, class_1799 stack, class_2487 data,
                          boolean primary, int x, int y) {
    }
}
