/*
 * Turns the module's stored text into rows of sixteen hex-digit symbols, wraps them to column and
 * row limits that shrink as the scale grows, and sizes and configures the panel around them.
 * lines() does the conversion and wrapping, and size() calls it again with the same scale, so both
 * use the same layout.
 */
package mcjty.ariente.display;

import java.util.ArrayList;
import java.util.List;

import mcjty.hologui.api.IGuiComponentRegistry;
import mcjty.hologui.api.components.IPanel;

import net.minecraft.class_1799;
import net.minecraft.class_2487;

public class AlienTextDisplayModule implements DisplayModuleType {

    public static final int GLYPH_SIZE = 8;
    public static final int GLYPH_ADVANCE = 10;
    public static final int LINE_HEIGHT = 10;
    private static final String ALPHABET = "0123456789ABCDEF";
    private static final String DEFAULT_TEXT = "0123\n4567\n89AB\nCDEF";

    @Override
    public String title() {
        return "ALIEN TEXT MODULE";
    }

    public static int glyphIndex(int codePoint) {
        int digit = Character.digit(codePoint, 16);
        // Hex digits of either case keep their value. Any other code point falls back to its value
        // mod 16, so 'G' (71) maps to 7, and floorMod keeps the index in 0..15.
        return digit >= 0 ? digit : Math.floorMod(codePoint, 16);
    }

    public static List<String> lines(class_1799 stack) {
        class_2487 config = DisplayModuleItem.config(stack);
        String text = config.method_10545("Text") ? config.method_10558("Text") : DEFAULT_TEXT;
        int scale = TextDisplayModule.scale(stack);
        // At scale 1 this allows 48 columns and 60 lines. At scale 2 it allows 24 columns and 30
        // lines.
        int maxColumns = 488 / (GLYPH_ADVANCE * scale);
        int maxLines = 60 / scale;
        List<String> lines = new ArrayList<>();
        // The -1 limit keeps trailing empty paragraphs, so a final newline still adds a blank
        // line.
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (int codePoint : paragraph.codePoints().toArray()) {
                // A full line is flushed only when another symbol arrives, so a paragraph of
                // exactly maxColumns symbols leaves no empty extra line.
                if (line.length() == maxColumns) {
                    lines.add(line.toString());
                    if (lines.size() == maxLines) return List.copyOf(lines);
                    line.setLength(0);
                }
                line.append(Character.isWhitespace(codePoint)
                        ? ' ' : ALPHABET.charAt(glyphIndex(codePoint)));
            }
            lines.add(line.toString());
            if (lines.size() == maxLines) break;
        }
        return List.copyOf(lines);
    }

    @Override
    public Size size(class_1799 stack) {
        List<String> lines = lines(stack);
        int scale = TextDisplayModule.scale(stack);
        int columns = lines.stream().mapToInt(String::length).max().orElse(0);
        // The default text at scale 1 gives 4*10+12 = 52 by 52. Empty text still yields one empty
        // line, which gives the 32 by 24 minimum.
        return new Size(Math.max(32, columns * GLYPH_ADVANCE * scale + 12),
                Math.max(24, lines.size() * LINE_HEIGHT * scale + 12));
    }

    @Override
    public void configure(IGuiComponentRegistry r, IPanel panel, ModuleSettings settings) {
        panel.add(r.textEntry(0.3, 1.0, 7.2, 3.3).name("display_text").maxLength(1024)
                .text(() -> settings.config().method_10545("Text")
                        ? settings.config().method_10558("Text") : DEFAULT_TEXT)
                .changed((player, entity, value) -> settings.text(player, entity, "Text", value)));
        settings.addNumber(r, panel, 4.8, "Scale", "Text size", 1, 1, 4);
        settings.addColorButton(r, panel, 5.8);
        panel.add(r.text(0.3, 6.9, 8, 0.5)
                .text("0-9 / A-F select symbols. Other text is scrambled.")
                .scale(0.3F));
    }
}
