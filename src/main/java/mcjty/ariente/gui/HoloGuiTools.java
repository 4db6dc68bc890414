package mcjty.ariente.gui;

import java.util.List;
import java.util.function.Consumer;

import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.api.IGuiComponentRegistry;
import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.hologui.api.Icons;
import mcjty.hologui.api.components.IPanel;

import net.minecraft.class_2960;

/**
 * Builds the pages that the mod's holo GUIs share: a page with a help button in its top right
 * corner, and the help page it leads to, with a back button in the same place.
 */
public final class HoloGuiTools {

    // The top right corner; the pages keep their own components left of x = 7.4 or below it.
    private static final double CORNER_X = 7.4;
    private static final double CORNER_SIZE = 0.6;
    private static final double LINES_Y = 0.8;
    private static final double LINE_HEIGHT = 0.45;

    private HoloGuiTools() {
    }

    public static IPanel createPanelWithHelp(IGuiComponentRegistry registry, class_2960 helpId) {
        return createPanelWithHelp(registry, helpId, entity -> entity.switchTag("help"));
    }

    /**
     * The help button is named after helpId, the help entry the page belongs to, so the entry can
     * be found from the page.
     */
    public static IPanel createPanelWithHelp(IGuiComponentRegistry registry, class_2960 helpId, Consumer<IHoloGuiEntity> switchHelp) {
        return registry.panel(0, 0, 8, 8)
                .add(registry.iconButton(CORNER_X, 0, CORNER_SIZE, CORNER_SIZE).name(helpId.toString())
                        .icon(registry.image(Icons.GRAY_QUESTION_MARK))
                        .hover(registry.image(Icons.WHITE_QUESTION_MARK))
                        .hitEvent((component, player, entity, x, y) -> switchHelp.accept(entity)));
    }

    public static IGuiComponent<?> createHelpGui(IGuiComponentRegistry registry, HelpBuilder help) {
        return createHelpGui(registry, help, "main");
    }

    public static IGuiComponent<?> createHelpGui(IGuiComponentRegistry registry, HelpBuilder help, String tagBack) {
        return createHelpGui(registry, help, entity -> entity.switchTag(tagBack));
    }

    /**
     * One text per line from the top down; the longest help texts have sixteen lines, which just
     * fill the page.
     */
    public static IGuiComponent<?> createHelpGui(IGuiComponentRegistry registry, HelpBuilder help, Consumer<IHoloGuiEntity> switchBack) {
        IPanel panel = registry.panel(0, 0, 8, 8)
                .add(registry.iconButton(CORNER_X, 0, CORNER_SIZE, CORNER_SIZE).name("back")
                        .icon(registry.image(Icons.GRAY_ARROW_LEFT))
                        .hover(registry.image(Icons.WHITE_ARROW_LEFT))
                        .hitEvent((component, player, entity, x, y) -> switchBack.accept(entity)));
        List<String> lines = help.getLines();
        for (int i = 0; i < lines.size(); i++) {
            panel.add(registry.text(0.3, LINES_Y + i * LINE_HEIGHT, 7.2, LINE_HEIGHT).text(lines.get(i)).scale(0.4f));
        }
        return panel;
    }
}
