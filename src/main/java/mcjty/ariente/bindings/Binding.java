package mcjty.ariente.bindings;

import net.minecraft.class_2561;
import net.minecraft.class_304;

/** One key binding of the mod. */
public class Binding {

    private final class_304 mapping;

    public Binding(class_304 mapping) {
        this.mapping = mapping;
    }

    /** The binding's name as a tooltip shows it. */
    public String getDisplayName() {
        return class_2561.method_43471(mapping.method_1431()).getString();
    }
}
