/*
 * Wraps the module's stored Text into display lines by estimated pixel width and sizes the panel
 * from those lines and the Scale setting. glyphWidth gives per-character advances and lineWidth
 * sums them. lines wraps and truncates against a width budget that shrinks as Scale grows, and
 * size measures the result. configure edits the same Text and Scale keys.
 */
package mcjty.ariente.display;

import java.util.ArrayList;
import java.util.List;

import mcjty.hologui.api.IGuiComponentRegistry;
import mcjty.hologui.api.components.IPanel;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3532;

public class TextDisplayModule implements DisplayModuleType {

    @Override
    public String title() {
        return "TEXT MODULE";
    }

    public static int scale(class_1799 stack) {
        class_2487 tag = DisplayModuleItem.config(stack);
        // A missing Scale means 1; stored values are clamped to 1..4.
        return tag.method_10545("Scale") ? class_3532.method_15340(tag.method_10550("Scale"), 1, 4) : 1;
    }

    /** Approximate Minecraft font-pixel advance, including the following gap. */
    private static int glyphWidth(int codePoint) {
        // Checks run in order, so space, the narrow punctuation sets and any code point above 126
        // are settled before the 7-pixel pair and the 6-pixel default.
        if (codePoint == ' ') {
            return 4;
        }
        if ("!.,:;'|".indexOf(codePoint) >= 0) {
            return 2;
        }
        if ("`il".indexOf(codePoint) >= 0) {
            return 3;
        }
        if ("I[]t".indexOf(codePoint) >= 0) {
            return 4;
        }
        if ("(){}f<>".indexOf(codePoint) >= 0) {
            return 5;
        }
        if (codePoint > 126) {
            return 10;
        }
        if (codePoint == '@' || codePoint == '~') {
            return 7;
        }
        return 6;
    }

    public static int lineWidth(String line) {
        return line.codePoints().map(TextDisplayModule::glyphWidth).sum();
    }

    public static List<String> lines(class_1799 stack) {
        String text = DisplayModuleItem.config(stack).method_10558("Text");
        List<String> result = new ArrayList<>();
        // Width budget is 488 pixels at scale 1, 244 at scale 2 and 122 at scale 4.
        int maxWidth = 488 / scale(stack);
        // The -1 limit keeps trailing empty pieces, so every blank line, including one after a
        // trailing newline, yields an empty line.
        for (String paragraph : text.split("\\n", -1)) {
            StringBuilder line = new StringBuilder();
            int width = 0;
            for (int codePoint : paragraph.codePoints().toArray()) {
                int advance = glyphWidth(codePoint);
                // Wraps by character, not by word: the glyph that would pass the budget starts a
                // new line, but an empty line always takes its glyph. At scale 4, twenty 6-pixel
                // letters fill 120 of 122 pixels, and the 21st moves down.
                if (width + advance > maxWidth && !line.isEmpty()) {
                    result.add(line.toString());
                    line.setLength(0);
                    width = 0;
                }
                line.appendCodePoint(codePoint);
                width += advance;
            }
            result.add(line.toString());
        }
        // Keeps at most 60 / scale lines (60 at scale 1, 15 at scale 4) and returns an
        // unmodifiable copy.
        return List.copyOf(result.subList(0, Math.min(result.size(), 60 / scale(stack))));
    }

    @Override
    public Size size(class_1799 stack) {
        List<String> lines = lines(stack);
        int scale = scale(stack);
        // Width is the widest line times scale plus 12, at least 32; height is 10 per line times
        // scale plus 12, at least 24. A single line "Hi" at scale 1 measures 9 pixels, giving 32
        // by 24.
        int width = lines.stream().mapToInt(TextDisplayModule::lineWidth).max().orElse(1);
        return new Size(Math.max(32, width * scale + 12), Math.max(24, lines.size() * 10 * scale + 12));
    }

    @Override
    public void configure(IGuiComponentRegistry r, IPanel panel, ModuleSettings settings) {
        // Writes the Text key that lines reads, limited to 1024 characters.
        panel.add(r.textEntry(0.3, 1, 7.2, 3.3).name("display_text").maxLength(1024)
                .text(() -> settings.config().method_10558("Text"))
                .changed((player, entity, text) -> settings.text(player, entity, "Text", text)));
        settings.addColorButton(r, panel, 5.8);
        settings.addNumber(r, panel, 4.8, "Scale", "Text size", 1, 1, 4);
        panel.add(r.text(0.3, 6.9, 8, 0.5).text("Esc / click outside finishes typing.").scale(0.38F));
    }
}
