package mcjty.ariente.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The text of a holo help page, collected line by line; an empty line is kept as a gap.
 */
public final class HelpBuilder {

    private final List<String> lines = new ArrayList<>();

    private HelpBuilder() {
    }

    public static HelpBuilder create() {
        return new HelpBuilder();
    }

    public HelpBuilder line(String line) {
        lines.add(line);
        return this;
    }

    public List<String> getLines() {
        return Collections.unmodifiableList(lines);
    }
}
